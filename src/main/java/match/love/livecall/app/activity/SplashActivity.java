/*
 * Entry screen that starts the StartApp ad SDK with its own splash disabled. When the network is
 * up, it creates an AppOpenManagerReUse for the application and requests a remote file with
 * login3, whose result LoginCallback handles.
 */
package match.love.livecall.app.activity;

import android.os.Bundle;
import android.widget.Toast;

import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.StartAppSDK;

import g.BaseActivity;

import l6.LoginCallback;

import match.live567.livecall.app.R;
import match.love.livecall.app.utils.A_Common;
import match.love.livecall.app.utils.AppOpenManagerReUse;
import match.love.livecall.app.utils.Global;

public class SplashActivity extends BaseActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        getDelegate().installViewFactory();

        StartAppSDK.init(this, getString(R.string.start_app_aduint), false);
        StartAppAd.disableSplash();
        // When offline, the screen only shows a toast; no request is made here, and nothing in
        // this code retries later.
        if (A_Common.isNetworkConnected(this)) {
            new AppOpenManagerReUse(SplashActivity.this.getApplication());
            Global.initRetrofit(SplashActivity.this).login3("https://drive.google.com/uc?export=download&id=FILE_ID_PLACEHOLDER").enqueue(new LoginCallback(SplashActivity.this));

        } else {
            Toast.makeText(this, "Your internet off. plz enable.", Toast.LENGTH_SHORT).show();
        }
    }
}
