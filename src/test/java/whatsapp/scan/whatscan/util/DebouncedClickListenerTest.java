/*
 * Checks that a debounced listener drops a second click on the same view within one second but
 * passes clicks on other views and clicks that come later.
 */
package whatsapp.scan.whatscan.util;

import static org.junit.Assert.assertEquals;

import android.view.View;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

@RunWith(RobolectricTestRunner.class)
public class DebouncedClickListenerTest {
    private int clicks;

    @Test
    public void secondClickWithinASecondIsIgnoredPerView() {
        // Starts the clock ten seconds in, well past any one-second window counted from time zero.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(10));
        DebouncedClickListener listener = new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                clicks++;
            }
        };
        View a = new View(RuntimeEnvironment.getApplication());
        a.setId(1);
        View b = new View(RuntimeEnvironment.getApplication());
        b.setId(2);
        listener.onClick(a);
        listener.onClick(a);
        // a, a, b gives 2 clicks: the repeat on a is dropped, while b is timed on its own.
        listener.onClick(b);
        assertEquals(2, clicks);
        // 1001 ms is just over the one-second window, so a's next click counts.
        ShadowSystemClock.advanceBy(Duration.ofMillis(1001));
        listener.onClick(a);
        assertEquals(3, clicks);
    }
}
