/*
 * Shows the privacy policy by loading a fixed remote page into a plain WebView. Its default
 * settings leave JavaScript on that page off, and back simply closes the screen.
 */
package match.love.livecall.app.activity;

import android.os.Bundle;
import android.webkit.WebView;

import g.BaseActivity;

import match.live567.livecall.app.R;

public class PrivacyActivity extends BaseActivity {

    public WebView privacyWebView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy);
        getDelegate().installViewFactory();

        privacyWebView = findViewById(R.id.wvPrivacyPolicy);
        privacyWebView.loadUrl("https://sites.google.com/view/demo-studio/home");
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();

    }
}
