package share;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import ads.AdShowHelper;
import adunits.AdUnitIds;
import app.config2.DelegatingFlagSource;
import features.FeatureFlags;
import icon.IconConfig;
import network.ConnectivityChecker;
import unitconfig.AdSizeConfig;
import vf.AdConfig;
import whatsapp.web.whatscan.whatsweb.qrscan.R;

import app.callback.LoadResultListener;

import callbacks.ShowCallback;
import openads.OpenAdManager;
import prefs.AdPrefs;
import zi.NativeAdManager;

import strings.StringDecoder;

import whatsapp.scan.whatscan.util.AppLogger;
import whatsapp.scan.whatscan.util.SharedPrefs;

public class ShareHelper {

    /** Full-screen ads shown in this process. */
    public static int showCount;

    /** The tag that the ad requests carry: the stored ad tag when it is on, else none. */
    public static String getAdUnitId(Context context) {
        return AdPrefs.getInstance(context).adTagEnabled ? AdPrefs.getInstance(context).adTag : "";
    }

    /** Whether the ads are off for this user (the stored unlock state). */
    public static boolean isAdFree(Context context) {
        return SharedPrefs.getInstance().getPreferences(context).getBoolean(StringDecoder.decode("", ""), false);
    }

    /** Stores the unlock state that isAdFree reads: set from the user's subscriptions (PurchaseSync.queryPurchases). */
    public static void setAdFree(Context context, boolean adFree) {
        SharedPrefs.getInstance().putBoolean2(context, StringDecoder.decode("", ""), adFree);
    }

    /**
     * Whether a priority ad waits: the loaded app open ad (openads.OpenAdManager), which shows before the
     * screens' own full screen ad.
     */
    public static boolean hasPriorityAd(Activity activity) {
        return OpenAdManager.getInstance().isAdAvailable(activity);
    }

    public static boolean isShareable(Activity activity) {
        return hasPriorityAd(activity);
    }

    /** Shows the priority ad; callback hears whether it showed, then when it closed. */
    public static void showPriorityAd(Activity activity, ShowCallback callback) {
        OpenAdManager.getInstance().showAd(activity, callback);
    }

    /** Whether a native card is loaded and waits to be shown (zi.NativeAdManager). */
    public static boolean canShare() {
        return NativeAdManager.getInstance().isAdLoaded();
    }

    /** Starts the launch counter again. */
    public static void resetLaunchCounter(Context context) {
        SharedPrefs.getInstance().putInt2(context, StringDecoder.decode("", ""), 0);
    }

    /** Appends a line to the named log file in the app's files folder; true when it was written. */
    public static boolean writeFile(Context context, String fileName, String message, String line) {
        File dir = context.getExternalFilesDir(null);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        try (FileWriter writer = new FileWriter(new File(dir, fileName), true)) {
            writer.write(line);
            writer.write('\n');
            return true;
        } catch (IOException e) {
            AppLogger.logError(e);
            return false;
        }
    }

    /** A preference key for a (hidden) key: the key as it stands, like the other hidden-string helpers. */
    public static String keyFor(String key) {
        return key;
    }

    /**
     * The splash ad step: shows the app-open ad when one is ready (result true) and reports false once it has
     * closed, or at once when there is none, so that the splash goes on.
     */
    public static void init(Activity activity, final LoadResultListener listener) {
        if (!AdShowHelper.isAdAvailable(activity)) {
            listener.onResult(false);
            return;
        }
        listener.onResult(true);
        AdShowHelper.showAdThen(activity, AdShowHelper.lookupKeyD, new Runnable() {
            @Override
            public void run() {
                listener.onResult(false);
            }
        });
    }

    /** Whether ads show (vf.AdConfig). */
    public static boolean isAdEnabled() {
        return AdConfig.getInstance().isAdEnabled();
    }

    /** Puts the loaded native card (zi.NativeAdManager) into container; true when it is shown. */
    public static boolean isAdLoaded(Activity activity, ViewGroup container) {
        return NativeAdManager.getInstance().show(activity, container);
    }

    /** Starts loading the native card that a loading screen shows (its adLoadedListener hears when it arrives). */
    public static void setup(Activity activity) {
        NativeAdManager.getInstance().loadAd(activity);
    }

    /**
     * Puts the waiting native card into container (true when shown); with none, starts loading a card in layoutRes:
     * from the banner's native waterfall when banner, else from the default native one.
     */
    public static boolean showNativeAd(Activity activity, ViewGroup container, int layoutRes, boolean banner) {
        NativeAdManager manager = NativeAdManager.getInstance();
        if (manager.show(activity, container)) {
            return true;
        }
        String tag = getAdUnitId(activity);
        manager.loadAd(activity, banner
                ? AdConfig.buildBannerAdRequests(activity, layoutRes, tag, -1f, R.mipmap.ic_launcher,
                        ConnectivityChecker.getInstance(activity).isDarkTheme())
                : AdUnitIds.buildNativeAdItems(activity, layoutRes, tag, new DelegatingFlagSource(AdUnitIds.defaultNative),
                        new FeatureFlags(-1f), new AdSizeConfig(-1f), new IconConfig(R.mipmap.ic_launcher), null, null, null, null));
        return false;
    }

    /** Gets the native card ready for the web page's loading screen: loads it unless one waits or loads. */
    public static void showAdIfNeeded(Activity activity) {
        NativeAdManager manager = NativeAdManager.getInstance();
        if (!manager.isAdLoaded() && !manager.loading) {
            StringDecoder.markLoadingShown(activity);
        }
    }
}
