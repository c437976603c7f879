/*
 * Passes each recorded message unchanged to AppLogger's debug logging call.
 */
package logging;

import whatsapp.scan.whatscan.util.AppLogger;

// 写入应用日志的一条消息
public final class MessageLog {
    private MessageLog() {
    }

    public static void record(String message) {
        AppLogger.logDebug(message);
    }
}
