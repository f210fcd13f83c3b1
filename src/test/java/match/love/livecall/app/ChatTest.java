/*
 * Drives JoinChatMainActivity with ANDROID_ID fixed to id42 and a config whose site link ends in a
 * slash. The tests check the URL loaded into the WebView, the ads and storage permission requested
 * at creation, the toasts and finishing of the report, block and next buttons, the copy-id button,
 * the double-back exit, how the page's camera and SSL requests are answered, and the round trip of
 * the file chooser through onActivityResult.
 */
package match.love.livecall.app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.ViewGroup;
import android.webkit.PermissionRequest;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;

import java.util.concurrent.TimeUnit;

import match.live567.livecall.app.R;
import match.love.livecall.app.activity.JoinChatMainActivity;
import match.love.livecall.app.utils.MyApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ChatTest {

    @Before
    public void setUp() {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "id42");
        // An empty query makes the first expected URL just the site link followed by the user id.
        MyApp.SetConfig("https://chat.example/u/", "", "1");
    }

    private static JoinChatMainActivity chat() {
        // setupActivity runs create, start and resume, so the page load has been issued before any
        // assertion reads it.
        return Robolectric.setupActivity(JoinChatMainActivity.class);
    }

    /**
     * Static so the anonymous request can report back; null means neither grant nor deny was
     * called, an empty array means deny.
     */
    private static String[] granted;

    private static PermissionRequest request(String origin) {
        granted = null;
        return new PermissionRequest() {
            public Uri getOrigin() { return Uri.parse(origin); }
            // Each request asks only for video capture, so a grant is expected to hand back that
            // same one-element array.
            public String[] getResources() { return new String[]{RESOURCE_VIDEO_CAPTURE}; }
            public void grant(String[] resources) { granted = resources; }
            public void deny() { granted = new String[0]; }
        };
    }

    @Test
    public void loadsSiteLinkWithUserIdAndQuery() {
        JoinChatMainActivity chat = chat();
        // The id is appended straight after the site link's trailing slash, with nothing between
        // them.
        assertEquals("https://chat.example/u/id42", shadowOf(chat.webView).getLastLoadedUrl());
        assertTrue(((ViewGroup) chat.findViewById(R.id.adview)).getChildCount() > 0);
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(chat).getLastRequestedPermission().requestedPermissions[0]);
        MyApp.SetConfig("https://chat.example/u/", "?lang=en", "1");
        // A new activity picks up the changed query, so the URL is assembled from MyApp when the
        // screen is created: link, id42, then the query.
        assertEquals("https://chat.example/u/id42?lang=en", shadowOf(chat().webView).getLastLoadedUrl());
    }

    @Test
    public void buttonsToastAndClose() {
        // Each pair is a button and the toast it must show; both next-style labels give the same
        // toast, and every case must finish the activity.
        String[][] cases = {{"report", "User Remove/Report Successfully"}, {"block", "User Blocked Successfully"},
                {"Next", "Again connect"}, {"Go to next", "Again connect"}};
        for (String[] c : cases) {
            // A fresh activity per case, since each click finishes the one it was made on.
            JoinChatMainActivity chat = chat();
            if (c[0].equals("report")) chat.reportButton.performClick();
            else if (c[0].equals("block")) chat.blockButton.performClick();
            else Ui.click(chat, c[0]);
            assertEquals(c[1], ShadowToast.getTextOfLatestToast());
            assertTrue(chat.isFinishing());
        }
        JoinChatMainActivity chat = chat();
        Ui.click(chat, "Copy id");
        ClipboardManager clipboard = (ClipboardManager) chat.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copy id must place the same ANDROID_ID on the clipboard as its first item's text.
        assertEquals("id42", clipboard.getPrimaryClip().getItemAt(0).getText());
    }

    @Test
    public void backTwiceWithinTwoSecondsLeaves() {
        JoinChatMainActivity chat = chat();
        chat.onBackPressed();
        assertEquals("Please click back again to exit", ShadowToast.getTextOfLatestToast());
        // Two seconds pass before the second press, so it only warns again and starts a new
        // window; the immediate third press then finishes.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        chat.onBackPressed();
        assertFalse(chat.isFinishing());
        chat.onBackPressed();
        assertTrue(chat.isFinishing());
    }

    @Test
    public void pageRequestsAndSsl() {
        JoinChatMainActivity chat = chat();
        WebChromeClient chrome = shadowOf(chat.webView).getWebChromeClient();
        // The host is given in upper case and still granted, so the page client matches the origin
        // without regard to case.
        chrome.onPermissionRequest(request("https://CHAT.example"));
        assertArrayEquals(new String[]{PermissionRequest.RESOURCE_VIDEO_CAPTURE}, granted);
        chrome.onPermissionRequest(request("https://other.example"));
        // Any other origin gets deny, recorded as an empty array.
        assertEquals(0, granted.length);

        boolean[] cancelled = {false};
        // Every SSL error is cancelled; the error argument is null here, so the client must not
        // need to read it.
        shadowOf(chat.webView).getWebViewClient().onReceivedSslError(chat.webView, new SslErrorHandler() {
            public void cancel() { cancelled[0] = true; }
        }, null);
        assertTrue(cancelled[0]);
    }

    @Test
    public void fileChooserResultsReachThePage() {
        JoinChatMainActivity chat = chat();
        WebChromeClient chrome = shadowOf(chat.webView).getWebChromeClient();
        Uri[][] received = new Uri[1][];
        chrome.onShowFileChooser(chat.webView, value -> received[0] = value, null);
        // The chooser starts an activity for result; the same request code is fed back below to
        // deliver the pick.
        assertEquals(51426, shadowOf(chat).getNextStartedActivityForResult().requestCode);
        Intent data = new Intent();
        data.setClipData(ClipData.newRawUri("", Uri.parse("content://f/1")));
        // Two URIs in ClipData stand for a multiple selection; both must reach the page's callback
        // in order.
        data.getClipData().addItem(new ClipData.Item(Uri.parse("content://f/2")));
        chat.onActivityResult(51426, Activity.RESULT_OK, data);
        assertArrayEquals(new Uri[]{Uri.parse("content://f/1"), Uri.parse("content://f/2")}, received[0]);

        chrome.onShowFileChooser(chat.webView, value -> received[0] = value, null);
        chat.onActivityResult(51426, Activity.RESULT_CANCELED, null);
        // A cancelled pick still answers the callback, with null, and clears the pending
        // uploadMessageArray so a later chooser starts fresh.
        assertNull(received[0]);
        assertNull(chat.webView.uploadMessageArray);
    }
}
