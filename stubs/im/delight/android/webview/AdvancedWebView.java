/*
 * Answers each page file request by first cancelling any pending callback, then starting a chooser
 * for any openable content from the held activity; a client passed to setWebChromeClient receives
 * only permission requests.
 */
package im.delight.android.webview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import java.lang.ref.WeakReference;

/**
 * Stand-in for the AdvancedWebView library: a WebView that answers the page's file requests with a
 * chooser started for result from its activity. A chrome client set on it keeps its own calls.
 */
public class AdvancedWebView extends WebView {

    public interface Listener {
    }

    public WeakReference<Activity> activity;
    public Listener listener;
    public int fileChooserRequestCode;
    public ValueCallback<Uri> uploadMessage;
    public ValueCallback<Uri[]> uploadMessageArray;

    private WebChromeClient customChromeClient = new WebChromeClient();

    public AdvancedWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> callback, FileChooserParams params) {
                if (uploadMessageArray != null) {
                    uploadMessageArray.onReceiveValue(null);
                }
                uploadMessageArray = callback;
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE)
                        .setType("*/*").putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
                activity.get().startActivityForResult(Intent.createChooser(intent, null), fileChooserRequestCode);
                return true;
            }

            @Override
            public void onPermissionRequest(PermissionRequest request) {
                customChromeClient.onPermissionRequest(request);
            }
        });
    }

    @Override
    public void setWebChromeClient(WebChromeClient client) {
        customChromeClient = client;
    }
}
