/*
 * Writes a message to a file through ShareHelper when logging is enabled, and after a successful
 * write also records the file name and message through AppLogger.
 */
package app.log3;

import android.content.Context;

import share.ShareHelper;

import whatsapp.scan.whatscan.util.AppLogger;

import strings.StringDecoder;

public class LogWriter {

    public static String logFileName;

    public static int verboseLevel;
    public static int debugLevel;
    public static int infoLevel;


    static {
        logFileName = StringDecoder.decode("", "");

        verboseLevel = 0;
    }


    /**
     * Starts at -1, so logging stays off until something sets this to exactly 1; any other value
     * also counts as disabled.
     */
    public static int enabledState = -1;

    public static boolean isEnabled() {
        return enabledState == 1;
    }



    /**
     * Returns silently on a null context or when disabled; the AppLogger line is emitted only if
     * writeFile reports success.
     */
    public static void writeLog(Context context, String message) {
        if (context == null) return;

        if (!isEnabled()) return;

        String file_name = StringDecoder.decode("","");

        String file_content = file_name+StringDecoder.decode("","") + message;

        boolean result = ShareHelper.writeFile(context, file_name, message, file_content);

        if (result) {
            AppLogger.logPair(logFileName, StringDecoder.decode("","") + file_name + StringDecoder.decode("","") + message);
        }
    }

}
