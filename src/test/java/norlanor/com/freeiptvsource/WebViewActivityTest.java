/*
 * Starts WebViewActivity with an explicit intent carrying a url extra. It then checks, through
 * Robolectric's WebView shadow, that the content view loaded exactly that url.
 */
package norlanor.com.freeiptvsource;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    @Test
    public void loadsTheUrlExtra() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("url", "https://fileshare.example/page");
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();

        // The cast holds because the activity sets a bare WebView as its whole content view.
        WebView webView = (WebView) shadowOf(activity).getContentView();
        assertEquals("https://fileshare.example/page", shadowOf(webView).getLastLoadedUrl());
    }
}
