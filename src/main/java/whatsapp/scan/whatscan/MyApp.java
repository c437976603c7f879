package whatsapp.scan.whatscan;

import android.app.Application;
import android.content.Context;

import lifecycle.ActivityLifecycleTracker;

public class MyApp extends Application {

    public static MyApp instance;
    public static Context appContext;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        appContext = getApplicationContext();
        // fills ActivityStack and hands the lifecycle events on to the screens' Rx lifecycle subjects
        registerActivityLifecycleCallbacks(new ActivityLifecycleTracker());
        registerActivityLifecycleCallbacks(new whatsapp.scan.whatscan.util.ApplicationLife());
    }
}
