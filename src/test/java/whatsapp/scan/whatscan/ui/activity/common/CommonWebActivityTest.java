/*
 * Starts the shared web-page screen with a terms address in its intent. It checks that the screen
 * appends the app's package name, enables JavaScript, and finishes when its back button is tapped.
 * Unlike the other screens here, its setup completes without throwing.
 */
package whatsapp.scan.whatscan.ui.activity.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.ui.binding.WebPageBinding;
import strings.StringDecoder;

@RunWith(RobolectricTestRunner.class)
public class CommonWebActivityTest {

    @Test
    public void termsPageLoadsTheAddressForThisAppAndBackCloses() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonWebActivity.class)
                .putExtra(StringDecoder.decode("", ""), "https://terms.example/terms.html?app=");
        CommonWebActivity page = Robolectric.buildActivity(CommonWebActivity.class, intent).setup().get();
        WebPageBinding b = (WebPageBinding) page.binding;
        // For example, with package p, the address ending in "?app=" loads as
        // ".../terms.html?app=p".
        assertEquals("https://terms.example/terms.html?app=" + page.getPackageName(),
                shadowOf(b.webView).getLastLoadedUrl());
        assertTrue(b.webView.getSettings().getJavaScriptEnabled());

        // The back button sits in the nested content binding; tapping it finishes the activity.
        b.contentBinding.backButton.performClick();
        assertTrue(page.isFinishing());
    }
}
