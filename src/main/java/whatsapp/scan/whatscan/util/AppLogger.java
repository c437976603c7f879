/*
 * Sends log text to a file-backed XLog logger and to CrashReporter. Most methods prefix the
 * message with the thread name or a tag, call initLogger first, and swallow any Exception or Error
 * so that logging never breaks the caller. initLogger sets the static initialized flag and builds
 * the XLog setup again whenever the directory from StoragePaths.getLogDir is missing, so the next
 * log call sets the file printer up afresh.
 */
package whatsapp.scan.whatscan.util;

import com.elvishew.xlog.LogConfiguration;
import com.elvishew.xlog.XLog;
import com.elvishew.xlog.flattener.PatternFlattener;
import com.elvishew.xlog.printer.Printer;
import com.elvishew.xlog.printer.file.FilePrinter;
import com.elvishew.xlog.printer.file.clean.FileLastModifiedCleanStrategy;
import com.elvishew.xlog.printer.file.naming.FileNameGenerator;

import java.io.File;

import crashlytics.CrashlyticsLogger;
import storage.StoragePaths;
import strings.StringDecoder;
import crash.CrashReporter;

import whatsapp.scan.whatscan.MyApp;

public class AppLogger {

    /**
     * Set by the first initLogger call and never cleared; the directory check still runs on every
     * call.
     */
    public static boolean initialized = false;

    /**
     * Goes only to CrashReporter, not to the XLog file; logInfo does the same.
     */
    public static void logVerbose(String str) {
        try {
            initLogger();
            String log = StringDecoder.decode("", "") + Thread.currentThread().getName() + StringDecoder.decode("", "") + str;
            CrashReporter.log(log);
        } catch (Exception | Error e) {
            e.printStackTrace();
        }
    }

    /**
     * Written to both the XLog file and CrashReporter with the same thread-name prefix.
     */
    public static void logDebug(String str) {
        try {
            initLogger();
            String log = StringDecoder.decode("","") + Thread.currentThread().getName() + StringDecoder.decode("","") + str;
            XLog.d(log);
            CrashReporter.log(log);
        } catch (Exception | Error e) {
            e.printStackTrace();
        }
    }

    public static void logTagged(String tag, String str) {
        try {
            initLogger();
            String log = StringDecoder.decode("","") + tag + StringDecoder.decode("","") + str;
            XLog.d(log);
            CrashReporter.log(log);
        } catch (Exception | Error e) {
            e.printStackTrace();
        }
    }

    public static void logInfo(String str) {
        try {
            initLogger();
            String log = StringDecoder.decode("","") + Thread.currentThread().getName() + StringDecoder.decode("","") + str;
            CrashReporter.log(log);
        } catch (Exception | Error e) {
            e.printStackTrace();
        }
    }

    /**
     * Does not call initLogger or touch StoragePaths; output goes to CrashReporter only.
     */
    public static void logWithThread(String str) {
        try {
            String log = StringDecoder.decode("","") + Thread.currentThread().getName() + StringDecoder.decode("","")+ str;
            CrashReporter.log(log);
        } catch (Exception | Error e) {
            e.printStackTrace();
        }
    }

    /**
     * No thread name here, only the key and value around decoded separators.
     */
    public static void logPair(String key, String val) {
        try {
            CrashReporter.log(StringDecoder.decode("","") + key + StringDecoder.decode("","") + val);
        } catch (Exception | Error e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the throwable to the XLog file and to CrashReporter's exception log.
     */
    public static void logError(Throwable throwable) {
        try {
            initLogger();
            XLog.e(throwable.getMessage(), throwable);
            CrashReporter.logException(throwable);
        } catch (Exception | Error e) {
            e.printStackTrace();
        }
    }

    public static void initLogger() {
        File file = StoragePaths.getLogDir();
        // Sets up the file logger again when it was never set up or its folder is gone
        if (!initialized || !file.exists()) {
            LogConfiguration.Builder configBuilder = new LogConfiguration.Builder();
            configBuilder.tag(StringDecoder.decode("",""));
            // the builder fills in the default formatters
            LogConfiguration config = configBuilder.build();

            FilePrinter.Builder printerBuilder = new FilePrinter.Builder(StoragePaths.getPath(MyApp.appContext, StringDecoder.decode("","")));
            // The same StoragePaths.logFileName is returned for every index and time, and the name
            // is reported as unchangeable, so all entries go to one file.
            printerBuilder.fileNameGenerator(new FileNameGenerator() {
                @Override
                public String generateFileName(int i, long j) {
                    return StoragePaths.logFileName;
                }

                @Override
                public boolean isFileNameChangeable() {
                    return false;
                }
            });

            // 864000000 ms is 10 days (864000000 / 86400000 ms per day); the cleaner removes files
            // whose last-modified time is older than that.
            printerBuilder.cleanStrategy(new FileLastModifiedCleanStrategy(864000000L));
            printerBuilder.flattener(new PatternFlattener(StringDecoder.decode("","")));
            // the builder fills in the default backup strategy
            Printer[] printers = new Printer[1];
            printers[0] = printerBuilder.build();

            XLog.init(config, printers);
        }
        initialized = true;
    }

    /**
     * Unlike logError, it does not call initLogger, sends to CrashlyticsLogger rather than
     * CrashReporter, and catches only Exception.
     */
    public static void logCaughtException(Exception e) {
        try {
            XLog.e(e.getMessage(), e);
            CrashlyticsLogger.getInstance().recordException(e);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
