/*
 * Holds only static state and cannot be instantiated; the cache starts as a null string and an
 * empty set.
 */
package helpers;

import java.util.HashSet;
import java.util.Set;

// 系统设置里已启用的通知监听器：按原始设置字符串缓存解析出的包名集合
public final class NavigationHelper {
    public static final Object lock = new Object();
    public static String cachedListeners;
    public static Set<String> cachedPackages = new HashSet<>();

    private NavigationHelper() {
    }
}
