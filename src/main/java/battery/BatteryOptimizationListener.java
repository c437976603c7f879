/*
 * Handles the two buttons of the battery optimization dialog for WhatsDeleteActivity. Both buttons
 * log an analytics event, and the confirm button then opens a system battery screen.
 */
package battery;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import app.dialog.BatteryOptimizationDialog;
import strings.StringDecoder;
import whatsapp.scan.whatscan.ui.activity.whatsdelete.WhatsDeleteActivity;
import whatsapp.scan.whatscan.util.AnalyticsHelper;
import whatsapp.scan.whatscan.util.AppLogger;
import whatsapp.scan.whatscan.util.SystemUtils;

// 电池优化提示框的两个按钮：取消只记一下；确认时请求系统把本应用加入电池优化白名单，让消息监听不被杀掉
public final class BatteryOptimizationListener implements BatteryOptimizationDialog.ActionListener {
    public final WhatsDeleteActivity activity;

    public BatteryOptimizationListener(WhatsDeleteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftClick() {
        AnalyticsHelper.logEventWithValue(activity, StringDecoder.decode("", ""), StringDecoder.decode("", ""));
    }

    @Override
    public void onRightClick() {
        AnalyticsHelper.logEventWithValue(activity, StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        // The direct per-app request is tried first; when nothing on the device resolves it, the
        // general battery optimization settings list is opened instead, which needs no package
        // data.
        Intent intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        if (!SystemUtils.canResolveIntent(activity, intent)) {
            intent = new Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS);
        }
        try {
            // startActivity can still throw even after the resolve check, so the failure is logged
            // instead of crashing the screen.
            activity.startActivity(intent);
        } catch (Exception e) {
            AppLogger.logError(e);
        }
    }
}
