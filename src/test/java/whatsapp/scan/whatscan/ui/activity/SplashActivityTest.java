/*
 * Robolectric tests for where the splash screen hands over. On a first run it starts the language
 * choice. On a later run, once a language is saved, it queues a config fetch on its handler.
 */
package whatsapp.scan.whatscan.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import network.ConnectivityChecker;
import whatsapp.scan.whatscan.ScreenTestSupport;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void firstRunHandsOnToLanguageChoice() {
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        // Idling twenty seconds runs every delayed step, so the next screen has been started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(LanguageChoiceActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void laterRunWithoutTheSplashConfigFetchesItAfterTenSeconds() throws Exception {
        ScreenTestSupport.fresh();
        // Marking a language as chosen makes this count as a later run.
        ConnectivityChecker.getInstance(RuntimeEnvironment.getApplication()).languageSelected = true;
        try {
            SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
            // Message 104 still waiting on the handler shows the fetch is scheduled but has not
            // run yet.
            assertTrue(splash.handler.hasMessages(104));
        } finally {
            // Reset again in finally so the changed singleton does not leak into other tests, even
            // if the assertion fails.
            ScreenTestSupport.fresh();
        }
    }
}
