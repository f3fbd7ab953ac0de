/*
 * Uses reflection to turn each intent's component name into an activity class and builds that
 * activity through Robolectric. It waits the three seconds of the splash, then switches to
 * whatever activity the splash started, if any. Finally it prints every visible, non-empty text of
 * that screen in view-tree order.
 */
package calmeno.mathematics.matrices;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * Starts the app as a launcher does, with Robolectric as the Android host: launches the manifest's
 * launcher activity, lets the main looper run past the splash and prints the screen then shown.
 * Run by the README's start command; not one of the tests.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Resolved from the manifest's launcher entry for this package, which HomeActivityTest
        // shows to be FullscreenActivity.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = launch(launch);
        System.out.println("Launched " + activity.getClass().getSimpleName());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = shadowOf(activity).getNextStartedActivity();
        // If the splash started nothing within the three seconds, the splash itself is the screen
        // that gets printed.
        if (next != null) {
            activity = launch(next);
        }
        System.out.println("Screen: " + activity.getClass().getSimpleName());
        print(activity.getWindow().getDecorView());
    }

    private static Activity launch(Intent intent) throws ClassNotFoundException {
        // Class.forName throws ClassNotFoundException for a name that is not on the classpath, and
        // asSubclass throws ClassCastException if the named class is not an Activity.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void print(View view) {
        // isShown needs the view and all of its ancestors to be visible and attached, so texts
        // hidden by a parent are skipped. Empty texts are skipped as well.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            // Depth-first and in child order, so parents print before their children and siblings
            // print top to bottom as they sit in the layout.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
