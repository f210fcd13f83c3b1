/*
 * Screen with native and banner ads and two buttons that lead to different places. Continue goes
 * to the welcome screen and back returns to the start screen, and each passes through the same
 * full-ad-type check first.
 */
package match.love.livecall.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import g.BaseActivity;

import match.live567.livecall.app.R;
import match.love.livecall.app.utils.AdsDialog;
import match.love.livecall.app.utils.MyApp;

public class AvatarActivity extends BaseActivity {
    @SuppressWarnings("deprecation")
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_avatar);

        // Ads are attached through the activity MyApp reports as current, using the nativead and
        // adview views from this layout.
        MyApp.loadNATIVEMAIN(((MyApp) getApplicationContext()).getCurrentActivity(), findViewById(R.id.nativead));
        MyApp.loadBANNERMAIN(((MyApp) getApplicationContext()).getCurrentActivity(), findViewById(R.id.adview));

        getDelegate().installViewFactory();
    }

    public void ctn(View v) {


        // With type "4", AdsDialog is shown and given WelcomeActivity as its target. Any other
        // value loads the full ad and starts the activity straight away.
        if(MyApp.GetFullAdsType().equalsIgnoreCase("4")) {
            new AdsDialog(((MyApp) getApplicationContext()).getCurrentActivity(), false, WelcomeActivity.class).show();

        }else {
            MyApp.loadFULLADS(((MyApp) getApplicationContext()).getCurrentActivity());
            startActivity(new Intent(((MyApp) getApplicationContext()).getCurrentActivity(), WelcomeActivity.class));
        }
    }
    public void back(View v) {


        // Same branch as ctn, but the target here is StartActivity rather than WelcomeActivity.
        if(MyApp.GetFullAdsType().equalsIgnoreCase("4")) {
            new AdsDialog(((MyApp) getApplicationContext()).getCurrentActivity(), false, StartActivity.class).show();

        }else {
            MyApp.loadFULLADS(((MyApp) getApplicationContext()).getCurrentActivity());
            startActivity(new Intent(((MyApp) getApplicationContext()).getCurrentActivity(), StartActivity.class));
        }
    }
}
