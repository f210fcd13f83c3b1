/*
 * start turns an intent's component class name into an Activity class by reflection and runs that
 * activity through setup with the intent, so one helper serves both the launcher intent and
 * whatever intent the splash started. launch waits until the splash either toasts or finishes,
 * then draws the screen reached.
 */
package match.love.livecall.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the app in its host: `mvn -q test -Dtest=LaunchApp`. Launches the launcher activity, lets
 * the config call answer, prints what the screen shows and saves it to target/launch.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp {

    private static Activity start(Intent intent) throws Exception {
        // asSubclass throws ClassCastException if the named class is not an Activity.
        Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    @Test
    public void launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The intent comes from the manifest's launcher entry; with none declared it is null and
        // start throws.
        Activity screen = start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        // A separate copy that is never reassigned, since screen changes below and the lambda may
        // only capture an effectively final variable.
        Activity splash = screen;
        // A toast means the offline or failed-config path; finishing means the config loaded and a
        // next screen was started.
        Ui.await(() -> ShadowToast.getTextOfLatestToast() != null || splash.isFinishing());
        Intent next = shadowOf(splash).getNextStartedActivity();
        System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
        System.out.println("Went on to: " + (next == null ? "nothing" : next.getComponent().getClassName()));
        // With no next screen, the splash itself is drawn.
        if (next != null) screen = start(next);
        View decor = screen.getWindow().getDecorView();
        // createBitmap throws IllegalArgumentException if the laid-out decor has zero width or
        // height.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // The relative path resolves against the working directory, and the target folder must
        // already exist.
        try (FileOutputStream out = new FileOutputStream("target/launch.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen: " + screen.getClass().getName() + ", saved to target/launch.png");
    }
}
