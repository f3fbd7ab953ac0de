/*
 * Robolectric tests of the topic list MainActivity and its purchase popup, run against the
 * BillingClient stub. A locked topic shows the popup with the price and description from the
 * stub's catalogue. The buy button disables the list until the store's posted answer runs on the
 * main looper: a cancelled flow keeps the topic locked, while a paid flow, or one for a product
 * the store already holds, sets the saved flag and unlocks. setUp empties the static store so
 * purchases do not carry over from one test to the next.
 */
package calmeno.mathematics.matrices;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() {
        BillingClient.reset();
    }

    @Test
    public void eachCategoryListsItsTopicTitles() {
        String[][] titles = {MasterData.dataArrOne(), MasterData.dataArrTwo(), MasterData.dataArrThree()};
        for (int category = 0; category < 3; category++) {
            ListView list = App.openCategory(category).findViewById(R.id.list);
            String[] shown = new String[list.getAdapter().getCount()];
            for (int i = 0; i < shown.length; i++) {
                // getView renders each row as the adapter would for the screen; its TextView gives
                // the title shown.
                shown[i] = ((TextView) list.getAdapter().getView(i, null, list)).getText().toString();
            }
            assertEquals(Arrays.asList(titles[category]), Arrays.asList(shown));
        }
    }

    @Test
    public void lockedTopicShowsThePriceAndDescriptionUntilClosed() {
        // Category 2, position 1 is a locked topic, so tapping it opens the popup and not the
        // reader.
        MainActivity list = App.openCategory(2);
        App.clickTopic(list, 1);
        assertTrue(App.popup().isShowing());
        // The price and the description are the stub catalogue's SkuDetails fields for
        // "matrices_inapp_4".
        assertEquals("Buy - $0.99", ((Button) App.popup().getContentView().findViewById(R.id.buypopbtn)).getText().toString());
        assertEquals("Unlocks Applications of Matrices and Problems in Matrices.",
                ((TextView) App.popup().getContentView().findViewById(R.id.tv)).getText().toString());
        assertNull(shadowOf(list).getNextStartedActivity());

        App.clickInPopup(R.id.ib_close);
        assertFalse(App.popup().isShowing());
    }

    @Test
    public void unpaidFlowEndsCancelledAndTheTopicStaysLocked() {
        MainActivity list = App.openCategory(1);
        ListView listView = list.findViewById(R.id.list);
        App.clickTopic(list, 0);
        App.clickInPopup(R.id.buypopbtn);
        // Straight after the tap, the store's answer is still waiting on the main looper, and the
        // list stays disabled until it arrives.
        assertFalse(listView.isEnabled());

        // The stub answers USER_CANCELED because payNextFlow was not called. The list is enabled
        // again, and the flag is written as false; the default of true would show if it were left
        // unset.
        shadowOf(getMainLooper()).idle();
        assertTrue(listView.isEnabled());
        assertFalse(App.prefs().getBoolean(App.SKU, true));
        App.clickTopic(list, 0);
        assertNull(shadowOf(list).getNextStartedActivity());
        assertTrue(App.popup().isShowing());
    }

    @Test
    public void buyingBeforeTheClientIsReadySaysSo() {
        HomeActivity home = App.start();
        home.findViewById(R.id.LinearLayout_col2).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        // Only create() runs here, unlike setup() in App.openCategory. The stub's posted
        // connection answer has therefore not run, and isReady() is still false when the buy
        // button is tapped.
        MainActivity list = Robolectric.buildActivity(MainActivity.class, next).create().get();
        App.clickTopic(list, 0);
        App.clickInPopup(R.id.buypopbtn);
        assertEquals("Billing client not ready.  Try again later.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void paidFlowIsAcknowledgedAndUnlocksTheTopics() {
        BillingClient.payNextFlow();
        // Category 2, position 0 is locked. The paid flow acknowledges the purchase, saves the
        // flag, shows the premium toast, and enables the list again.
        MainActivity list = App.buy(2, 0);
        assertTrue(App.prefs().getBoolean(App.SKU, false));
        assertEquals("Purchase done. Now you are a premium user.", ShadowToast.getTextOfLatestToast());
        assertTrue(((ListView) list.findViewById(R.id.list)).isEnabled());

        // Once the product is owned, a locked topic (position 2) opens straight in the reader.
        App.clickTopic(list, 2);
        MainActivity2 reader = App.follow(list, MainActivity2.class);
        assertEquals(MasterData.dataArrThree()[2], ((TextView) reader.findViewById(R.id.product_details_title)).getText());
    }

    @Test
    public void flowForAnOwnedProductOpensTheChosenTopic() {
        BillingClient.payNextFlow();
        // The first purchase puts the product into the static store, which outlives the activities
        // and the preferences.
        App.buy(1, 0);
        MainActivity list = App.openCategory(1);
        App.prefs().edit().clear().commit(); // the saved flag is lost; the store still holds the purchase

        App.clickTopic(list, 2);
        // With the flag cleared, the topic looks locked again. The stub answers this flow with
        // ITEM_ALREADY_OWNED, and the app then restores the flag and opens the topic that was
        // tapped.
        App.clickInPopup(R.id.buypopbtn);
        shadowOf(getMainLooper()).idle();
        assertTrue(App.prefs().getBoolean(App.SKU, false));
        Intent reader = shadowOf(list).getNextStartedActivity();
        assertEquals(MainActivity2.class.getName(), reader.getComponent().getClassName());
        assertEquals(MasterData.dataArrTwo()[2], reader.getStringExtra("title"));
        // The position travels as the string "2", not as an int extra.
        assertEquals("2", reader.getStringExtra("pos"));
    }

    @Test
    public void backAndUpReturnHomeWithTheAnimations() {
        MainActivity list = App.openCategory(0);
        list.onBackPressed();
        assertReturnedHome(list);

        list = App.openCategory(0);
        list.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertReturnedHome(list);
    }

    private static void assertReturnedHome(MainActivity list) {
        assertTrue(list.isFinishing());
        // Both Back and Up must set the same pending enter and exit animations before leaving.
        assertEquals(R.anim.enter, shadowOf(list).getPendingTransitionEnterAnimationResourceId());
        assertEquals(R.anim.exit, shadowOf(list).getPendingTransitionExitAnimationResourceId());
        // The new HomeActivity gets pg="main", while the splash sends "intro".
        assertEquals("main", App.follow(list, HomeActivity.class).getIntent().getStringExtra("pg"));
    }
}
