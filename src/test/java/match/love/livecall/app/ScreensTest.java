/*
 * Walks the screens after the splash: Start to Avatar and Privacy, Privacy's policy page, Avatar's
 * Continue and Back under full-ads types 1 and 4, and Welcome to each of the four match screens
 * and on to the chat. Taps go through Ui.click by label, and Ui.assertNext reads the intent a tap
 * started; started intents are only recorded, so each next screen is set up separately when it
 * matters.
 */
package match.love.livecall.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.ViewGroup;
import android.webkit.WebView;

import match.live567.livecall.app.R;
import match.love.livecall.app.activity.*;
import match.love.livecall.app.utils.AdsDialog;
import match.love.livecall.app.utils.MyApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    private static void assertAdsFilled(Activity screen) {
        // A non-empty container means an ad view was added to it.
        assertTrue(((ViewGroup) screen.findViewById(R.id.nativead)).getChildCount() > 0);
        assertTrue(((ViewGroup) screen.findViewById(R.id.adview)).getChildCount() > 0);
    }

    @Test
    public void startOpensAvatarAndPrivacy() {
        Activity start = Robolectric.setupActivity(StartActivity.class);
        Ui.click(start, "Start");
        Ui.assertNext(start, AvatarActivity.class);
        // getNextStartedActivity removes the intent it returns, so this check sees Privacy's
        // intent rather than Avatar's again.
        Ui.click(start, "Privacy");
        Ui.assertNext(start, PrivacyActivity.class);
    }

    @Test
    public void privacyLoadsPolicy() {
        Activity privacy = Robolectric.setupActivity(PrivacyActivity.class);
        WebView web = privacy.findViewById(R.id.wvPrivacyPolicy);
        assertEquals("https://sites.google.com/view/demo-studio/home", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void avatarGoesOnWithFullAd() {
        // With type 1, Continue shows a full ad and still starts WelcomeActivity at once.
        MyApp.SetConfig("", "", "1");
        Activity avatar = Robolectric.setupActivity(AvatarActivity.class);
        assertAdsFilled(avatar);
        Ui.click(avatar, "Continue");
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        Ui.assertNext(avatar, WelcomeActivity.class);
        Ui.click(avatar, "Back");
        Ui.assertNext(avatar, StartActivity.class);
    }

    @Test
    public void typeFourGoesOnThroughAdsDialog() {
        // With type 4, Back opens an AdsDialog and starts nothing until its Continue button is
        // tapped, which closes it and starts StartActivity.
        MyApp.SetConfig("", "", "4");
        Activity avatar = Robolectric.setupActivity(AvatarActivity.class);
        Ui.click(avatar, "Back");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof AdsDialog);
        assertNull(shadowOf(avatar).getNextStartedActivity());
        assertTrue(((ViewGroup) dialog.findViewById(R.id.nativead)).getChildCount() > 0);
        dialog.findViewById(R.id.ctn).performClick();
        assertFalse(dialog.isShowing());
        Ui.assertNext(avatar, StartActivity.class);
    }

    @Test
    public void welcomeOpensEachMatchScreen() {
        MyApp.SetConfig("", "", "1");
        Activity welcome = Robolectric.setupActivity(WelcomeActivity.class);
        // Labels and screens are paired by index.
        String[] words = {"Amature match", "Country match", "Mature match", "Near match"};
        Class<?>[] screens = {AmatureMatchActivity.class, CountrymatchActivity.class, MaturematchActivity.class, NearmatchActivity.class};
        for (int i = 0; i < 4; i++) {
            Ui.click(welcome, words[i]);
            Ui.assertNext(welcome, screens[i]);
            // The recorded intent was not run, so each match screen is built directly to test its
            // own buttons.
            Activity match = Robolectric.setupActivity(screens[i].asSubclass(Activity.class));
            assertAdsFilled(match);
            Ui.click(match, "Match");
            Ui.assertNext(match, JoinChatMainActivity.class);
            Ui.click(match, "Back");
            Ui.assertNext(match, WelcomeActivity.class);
        }
    }
}
