/*
 * Robolectric tests of when the subscription screen is started: from the splash once a language is
 * chosen, and through SubscribeActivity.launch, where a second launch turns shouldShowPolicy
 * false.
 */
package whatsapp.scan.whatscan.ui.activity.subscribe;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import java.time.Duration;
import network.ConnectivityChecker;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import whatsapp.scan.whatscan.ui.activity.SplashActivity;
import whatsapp.scan.whatscan.ScreenTestSupport;
import whatsapp.scan.whatscan.util.WhatScanPolicyUtils;

/** How the paywall is offered (the screen cannot inflate here: SubView parses hidden, empty colours). */
@RunWith(RobolectricTestRunner.class)
public class SubscribeActivityTest {

    @Before
    @After
    public void fresh() throws Exception {
        ScreenTestSupport.fresh();
    }

    @Test
    public void theSplashOffersTheSubscriptionOnceTheLanguageIsChosen() {
        // The flag is set straight on the singleton, so the splash treats the language step as
        // done.
        ConnectivityChecker.getInstance(RuntimeEnvironment.getApplication()).languageSelected = true;
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        // Twenty seconds of fake time covers the splash's delays before it moves on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(SubscribeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void theOfferIsMadeAtMostTwice() {
        // A plain Activity stands in as the caller, since the subscribe screen itself is only
        // started, never built.
        android.app.Activity app = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        assertTrue(WhatScanPolicyUtils.shouldShowPolicy(app));
        SubscribeActivity.launch(app, SubscribeActivity.Source_Default_Subscribe);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(SubscribeActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(SubscribeActivity.Source_Default_Subscribe, started.getStringExtra(SubscribeActivity.EXTRA_SOURCE));
        // One launch still leaves the offer available.
        assertTrue(WhatScanPolicyUtils.shouldShowPolicy(app));

        SubscribeActivity.launch(app, SubscribeActivity.Source_Main_Subscribe);
        // After the second launch, from a different source, shouldShowPolicy is false, so the
        // count spans sources.
        assertFalse(WhatScanPolicyUtils.shouldShowPolicy(app));
    }
}
