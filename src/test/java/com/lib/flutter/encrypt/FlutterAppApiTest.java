package com.lib.flutter.encrypt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import activitystate.CurrentActivityKt;
import ads.AbstractAdManager;
import ads.InterstitialAdManager;
import app.flutter.FlutterBridge;
import app.ui.binding.MainScreenBinding;
import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;
import kotlin.Unit;
import network.ConnectivityChecker;
import whatsapp.scan.whatscan.ScreenTestSupport;
import whatsapp.scan.whatscan.ads.flutter.FlutterEncryptConfig;
import whatsapp.scan.whatscan.ui.activity.LanguageChoiceActivity;
import whatsapp.scan.whatscan.ui.activity.SplashActivity;
import whatsapp.scan.whatscan.util.SharedPrefs;

/**
 * The app's Flutter bridge over the engine's messenger that MyApp attaches (the test plays the Flutter side).
 * Activity lifecycle events and ad load results reach the Flutter handler; the Flutter side's calls reach the app's.
 */
@RunWith(RobolectricTestRunner.class)
public class FlutterAppApiTest {

    @Test
    public void lifecycleAndAdResultsReachFlutter() {
        FlutterAppApi api = FlutterBridge.api; // attached by MyApp at start
        List<Object> received = new ArrayList<>();
        // the app's channels' names are hidden strings ("" here): one Flutter handler hears them
        new BasicMessageChannel<>(api.binaryMessenger, "", FlutterAppApi.getCodec()).setMessageHandler((message, reply) -> {
            received.add(message);
            reply.reply("ok");
        });

        int[] replies = {0};
        api.send("Screen", true, () -> {
            replies[0]++;
            return Unit.INSTANCE;
        });
        assertEquals(1, replies[0]);
        assertEquals(Arrays.asList("Screen", true), received.get(0));

        Application app = RuntimeEnvironment.getApplication();
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        assertEquals(Arrays.asList("Activity", false), received.get(1));
        assertEquals(Arrays.asList("Activity"), received.get(2));
        assertSame(controller.get(), CurrentActivityKt.getCurrentActivity());

        // Flutter asks for an interstitial: the load result goes back to it (no units offline: not loaded)
        InterstitialAdManager.instance = null;
        AbstractAdManager.adCount = 0;
        AbstractAdManager.lastAdTime = 0;
        FlutterEncryptConfig.INSTANCE.getCallback().loadAd(app, "");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        assertEquals(Arrays.asList("", false), received.get(received.size() - 1));
    }

    @Test
    public void flutterCallsReachSplashGuideAndSettingsHandlers() {
        BinaryMessenger messenger = FlutterBridge.api.binaryMessenger; // MyApp set the handlers up on it
        String api = "dev.flutter.pigeon.com.lib.flutter.encrypt.";

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(Collections.singletonList(ConnectivityChecker.getInstance(splash).isDarkTheme()),
                send(messenger, api + "NativeSplashApi.hasSplashAd", null));
        assertTrue(!splash.started);
        assertEquals(Collections.singletonList(null), send(messenger, api + "NativeSplashApi.showSplashAd", null));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(splash.started);

        LanguageChoiceActivity language = ScreenTestSupport.behindCheck(LanguageChoiceActivity.class, null).get();
        View loading = ((MainScreenBinding) language.binding).animationView;
        assertEquals(View.VISIBLE, loading.getVisibility());
        assertEquals(Collections.singletonList(null), send(messenger, api + "NativeGuideLanApi.showLanguageGuide", null));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, loading.getVisibility());

        assertEquals(Collections.singletonList(null),
                send(messenger, api + "NativeAppGlobalApi.putString", Arrays.asList("flutter_key", "stored")));
        assertEquals("stored", SharedPrefs.getInstance().getPreferences(splash).getString("flutter_key", null));
    }

    /** Sends a message on the channel as the Flutter side does and gives back the reply. */
    private static Object send(BinaryMessenger messenger, String channel, Object message) {
        Object[] reply = {"none"};
        new BasicMessageChannel<>(messenger, channel, FlutterAppApi.getCodec()).send(message, answer -> reply[0] = answer);
        return reply[0];
    }
}
