/*
 * Shows the start layout. The start and privacy handlers open AvatarActivity and PrivacyActivity,
 * building each intent on the activity MyApp last recorded rather than on this one.
 */
package match.love.livecall.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import g.BaseActivity;

import match.live567.livecall.app.R;
import match.love.livecall.app.utils.MyApp;

public class StartActivity extends BaseActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        getDelegate().installViewFactory();
    }

    public void start(View v) {
        // While a button here is tapped, this screen is the one last resumed, so the recorded
        // activity is normally this StartActivity.
        startActivity(new Intent(((MyApp) getApplicationContext()).getCurrentActivity(), AvatarActivity.class));
    }

    public void privacy(View v) {
        startActivity(new Intent(((MyApp) getApplicationContext()).getCurrentActivity(), PrivacyActivity.class));
    }
}
