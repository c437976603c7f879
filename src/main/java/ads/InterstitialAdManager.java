/*
 * Supplies the interstitial's tag, its show-spacing rule and its show event to the shared flow in
 * AbstractAdManager. It reaches that flow through a lazily created singleton.
 */
package ads;

import android.content.Context;

import app.config2.DelegatingFlagSource;
import app.config2.FlagSource;

import app.log3.LogWriter;

import prefs.AdPrefs;

import whatsapp.scan.whatscan.base.event.Event;
import whatsapp.scan.whatscan.util.AppLogger;

import strings.StringDecoder;

/**
 * 插屏广告管理器。
 * 单例模式，负责管理插屏广告的生命周期和展示逻辑。
 */
public class InterstitialAdManager extends AbstractAdManager {
    public static InterstitialAdManager instance;

    /**
     * Synchronized so that concurrent first calls cannot create two managers with separate loader
     * state.
     */
    public static synchronized InterstitialAdManager getInstance() {
        if (instance == null) {
            instance = new InterstitialAdManager();
        }
        return instance;
    }

    @Override
    public String getTag() {
        return StringDecoder.decode("", "");
    }

    /**
     * 检查距上次展示的时间是否已超过配置的最大间隔。
     */
    @Override
    public boolean isAdExpired(Context context) {
        int maxInterval = ((FlagSource) DelegatingFlagSource.getInstance().delegate).getHeight(context);
        // The gap is not made absolute. A saved show time ahead of the clock gives a negative
        // interval and blocks showing, for example 5000 ms ahead gives -5000.
        long interval = System.currentTimeMillis() - AdPrefs.getInstance(context).lastShowTime;
        AppLogger.logVerbose(StringDecoder.decode("", "") + maxInterval + StringDecoder.decode("", "") + interval + "   " + getTag());
        return interval > maxInterval;
    }

    @Override
    public void trackAdEvent(Context context) {
        if (LogWriter.isEnabled()) {
            Event.getInstance().post(context, StringDecoder.decode("", ""));
        }
    }
}
