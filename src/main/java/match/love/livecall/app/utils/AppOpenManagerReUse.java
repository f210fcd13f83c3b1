package match.love.livecall.app.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import match.love.livecall.app.activity.SplashActivity;

/**
 * Shows a full ad when the first screen after the splash starts and each time the app comes back
 * from the background. Moving between screens shows none, since the next screen starts before the
 * last one stops.
 */
public class AppOpenManagerReUse implements Application.ActivityLifecycleCallbacks {

    private int startedScreens = 0;

    public AppOpenManagerReUse(Application application) {
        application.registerActivityLifecycleCallbacks(this);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (activity instanceof SplashActivity) return;
        if (startedScreens++ == 0) {
            MyApp.loadFULLADS(activity);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (activity instanceof SplashActivity) return;
        startedScreens--;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
