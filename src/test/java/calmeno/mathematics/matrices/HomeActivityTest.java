/*
 * Robolectric tests of the splash and the home screen. They cover the splash's exact three-second
 * timing, the lock marks on the two paid tiles as the purchase state changes, the navigation
 * drawer with its rate, more-apps and share items, and the tiles that open each category list.
 * setUp empties the static BillingClient store before every test, because purchases made in one
 * test would otherwise unlock the tiles in the next. The drawer and the store checks drive the
 * main looper by hand, since nothing advances it on its own.
 */
package calmeno.mathematics.matrices;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.SystemClock;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.android.billingclient.api.BillingClient;
import com.google.android.material.navigation.NavigationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    private static final String STORE_PAGE = "play.google.com/store/apps/details?id=calmeno.mathematics.matrices";
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        BillingClient.reset();
    }

    @Test
    public void launcherShowsSplashFullScreenThenOpensHomeAfterThreeSeconds() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(FullscreenActivity.class.getName(), launch.getComponent().getClassName());

        // Read before the splash is built, so the 2999 ms wait below is measured from the splash's
        // creation and not from when setup finished. If setup took 4 ms of looper time, the wait
        // becomes 2995 ms.
        long created = SystemClock.uptimeMillis();
        FullscreenActivity splash = Robolectric.buildActivity(FullscreenActivity.class, launch).setup().get();
        assertFalse(splash.getSupportActionBar().isShowing());
        assertTrue((splash.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);

        // One millisecond short of three seconds, the splash must not have started anything or
        // begun finishing.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(created + 2999 - SystemClock.uptimeMillis()));
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(splash.isFinishing());

        // The last millisecond reaches the posted start. The splash then starts HomeActivity with
        // the extra pg="intro" and finishes itself.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1));
        Intent home = shadowOf(splash).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("intro", home.getStringExtra("pg"));
        assertTrue(splash.isFinishing());
    }

    private static void assertMarks(HomeActivity home, int drawable) {
        for (int id : new int[]{R.id.image_col2, R.id.image_col3}) {
            ImageView mark = home.findViewById(id);
            // getCreatedFromResId shows which drawable resource the mark was inflated from. Both
            // paid tiles, col2 and col3, must show the same state.
            assertEquals(drawable, shadowOf(mark.getDrawable()).getCreatedFromResId());
        }
    }

    @Test
    public void lockMarksAreRedUntilTheProductIsBoughtThenGreen() {
        assertMarks(App.start(), R.drawable.ic_baseline_trip_origin_red);

        // Makes the stub's next billing flow end paid. Buying from category 1 then unlocks the
        // product, and after Back the new HomeActivity must show green marks.
        BillingClient.payNextFlow();
        MainActivity list = App.buy(1, 0);
        list.onBackPressed();
        assertMarks(App.follow(list, HomeActivity.class), R.drawable.ic_baseline_trip_origin_green);
    }

    @Test
    public void lockMarksShowTheSavedFlagUntilTheStoreAnswers() {
        // The flag is saved before the activity is created, so the first marks come from the
        // preferences alone. The store's connection answer is still waiting on the main looper at
        // that point.
        App.prefs().edit().putBoolean(App.SKU, true).commit();
        ActivityController<HomeActivity> home =
                Robolectric.buildActivity(HomeActivity.class, new Intent().putExtra("pg", "intro")).create();
        assertMarks(home.get(), R.drawable.ic_baseline_trip_origin_green);

        // Running the looper lets the store connect and report no purchases, since setUp emptied
        // the store. The app then shows red marks and writes the flag as false. Reading it with a
        // default of true proves that false was written and not just left unset.
        shadowOf(getMainLooper()).idle();
        assertMarks(home.get(), R.drawable.ic_baseline_trip_origin_red);
        assertFalse(App.prefs().getBoolean(App.SKU, true));
    }

    @Test
    public void toolbarButtonOpensTheDrawerAndItsHomeItemClosesIt() {
        HomeActivity home = App.start();
        DrawerLayout drawer = home.findViewById(R.id.drawer_layout);
        // The toolbar's home button is delivered as the menu item android.R.id.home.
        shadowOf(home).clickMenuItem(android.R.id.home);
        settle(drawer);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));

        select(home, R.id.nav_home);
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
    }

    /** Does the renderer's part: each frame draws, and drawing moves the drawer. */
    private static void settle(DrawerLayout drawer) {
        // Sixty frames of 16 ms, about one second. computeScroll advances the drawer's settling
        // animation, which real frame drawing would otherwise drive.
        for (int frame = 0; frame < 60; frame++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(16));
            drawer.computeScroll();
        }
    }

    private static void select(HomeActivity home, int item) {
        NavigationView nav = home.findViewById(R.id.nav_view);
        // Runs the NavigationView's item-selected listener as a tap on that item would.
        nav.getMenu().performIdentifierAction(item, 0);
    }

    /** Opens a drawer item twice: once with a store app, once with only a browser for `web`. */
    private void assertStoreThenWebPage(int item, String market, String web) {
        HomeActivity home = App.start();
        select(home, item);
        Intent store = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(market, store.getDataString());

        shadowOf(app).checkActivities(true);
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), new ResolveInfo());
        select(home, item);
        assertEquals(web, shadowOf(home).getNextStartedActivity().getDataString());
    }

    @Test
    public void rateAppOpensTheStorePageOrElseTheWebPage() {
        assertStoreThenWebPage(R.id.nav_rate, "market://details?id=calmeno.mathematics.matrices", "http://" + STORE_PAGE);
    }

    @Test
    public void moreAppsOpensTheDeveloperPageOrElseTheWebPage() {
        assertStoreThenWebPage(R.id.nav_more, "market://developer?id=Sample+Studio&hl=en",
                "https://play.google.com/store/apps/developer?id=Sample+Studio&hl=en");
    }

    @Test
    public void shareAppOffersTheStoreLinkThroughAChooser() {
        HomeActivity home = App.start();
        select(home, R.id.nav_share);
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share via", chooser.getStringExtra(Intent.EXTRA_TITLE));
        // The chooser carries the real ACTION_SEND intent in EXTRA_INTENT, titled "Share via".
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        // Only the start of the subject is checked: it must begin with the app's name.
        assertTrue(share.getStringExtra(Intent.EXTRA_SUBJECT).startsWith(app.getString(R.string.app_name)));
        assertEquals("http://" + STORE_PAGE, share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void eachTileOpensItsTopicListAndHomeCloses() {
        for (int category = 0; category < 3; category++) {
            HomeActivity home = App.start();
            home.findViewById(App.TILES[category]).performClick();
            // Tapping a tile finishes home, so Back from a list cannot return to this instance;
            // MainActivityTest shows the list starting a new HomeActivity instead.
            assertTrue(home.isFinishing());
            MainActivity list = App.follow(home, MainActivity.class);
            assertEquals(App.CATEGORIES[category], list.getSupportActionBar().getTitle());
        }
    }
}
