package app.config2;

import android.content.Context;

import androidx.preference.PreferenceManager;

import app.analytics.PrefsConfig;

import whatsapp.scan.whatscan.MyApp;
import whatsapp.scan.whatscan.util.TolerantPreferences;

/**
 * Holds one object: the app's instance holds the {@link FlagSource} over the stored remote config; the
 * ad request builders take instances that hold an ad unit's settings string.
 */
public class DelegatingFlagSource {

    private static DelegatingFlagSource instance;

    public Object delegate;

    public DelegatingFlagSource(Object delegate) {
        this.delegate = delegate;
    }

    public static synchronized DelegatingFlagSource getInstance() {
        if (instance == null) {
            instance = new DelegatingFlagSource(new PrefsConfig(new TolerantPreferences(PreferenceManager.getDefaultSharedPreferences(MyApp.appContext))));
        }
        return instance;
    }

    public boolean isAvailable(Context context) {
        return ((FlagSource) delegate).isAvailable(context);
    }

    public boolean isRunning(Context context) {
        return ((FlagSource) delegate).isRunning(context);
    }

    public boolean isInstalled(Context context) {
        return ((FlagSource) delegate).isInstalled(context);
    }

    public boolean isReady(Context context) {
        return ((FlagSource) delegate).isReady(context);
    }

    /** A dialog's banner place left the screen: lets go of the banner (banner.BannerManager) bound to that screen. */
    public void detach(android.app.Activity activity) {
        banner.BannerManager manager = banner.BannerManager.getInstance();
        if (manager.ad != null && manager.ad.activity == activity) {
            manager.release(activity);
        }
    }
}
