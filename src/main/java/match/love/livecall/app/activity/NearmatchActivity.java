package match.love.livecall.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import g.BaseActivity;

import match.live567.livecall.app.R;
import match.love.livecall.app.utils.AdsDialog;
import match.love.livecall.app.utils.MyApp;

public class NearmatchActivity extends BaseActivity {
    @SuppressWarnings("deprecation")
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nearmatch);

        MyApp.loadNATIVEMAIN(((MyApp) getApplicationContext()).getCurrentActivity(), findViewById(R.id.nativead));
        MyApp.loadBANNERMAIN(((MyApp) getApplicationContext()).getCurrentActivity(), findViewById(R.id.adview));

        getDelegate().installViewFactory();
    }

    public void match(View v) {
        startActivity(new Intent(((MyApp) getApplicationContext()).getCurrentActivity(), JoinChatMainActivity.class));
    }

    public void back(View v) {


        // Full ads type "4" hands navigation to AdsDialog with WelcomeActivity as target. Any
        // other type loads a full ad and starts WelcomeActivity directly.
        if(MyApp.GetFullAdsType().equalsIgnoreCase("4")) {
            new AdsDialog(((MyApp) getApplicationContext()).getCurrentActivity(), false, WelcomeActivity.class).show();

        }else {
            MyApp.loadFULLADS(((MyApp) getApplicationContext()).getCurrentActivity());
            startActivity(new Intent(((MyApp) getApplicationContext()).getCurrentActivity(), WelcomeActivity.class));
        }
    }
}
