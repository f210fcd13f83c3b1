/*
 * Covers launch and the remote config: the splash online and offline, the full ad that
 * AppOpenManagerReUse shows as screens start and stop, LoginCallback against a MockWebServer with
 * a good body, a non-JSON body and a 500, and the requests each RestApi method builds. The
 * callback tests start from an offline splash, which only shows its offline toast and opens
 * nothing, so a LoginCallback bound to it can be watched on its own. Responses arrive on the main
 * looper through Global's executor, which is why the tests wait with Ui.await.
 */
package match.love.livecall.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;

import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.StartAppSDK;

import l6.LoginCallback;
import match.love.livecall.app.Api.RestApi;
import match.love.livecall.app.activity.AvatarActivity;
import match.love.livecall.app.activity.SplashActivity;
import match.love.livecall.app.activity.StartActivity;
import match.love.livecall.app.utils.Global;
import match.love.livecall.app.utils.MyApp;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LaunchAndConfigTest {

    /**
     * A fresh server per test, shut down after each one.
     */
    private final MockWebServer server = new MockWebServer();

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private Activity offlineSplash() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Clearing the active network makes the device look offline when the splash is created.
        shadowOf(cm).setActiveNetworkInfo(null);
        return Robolectric.setupActivity(SplashActivity.class);
    }

    @Test
    public void launchOfflineOnlyToasts() {
        Activity splash = offlineSplash();
        // Creating the splash has initialised the ad SDK with its app id and turned off the SDK's
        // own splash.
        assertEquals("000000000", StartAppSDK.appId);
        assertTrue(StartAppAd.splashDisabled);
        assertEquals("Your internet off. plz enable.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void launchOnlineFetchesConfigAndShowsAppOpenAds() throws Exception {
        Activity splash = Robolectric.setupActivity(SplashActivity.class);
        // The splash's own config call ends in the failure toast within the wait, and nothing is
        // opened.
        Ui.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Could not load the settings. Please try again later.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(splash).getNextStartedActivity());

        // The first screen after the splash shows a full ad; the next screen starts before it stops.
        ActivityController<StartActivity> start = Robolectric.buildActivity(StartActivity.class).setup();
        // The counter skips the splash, so StartActivity's start takes it from 0 to 1 and shows a
        // full-screen ad dialog.
        Dialog first = ShadowDialog.getLatestDialog();
        assertTrue(first.isShowing());
        first.dismiss();
        // Avatar starts while Start is still started, so the count goes to 2 and no ad shows;
        // Start's stop brings it back to 1.
        ActivityController<AvatarActivity> avatar = Robolectric.buildActivity(AvatarActivity.class).create().start();
        start.pause().stop();
        avatar.resume();
        assertSame(first, ShadowDialog.getLatestDialog());
        // Back from the background.
        avatar.pause().stop();
        // Avatar's stop brought the count to 0, so starting it again goes 0 to 1 and shows a
        // second ad.
        avatar.restart().start().resume();
        assertNotSame(first, ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void configLandsAndStartOpens() throws Exception {
        Activity splash = offlineSplash();
        server.enqueue(new MockResponse().setBody("{\"site_link\":\"https://chat.example/u/\",\"query_s\":\"?a=1\",\"full_ads_type\":\"4\"}"));
        // login3 takes a full URL, so the mock server's address replaces the base URL for this one
        // call.
        Global.initRetrofit(splash).login3(server.url("/config.json").toString()).enqueue(new LoginCallback(splash));
        // Finishing happens only after SetConfig succeeded, so once the splash is finishing the
        // values below are in place.
        Ui.await(splash::isFinishing);
        assertEquals("https://chat.example/u/", MyApp.GetSiteLink());
        assertEquals("?a=1", MyApp.GetQueryS());
        assertEquals("4", MyApp.GetFullAdsType());
        Ui.assertNext(splash, StartActivity.class);
        assertEquals("/config.json", server.takeRequest().getPath());
    }

    @Test
    public void badConfigOnlyToasts() throws Exception {
        Activity splash = offlineSplash();
        server.enqueue(new MockResponse().setBody("<html>not found</html>"));
        // Retrofit hands a 500 to onResponse with a null body, so reading it throws, the catch
        // routes to onFailure, and the valid JSON is never read.
        server.enqueue(new MockResponse().setResponseCode(500).setBody("{\"site_link\":\"x\",\"query_s\":\"\",\"full_ads_type\":\"1\"}"));
        for (int i = 0; i < 2; i++) {
            // Cleared each round so the wait below sees this round's toast, not the previous one.
            ShadowToast.reset();
            Global.initRetrofit(splash).login3(server.url("/config.json").toString()).enqueue(new LoginCallback(splash));
            Ui.await(() -> ShadowToast.getTextOfLatestToast() != null);
            assertEquals("Could not load the settings. Please try again later.", ShadowToast.getTextOfLatestToast());
        }
        // Neither body reached SetConfig, so the site link keeps its initial empty value.
        assertEquals("", MyApp.GetSiteLink());
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(splash.isFinishing());
        assertEquals(2, server.getRequestCount());
    }

    @Test
    public void restApiRequests() throws Exception {
        // execute() runs each call synchronously on this thread, so these requests need no looper
        // idling.
        RestApi api = Global.initRetrofit(RuntimeEnvironment.getApplication());
        for (int i = 0; i < 3; i++) server.enqueue(new MockResponse().setBody("ok"));
        String url = server.url("/api").toString();

        // The sent Content-Type is JSON although the body was created as text/plain, so the
        // interface sets its own content type along with the x-api-key header.
        api.adddata("key1", url, RequestBody.create(MediaType.parse("text/plain"), "{\"a\":1}")).execute();
        RecordedRequest add = server.takeRequest();
        assertEquals("POST", add.getMethod());
        assertEquals("key1", add.getHeader("x-api-key"));
        assertTrue(add.getHeader("Content-Type").startsWith("application/json"));
        assertEquals("{\"a\":1}", add.getBody().readUtf8());

        api.checkUser(url, "a@b.c", "pw").execute();
        RecordedRequest check = server.takeRequest();
        assertEquals("POST", check.getMethod());
        // checkUser form-encodes its fields, which turns the at sign into %40.
        assertEquals("email=a%40b.c&password=pw", check.getBody().readUtf8());

        // login3 is a GET to the exact URL given, keeping its query string in the path.
        assertEquals("ok", api.login3(url + "?x=1").execute().body().string());
        RecordedRequest login = server.takeRequest();
        assertEquals("GET", login.getMethod());
        assertEquals("/api?x=1", login.getPath());
    }
}
