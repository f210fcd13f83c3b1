/*
 * click gathers views whose text contains the word and taps the first whose text equals it
 * exactly, failing if none does. assertNext compares the next recorded intent's class with the
 * expected one. await polls a condition while running the main looper's queued work.
 */
package match.love.livecall.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.function.BooleanSupplier;

/** Test helpers: a tap on the button that shows a word, and waiting on the main looper. */
public class Ui {

    public static void click(Activity activity, String word) {
        ArrayList<View> found = new ArrayList<>();
        // findViewsWithText matches substrings regardless of case, so a search for Next also finds
        // Go to next; the exact compare picks the right one.
        activity.getWindow().getDecorView().findViewsWithText(found, word, View.FIND_VIEWS_WITH_TEXT);
        for (View v : found) {
            if (((TextView) v).getText().toString().equals(word)) {
                v.performClick();
                return;
            }
        }
        throw new AssertionError("no button " + word);
    }

    public static void assertNext(Activity activity, Class<?> expected) {
        assertEquals(expected.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    public static void await(BooleanSupplier done) throws InterruptedException {
        // At most 300 rounds of 50 ms, about 15 seconds; on timeout it returns quietly, leaving
        // the caller's next assertion to fail.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            // Idling runs posted work such as Retrofit callbacks, which Global sends to the main
            // looper.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
