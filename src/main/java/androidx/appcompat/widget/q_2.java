/*
 * Logs each event's String.valueOf form at debug level, so a null event logs as null.
 */
package androidx.appcompat.widget;

import whatsapp.scan.whatscan.util.AppLogger;

// 计费客户端的日志记录器：把计费事件写进应用日志
public final class q_2 {

    public void f(Object event) {
        AppLogger.logDebug(String.valueOf(event));
    }
}
