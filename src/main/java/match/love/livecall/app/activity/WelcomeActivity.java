/*
 * Shows the welcome layout with four click handlers, amature, country, mature and near, each
 * opening its own match screen. Every intent is built on the activity MyApp last recorded as
 * created or resumed, which is this screen while it is in front. ScreensTest reaches these
 * handlers through the buttons labelled Amature match, Country match, Mature match and Near match.
 */
package match.love.livecall.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import g.BaseActivity;

import match.live567.livecall.app.R;
import match.love.livecall.app.utils.MyApp;

public class WelcomeActivity extends BaseActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        getDelegate().installViewFactory();
    }

    public void amature(View v) {
        startActivity(new Intent(((MyApp) getApplicationContext()).getCurrentActivity(), AmatureMatchActivity.class));
    }

    public void country(View v) {
        startActivity(new Intent(((MyApp) getApplicationContext()).getCurrentActivity(), CountrymatchActivity.class));
    }

    public void mature(View v) {
        startActivity(new Intent(((MyApp) getApplicationContext()).getCurrentActivity(), MaturematchActivity.class));
    }

    public void near(View v) {
        startActivity(new Intent(((MyApp) getApplicationContext()).getCurrentActivity(), NearmatchActivity.class));
    }
}
