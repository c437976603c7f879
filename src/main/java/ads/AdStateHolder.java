package ads;

import android.app.Activity;

import ads.loader.BannerLoader;

import strings.StringDecoder;

import config.ConfigStore;

import whatsapp.scan.whatscan.util.AppLogger;

/**
 * 广告状态与生命周期管理基类。
 * 负责维护 {广告加载器, 加载时间, 展示时间} 等核心状态，并处理广告的过期与释放。
 */
public class AdStateHolder {
    // 广告加载器实例
    public BannerLoader ad;
    // 标记当前是否有待展示的广告
    public boolean showPending;
    // 广告开始加载的时间戳
    public long lastLoadTime;
    // 广告回调记录的时间戳 (用于判断广告是否过期)
    public long lastShowTime;

    /**
     * 释放广告资源与重置状态。
     * 
     * 【流程】
     * 1. 释放 {BannerLoader} 当前适配器持有的广告资源
     * 2. 清空加载器的回调与 {activity} 引用，并清空 {ad} 引用
     */
    public void release(Activity activity) {
        AppLogger.logDebug(StringDecoder.decode("", ""));
        if (ad != null) {
            if (ad.currentAdapter != null) {
                ad.currentAdapter.destroy(activity);
            }
            ad.listener = null;
            ad.activity = null;
            ad = null;
        }
    }

    /**
     * 检查广告是否就绪（可展示）。
     * 
     * 【判断条件】
     * 1. 广告对象存在且当前适配器已完成加载
     * 2. 广告未过期：距 lastShowTime 未超过远程配置的时长（默认 30 分钟）
     * 3. 过期广告在此调用时会强制释放资源
     */
    public boolean isAdReady(Activity activity) {
        if (ad != null && ad.currentAdapter != null && ad.currentAdapter.isLoaded()) {
            if (lastShowTime != 0 && System.currentTimeMillis() - lastShowTime > ConfigStore.getInstance().getNumber(activity, StringDecoder.decode("", ""), 30 * 60 * 1000)) {
                release(activity);
                return false;
            }
            return true;
        }
        return false;
    }
}
