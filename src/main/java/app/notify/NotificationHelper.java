/*
 * Static helpers around the notification-listener component ChatService. They check whether the
 * system granted it access and read a cached feature switch. They also cycle the component off and
 * on and open the screen where the user grants access. The access check keeps a parsed cache in
 * NavigationHelper under its lock, and the switch caches in enabledCache.
 */
package app.notify;

import statusfiles.StatusFileUtils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;

import androidx.fragment.app.Fragment;

import helpers.NavigationHelper;

import java.util.HashSet;
import java.util.Set;

import strings.StringDecoder;
import whatsapp.scan.whatscan.MyApp;
import whatsapp.scan.whatscan.base.event.Event;
import whatsapp.scan.whatscan.service.ChatService;
import whatsapp.scan.whatscan.util.AnalyticsHelper;
import whatsapp.scan.whatscan.util.SharedPrefs;
import whatsapp.scan.whatscan.util.SystemUtils;

public class NotificationHelper extends StatusFileUtils {
    public static final String listenerKey = StringDecoder.decode("", "");

    // -1 表示尚未从配置中读取
    public static int enabledCache = -1;

    // 解析系统已启用的通知监听器，按原始设置字符串缓存包名集合
    public static boolean isNotificationListenerEnabled(Context context) {
        // Colon-separated flattened component names of all granted listeners, or null when unset.
        String enabledListeners = Settings.Secure.getString(context.getContentResolver(), "enabled_notification_listeners");
        Set<String> packages;
        synchronized (NavigationHelper.lock) {
            // Reparses only when the raw string changed, so unchanged settings reuse the cached
            // set; a null setting keeps the previous set.
            if (enabledListeners != null && !enabledListeners.equals(NavigationHelper.cachedListeners)) {
                // The -1 limit keeps trailing empty pieces. unflattenFromString returns null for
                // them because they lack a slash, so they are skipped.
                String[] components = enabledListeners.split(":", -1);
                HashSet<String> packageNames = new HashSet<>(components.length);
                for (String component : components) {
                    ComponentName name = ComponentName.unflattenFromString(component);
                    if (name != null) {
                        packageNames.add(name.getPackageName());
                    }
                }
                NavigationHelper.cachedPackages = packageNames;
                NavigationHelper.cachedListeners = enabledListeners;
            }
            packages = NavigationHelper.cachedPackages;
        }
        // Only the package is compared, so any listener component of this app makes the result
        // true.
        return packages.contains(context.getPackageName());
    }

    /**
     * Tri-state cache: -1 means not yet read, then 1 or 0 from the preference, which defaults to
     * false. After the first load the preference is not read again.
     */
    public static boolean isFeatureEnabled() {
        if (enabledCache == -1)
            enabledCache = SharedPrefs.getInstance().getBoolean2(MyApp.instance, StringDecoder.decode("", ""), false) ? 1 : 0;
        return enabledCache == 1;
    }

    public static void restartChatService(Context context) {
        PackageManager pm = context.getPackageManager();
        // State 2 disables and state 1 re-enables the component, with flag 1 (DONT_KILL_APP)
        // keeping the process alive.
        pm.setComponentEnabledSetting(new ComponentName(context.getApplicationContext(), ChatService.class), 2, 1);
        pm.setComponentEnabledSetting(new ComponentName(context.getApplicationContext(), ChatService.class), 1, 1);
        Event.getInstance().post(context, StringDecoder.decode("", ""));
    }

    public static void requestNotificationAccess(Fragment fragment, int code) {
        // On API 30 and above, a dedicated intent is tried first. If it does not resolve, an
        // analytics event is logged and the generic fallback runs.
        if (Build.VERSION.SDK_INT >= 30) {
            Intent intent = new Intent(StringDecoder.decode("", ""));
            intent.putExtra(StringDecoder.decode("", ""), new ComponentName(fragment.getActivity().getPackageName(), ChatService.class.getName()).flattenToString());
            if (SystemUtils.canResolveIntent(fragment.requireContext(), intent)) {
                fragment.startActivityForResult(intent, code, (Bundle) null);
                return;
            }
            AnalyticsHelper.logEventWithValue(fragment.getActivity(), StringDecoder.decode("",""), StringDecoder.decode("",""));
        }
        // The fallback passes the component name twice, as a plain extra and inside a Bundle. If
        // it does not resolve, nothing happens.
        String cn = new ComponentName(fragment.getActivity().getPackageName(), ChatService.class.getName()).flattenToString();
        Intent intent = new Intent(StringDecoder.decode("",""));
        intent.putExtra(StringDecoder.decode("",""), cn);
        Bundle extras = new Bundle();
        extras.putString(StringDecoder.decode("",""), cn);
        intent.putExtra(StringDecoder.decode("", ""), extras);
        if (SystemUtils.canResolveIntent(fragment.requireContext(), intent)) {
            fragment.startActivityForResult(intent, code, (Bundle) null);
        }
    }
}
