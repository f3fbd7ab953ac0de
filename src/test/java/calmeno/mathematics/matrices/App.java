/*
 * Helpers that the tests share to reach each screen as a user does. start runs the splash for
 * three seconds and then follows to HomeActivity; openCategory taps a home tile and follows to
 * MainActivity; buy goes on to tap a locked topic and the popup's buy button. follow takes the
 * next intent recorded from the activity it is given, so each helper must run right after the
 * action that started an activity. State that lasts between steps lives in the "myPref"
 * preferences and in BillingClient's static store.
 */
package calmeno.mathematics.matrices;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** Drives the app as its user does, from the launcher on. */
final class App {
    /**
     * Product id of the one in-app product. The same string names the stub's catalogue entry and
     * the boolean key in the preferences where the app records ownership.
     */
    static final String SKU = "matrices_inapp_4";

    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("myPref", Context.MODE_PRIVATE);
    }

    /** The activity that `from` started last, created and resumed. */
    static <T extends Activity> T follow(Activity from, Class<T> expected) {
        // Removes this intent from the shadow's queue, so a second follow from the same activity
        // needs a second start. If no activity was started, next is null and the following line
        // throws.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(expected, next).setup().get();
    }

    static HomeActivity start() {
        FullscreenActivity splash = Robolectric.buildActivity(FullscreenActivity.class).setup().get();
        // The splash starts HomeActivity only after three seconds of main-looper time.
        // HomeActivityTest finds nothing started at 2999 ms and the start at 3000 ms.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        return follow(splash, HomeActivity.class);
    }

    static final String[] CATEGORIES = {"Matrices and Determinants", "Applications of Matrices", "Problems in Matrices"};
    static final int[] TILES = {R.id.LinearLayout_col1, R.id.LinearLayout_col2, R.id.LinearLayout_col3};

    static MainActivity openCategory(int category) {
        HomeActivity home = start();
        home.findViewById(TILES[category]).performClick();
        return follow(home, MainActivity.class);
    }

    static void clickTopic(MainActivity list, int position) {
        ListView listView = list.findViewById(R.id.list);
        // Simulates a row tap with no row view, passing the position as the item id as well. For
        // position 1 both arguments are 1.
        listView.performItemClick(null, position, position);
    }

    static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    static void clickInPopup(int id) {
        View view = popup().getContentView().findViewById(id);
        view.performClick();
    }

    /** Opens a paid topic and taps the popup's buy button; the store answers on the main looper. */
    static MainActivity buy(int category, int position) {
        MainActivity list = openCategory(category);
        clickTopic(list, position);
        clickInPopup(R.id.buypopbtn);
        // The stub posts onPurchasesUpdated to the main looper, so this idle lets the store's
        // answer run before the list is returned.
        shadowOf(getMainLooper()).idle();
        return list;
    }

    private App() {
    }
}
