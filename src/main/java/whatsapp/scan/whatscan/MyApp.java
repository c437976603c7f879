package whatsapp.scan.whatscan;

import android.app.Application;
import android.content.Context;

import com.lib.flutter.encrypt.FlutterAppApi;
import com.lib.flutter.encrypt.LifecycleCallbacks;

import app.flutter.FlutterBridge;
import io.flutter.embedding.engine.dart.DartMessenger;
import lifecycle.ActivityLifecycleTracker;
import network.ConnectivityChecker;
import whatsapp.scan.whatscan.util.LanguageUtils;

public class MyApp extends Application {

    public static MyApp instance;
    public static Context appContext;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        appContext = getApplicationContext();
        // the language chosen at an earlier start
        ConnectivityChecker settings = ConnectivityChecker.getInstance(this);
        if (settings.languageSelected) {
            LanguageUtils.applyLanguage(this, settings.languageCode);
        }
        // fills ActivityStack and hands the lifecycle events on to the screens' Rx lifecycle subjects
        registerActivityLifecycleCallbacks(new ActivityLifecycleTracker());
        registerActivityLifecycleCallbacks(new whatsapp.scan.whatscan.util.ApplicationLife());
        // the Flutter side attaches through its engine's messenger (a stand-in, stubs/io/flutter): the bridge sends
        // the activities' lifecycle, the splash's and the ads' results over it
        FlutterBridge.api = FlutterAppApi.instance = new FlutterAppApi(new DartMessenger());
        // the Flutter side's calls on it reach the splash's, the language guide's and the app settings' handlers
        com.lib.flutter.encrypt.NativeSplashApi.Companion.setUp(FlutterBridge.api.binaryMessenger);
        com.lib.flutter.encrypt.NativeGuideLanApi.Companion.setUp(FlutterBridge.api.binaryMessenger);
        com.lib.flutter.encrypt.NativeAppGlobalApi.Companion.setUp(FlutterBridge.api.binaryMessenger,
                new com.lib.flutter.encrypt.AppGlobalSettings(this));
        registerActivityLifecycleCallbacks(new LifecycleCallbacks(FlutterBridge.api));
    }
}
