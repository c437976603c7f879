package ads;

import android.app.Activity;
import android.content.Context;

import app.config2.DelegatingFlagSource;
import app.config2.FlagSource;

import app.log3.LogWriter;

import prefs.AdPrefs;

import whatsapp.scan.whatscan.base.event.Event;
import whatsapp.scan.whatscan.util.AppLogger;

import strings.StringDecoder;

/**
 * 开屏广告管理器。
 * 单例模式，负责管理开屏广告的生命周期和展示逻辑。
 */
public class AppOpenAdManager extends AbstractAdManager {
    public static AppOpenAdManager instance;

    public static synchronized AppOpenAdManager getInstance() {
        if (instance == null) {
            instance = new AppOpenAdManager();
        }
        return instance;
    }

    /** Set when the app open ad should show on the next return to the home screen. */
    public boolean enabled;

    /** Starts loading the app open ad (the full screen waterfall of AdShowHelper). */
    public void preload(Activity activity) {
        if (activity != null) {
            AdShowHelper.buildAndLoadAds(activity);
        }
    }

    /** Shows the loaded ad now (then it is not due any more). */
    public void show(Activity activity) {
        enabled = false;
        AdShowHelper.showDefaultAd(activity);
    }

    @Override
    public String getTag() {
        return StringDecoder.decode("", "");
    }

    /**
     * 检查距上次展示的时间是否已超过配置的间隔。
     */
    @Override
    public boolean isAdExpired(Context context) {
        int durationMs = ((FlagSource) DelegatingFlagSource.getInstance().delegate).getRetryCount(context);
        long currentTime = System.currentTimeMillis();
        long interval = Math.abs(currentTime - AdPrefs.getInstance(context).lastShowTime);
        AppLogger.logPair(StringDecoder.decode("", ""), getTag() + StringDecoder.decode("", "") + interval + StringDecoder.decode("", "") + durationMs + StringDecoder.decode("", ""));
        return interval > durationMs;
    }

    @Override
    public void trackAdEvent(Context context) {
        if (LogWriter.isEnabled()) {
            Event.getInstance().post(context, StringDecoder.decode("", ""));
        }
    }
}
