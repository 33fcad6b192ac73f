/*
 * Starts MainActivity under Robolectric, then moves to each page, clicks its button and checks
 * which activity and url extra were started. Before setup, the tests point the
 * firebase.database.file system property at a JSON file, or at a path that does not exist. The
 * @After hook clears the property so later tests read the default stubs/database.json.
 */
package norlanor.com.freeiptvsource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @After
    public void resetDatabaseFile() {
        System.clearProperty("firebase.database.file");
    }

    /** Goes to the section at position, clicks its button and returns the intent that it started. */
    private static Intent click(MainActivity activity, int position) {
        ViewPager pager = activity.findViewById(R.id.pager);
        pager.setCurrentItem(position);
        // Runs pending main-looper work, including the pager attaching the fragment for the new
        // page, so that page's view exists before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        // FragmentPagerAdapter tags each page fragment it adds as android:switcher:<pager
        // id>:<position>, which lets the test find the fragment for any position.
        activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + position)
                .getView().findViewById(R.id.button).performClick();
        // getNextStartedActivity removes the intent from the shadow's queue, so each click's
        // intent is read on its own.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void eachSectionOpensItsLink() throws Exception {
        File database = File.createTempFile("database", ".json");
        // The relig, remo and cctv values match the last three expected urls; the first five
        // expected urls do not appear in this file.
        Files.write(database.toPath(), ("{\"message\": \"m\", \"users\": \"u\", \"link2\": \"l\","
                + " \"relig\": \"https://r.example/\", \"remo\": \"https://m.example/\", \"cctv\": \"https://c.example/\"}").getBytes());
        System.setProperty("firebase.database.file", database.getPath());
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);

        // Row i holds the simple class name and the url expected from page i; only page 0 expects
        // WebViewChannelsActivity.
        String[][] expected = {
                {"WebViewChannelsActivity", "https://fileshare.example/wf/A1000001_00000001_2000000"},
                {"WebViewActivity", "https://fileshare.example/wf/A1000001_00000001_300000"},
                {"WebViewActivity", "https://fileshare.example/wf/A1000001_00000001_7000000"},
                {"WebViewActivity", "https://fileshare.example/wf/A1000001_00000001_500000"},
                {"WebViewActivity", "https://fileshare.example/wf/A1000001_00000001_400000"},
                {"WebViewActivity", "https://r.example/"},
                {"WebViewActivity", "https://m.example/"},
                {"WebViewActivity", "https://c.example/"}};
        for (int i = 0; i < expected.length; i++) {
            Intent intent = click(activity, i);
            assertEquals("norlanor.com.freeiptvsource." + expected[i][0], intent.getComponent().getClassName());
            assertEquals(expected[i][1], intent.getStringExtra("url"));
        }
    }

    @Test
    public void missingDatabaseFileLeavesTheLinkNull() {
        System.setProperty("firebase.database.file", "no/such/database.json");
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);

        // Position 7 is the cctv page. Reading the missing file throws an IOException, which the
        // database reference reports through onCancelled, so its url extra is expected to stay
        // null.
        assertNull(click(activity, 7).getStringExtra("url"));
    }
}
