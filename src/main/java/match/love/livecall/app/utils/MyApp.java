/*
 * One process-wide instance is set in onCreate, and the static config and user-id methods reach
 * its fields through it, so they only work after the Application has been created. Registered as
 * its own lifecycle listener, it tracks the activity created or resumed last, which screens use as
 * the base for their intents. The ad helpers fill a container with a single Banner or show a full
 * ad.
 */
package match.love.livecall.app.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.provider.Settings;
import android.view.ViewGroup;

import com.startapp.sdk.ads.banner.Banner;
import com.startapp.sdk.adsbase.StartAppAd;

/**
 * Keeps the activity created or resumed last, the remote config's values (empty until the config
 * is loaded) and the ad loaders.
 */
public class MyApp extends Application implements Application.ActivityLifecycleCallbacks {

    /**
     * Assigned only in onCreate; SetConfig, the Get methods and GetUserID all dereference it, so
     * calling them earlier throws NullPointerException.
     */
    private static MyApp instance;

    private Activity currentActivity;
    private String siteLink = "";
    private String queryS = "";
    private String fullAdsType = "";

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        registerActivityLifecycleCallbacks(this);
    }

    public Activity getCurrentActivity() {
        return currentActivity;
    }

    public static void SetConfig(String siteLink, String queryS, String fullAdsType) {
        instance.siteLink = siteLink;
        instance.queryS = queryS;
        instance.fullAdsType = fullAdsType;
    }

    public static String GetSiteLink() {
        return instance.siteLink;
    }

    public static String GetQueryS() {
        return instance.queryS;
    }

    public static String GetFullAdsType() {
        return instance.fullAdsType;
    }

    public static String GetUserID() {
        // Reads ANDROID_ID from secure settings on each call; ChatTest sets it to id42 so the chat
        // URL and copied id are known.
        return Settings.Secure.getString(instance.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static void loadBANNERMAIN(Activity activity, ViewGroup adView) {
        // Clearing first means repeated calls on the same container leave one Banner instead of
        // stacking them.
        adView.removeAllViews();
        adView.addView(new Banner(activity));
    }

    public static void loadNATIVEMAIN(Activity activity, ViewGroup nativeAd) {
        // The native slot gets exactly the same Banner view as the banner slot.
        loadBANNERMAIN(activity, nativeAd);
    }

    public static void loadFULLADS(Activity activity) {
        new StartAppAd(activity).showAd();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Set on resume as well as on create, so going back to an earlier screen makes it current
        // again.
        currentActivity = activity;
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
