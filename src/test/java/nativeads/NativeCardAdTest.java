package nativeads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import admodel.AdError;
import admodel.AdRequest;
import config.AdBundle;
import mediation.AdAdapterEvents;
import model.AdInfo;
import whatsapp.scan.whatscan.util.PrefsHelper;

/**
 * House ads: the app's own card promotes an app from the stored list that is not installed and was not
 * clicked before; a click opens its link and retires it. (Driven on the adapter: through a loader, the daily
 * counter's hidden key coincides with the list's and overwrites it.)
 */
@RunWith(RobolectricTestRunner.class)
public class NativeCardAdTest {
    private final List<View> cards = new ArrayList<>();
    private final int[] events = new int[2]; // [clicked, failed]

    private final AdAdapterEvents.AdCallback callback = new AdAdapterEvents.AdCallback() {
        @Override public boolean isEnabled() { return true; }
        @Override public void onAdReady(Context context) { }
        @Override public void onAdLoaded(Context context, AdInfo adInfo) { }
        @Override public void onAdClosed(Context context) { }
        @Override public void onAdDisplayed(Context context, View view, AdInfo adInfo) { cards.add(view); }
        @Override public void onAdLeftApplication(Context context) { events[0]++; }
        @Override public void onAdFailed(Context context, AdError error) { events[1]++; }
    };

    @Test
    public void offersOnlyUninstalledUnclickedAppsAndRetiresOnClick() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // the list's field names are hidden strings ("" here): one value stands for package, link and cover
        PrefsHelper.getPrefs(activity).edit()
                .putString("", "[{\"\":\"com.house.installed\"},{\"\":\"com.house.offer\"},{\"\":\"\"}]").commit();
        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.house.installed";
        shadowOf(activity.getPackageManager()).installPackage(installed);
        AdRequest house = new AdRequest(PackageChecks.NATIVE_CARD_CLASS_NAME, "house", new AdBundle("house", new Bundle()));

        NativeCardAd card = new NativeCardAd();
        card.load(activity, house, callback);
        assertEquals(1, cards.size());
        assertEquals("com.house.offer", card.adId);

        // a card that cannot be built fails its load
        Bundle noLayout = new Bundle();
        noLayout.putInt(NativeCardAd.TAG, 0);
        new NativeCardAd().load(activity, new AdRequest(PackageChecks.NATIVE_CARD_CLASS_NAME, "house",
                new AdBundle("house", noLayout)), callback);
        assertEquals(1, cards.size());
        assertEquals(1, events[1]);

        cards.get(0).performClick();
        Intent opened = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals("com.house.offer", opened.getDataString());
        assertEquals(1, events[0]);
        assertTrue(PrefsHelper.isSuppressed(activity, "com.house.offer", 3));

        // nothing is left to offer: the load fails
        new NativeCardAd().load(activity, house, callback);
        assertEquals(1, cards.size());
        assertEquals(2, events[1]);
    }
}
