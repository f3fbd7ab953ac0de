/*
 * Robolectric tests of the lesson reader MainActivity2. assertLesson reads the last HTML handed to
 * the WebView, since Robolectric's WebView renders nothing. The first test follows a real tap from
 * the list and then checks the title bar, the delayed reveal of the page, the blocked long press,
 * and the Up button. The second test builds the reader straight from the extras the list would
 * send, for every topic of every category.
 */
package calmeno.mathematics.matrices;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainActivity2Test {

    /** The page the reader loaded: the opened head, then the lesson headed with its title. */
    private static void assertLesson(MainActivity2 reader, String title) {
        // Robolectric keeps the data of the last loadDataWithBaseURL call. This is the opened head
        // followed by the lesson, as built by the reader.
        String page = shadowOf((WebView) reader.findViewById(R.id.mybrowser)).getLastLoadDataWithBaseURL().data;
        assertTrue(page, page.startsWith("<!DOCTYPE html>"));
        // The title's "<h2>" must come after "<body>", which the shared head opens. A missing
        // title gives -1 from indexOf and fails this check.
        assertTrue(page, page.indexOf("<body>") < page.indexOf("<h2>" + title + "</h2>"));
    }

    @Test
    public void freeTopicOpensItsLessonInTheReader() {
        MainActivity list = App.openCategory(0);
        App.clickTopic(list, 1);
        MainActivity2 reader = App.follow(list, MainActivity2.class);
        String title = MasterData.dataArrOne()[1];
        assertEquals(title, ((TextView) reader.findViewById(R.id.product_details_title)).getText());
        assertLesson(reader, title);

        WebView browser = reader.findViewById(R.id.mybrowser);
        View progress = reader.findViewById(R.id.progressBar4);
        // The WebView stays invisible until the page has finished loading.
        assertEquals(View.INVISIBLE, browser.getVisibility());
        // Robolectric never finishes loading a page, so the test calls the reader's WebViewClient
        // itself with the asset base URL.
        shadowOf(browser).getWebViewClient().onPageFinished(browser, "file:///android_asset/");
        // The reveal happens on the main looper within a second of onPageFinished. After it, the
        // page is visible and the progress bar is gone.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, browser.getVisibility());
        assertEquals(View.GONE, progress.getVisibility());

        // A long press must start nothing, and the browser must not accept long clicks.
        browser.performLongClick();
        assertFalse(browser.isLongClickable());
        assertNull(shadowOf(reader).getNextStartedActivity());

        reader.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(reader.isFinishing());
    }

    @Test
    public void everyTopicOfEveryCategoryOpensItsOwnLesson() {
        String[][] titles = {MasterData.dataArrOne(), MasterData.dataArrTwo(), MasterData.dataArrThree()};
        for (int category = 0; category < 3; category++) {
            for (int pos = 0; pos < titles[category].length; pos++) {
                // The position goes in as a string ("0", "1", …), as the list sends it;
                // MainActivityTest reads "pos" back with getStringExtra.
                Intent topic = new Intent().putExtra("title", titles[category][pos])
                        .putExtra("category", App.CATEGORIES[category]).putExtra("pos", "" + pos);
                assertLesson(Robolectric.buildActivity(MainActivity2.class, topic).setup().get(), titles[category][pos]);
            }
        }
    }
}
