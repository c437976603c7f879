package whatsapp.scan.whatscan.util;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import crashlytics.CrashlyticsLogger;
import b8.ShareHelper;
import bc.CollectionUtils;
import c0.FeatureFlags;
import cb.ViewUtils;
import cj.StoragePaths;
import strings.StringDecoder;
import app.io.AdOverlayHandler;
import pi.CrashReporter;
import app.gdpr.GdprHelper;
import app.shapes.corner.CornerTreatment;

import whatsapp.scan.whatscan.MyApp;

public class AppLogger {

    public static boolean initialized = false;

    public static void logVerbose(String str) {
        try {
            initLogger();
            String log = StringDecoder.decode("", "") + Thread.currentThread().getName() + StringDecoder.decode("", "") + str;
            CrashReporter.log(log);
        } catch (Exception | Error e) {
            e.printStackTrace();
        }
    }

    public static void logDebug(String str) {
        try {
            initLogger();
            String log = StringDecoder.decode("","") + Thread.currentThread().getName() + StringDecoder.decode("","") + str;
            y4.c_2.a(log);
            CrashReporter.log(log);
        } catch (Exception | Error e) {
            e.printStackTrace();
        }
    }

    public static void logTagged(String tag, String str) {
        try {
            initLogger();
            String log = StringDecoder.decode("","") + tag + StringDecoder.decode("","") + str;
            y4.c_2.a(log);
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

    public static void logWithThread(String str) {
        try {
            String log = StringDecoder.decode("","") + Thread.currentThread().getName() + StringDecoder.decode("","")+ str;
            CrashReporter.log(log);
        } catch (Exception | Error e) {
            e.printStackTrace();
        }
    }

    public static void logPair(String key, String val) {
        try {
            CrashReporter.log(StringDecoder.decode("","") + key + StringDecoder.decode("","") + val);
        } catch (Exception | Error e) {
            e.printStackTrace();
        }
    }

    public static void logError(Throwable throwable) {
        try {
            initLogger();
            y4.c_2.b(throwable.getMessage(), throwable);
            CrashReporter.logException(throwable);
        } catch (Exception | Error e) {
            e.printStackTrace();
        }
    }

    public static void initLogger() {
        File file = StoragePaths.getLogDir();
        // Sets up the file logger again when it was never set up or its folder is gone
        if (!initialized || !file.exists()) {
            y4.a.a_2 configBuilder = new y4.a.a_2();
            configBuilder.a = StringDecoder.decode("","");

            if (configBuilder.b == null) {
                Map defaultCache = a5.a.a;
                configBuilder.b = new CollectionUtils();
            }
            if (configBuilder.c == null) {
                Map defaultCache = a5.a.a;
                configBuilder.c = new nb.b_2();
            }
            if (configBuilder.d == null) {
                Map defaultCache = a5.a.a;
                configBuilder.d = new CornerTreatment();
            }
            if (configBuilder.e == null) {
                Map defaultCache = a5.a.a;
                configBuilder.e = new ViewUtils();
            }
            if (configBuilder.f == null) {
                Map defaultCache = a5.a.a;
                configBuilder.f = new GdprHelper();
            }
            if (configBuilder.g == null) {
                Map defaultCache = a5.a.a;
                configBuilder.g = new AdOverlayHandler();
            }
            if (configBuilder.h == null) {
                configBuilder.h = new HashMap<>(a5.a.a);
            }
            y4.a config = new y4.a(configBuilder);

            d5.a.b_2 printerBuilder = new d5.a.b_2(StoragePaths.getFolderPath(MyApp.appContext, StringDecoder.decode("","")));
            printerBuilder.b = new g5.a() {
                @Override
                public String c(int i, long j) {
                    return StoragePaths.logFileName;
                }

                @Override
                public boolean b() {
                    return false;
                }
            };

            printerBuilder.d = new f5.b_2(864000000L);
            printerBuilder.e = new z4.b_2(StringDecoder.decode("",""));
            if (printerBuilder.b == null) {
                Map defaultCache = a5.a.a;
                printerBuilder.b = new a2.p_2("log");
            }
            if (printerBuilder.c == null) {
                Map defaultCache = a5.a.a;
                printerBuilder.c = new ShareHelper(1048576L);
            }
            if (printerBuilder.d == null) {
                Map defaultCache = a5.a.a;
                printerBuilder.d = new FeatureFlags();
            }
            c5.a[] printers = new c5.a[1];
            printers[0] = new d5.a(printerBuilder);

            if (y4.c_2.b) {
                a5.b_2.a.b("XLog is already initialized, do not initialize again");
            }
            y4.c_2.b = true;
            y4.c_2.a = new y4.b_2(config, new ad.c_2(printers));
        }
        initialized = true;
    }

    public static void logCaughtException(Exception e) {
        try {
            y4.c_2.b(e.getMessage(), e);
            CrashlyticsLogger.getInstance().recordException(e);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
