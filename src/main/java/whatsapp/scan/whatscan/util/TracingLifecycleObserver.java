/*
 * Records WebView traces while its lifecycle owner is started, on API 28 and above only. onStart
 * begins tracing every category until the buffer fills, keeping the config in TracingConfigHolder.
 * onStop stops tracing and writes the data through a content URI to a file in the app's external
 * documents folder.
 */
package whatsapp.scan.whatscan.util;

import android.app.Application;
import android.os.Build;
import android.os.Environment;
import android.webkit.TracingConfig;
import android.webkit.TracingController;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.OutputStream;
import java.util.concurrent.Executors;

import strings.StringDecoder;

import whatsapp.scan.whatscan.MyApp;

class TracingLifecycleObserver implements DefaultLifecycleObserver {
    @Override
    public void onCreate(LifecycleOwner owner) {
    }

    @Override
    public void onStart(LifecycleOwner owner) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            TracingConfigHolder.tracingConfig = new TracingConfig.Builder()
                    .setTracingMode(TracingConfig.RECORD_UNTIL_FULL)
                    .addCategories(TracingConfig.CATEGORIES_ALL)
                    .build();
            TracingController.getInstance().start(TracingConfigHolder.tracingConfig);
        }
    }

    @Override
    public void onResume(LifecycleOwner owner) {
    }

    @Override
    public void onPause(LifecycleOwner owner) {
    }

    @Override
    public void onStop(LifecycleOwner owner) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            Application context = MyApp.instance;
            File file = new File(MyApp.instance.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS).getAbsoluteFile(), StringDecoder.decode("", ""));
            OutputStream outputStream = null;
            // If the URI cannot be opened, the stream stays null, yet stop is still called so
            // tracing ends.
            try {
                outputStream = context.getContentResolver().openOutputStream(FileUtils.getProviderUri(context, file));
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            // Each stop creates a new single-thread executor, on which the trace data is written
            // to the stream.
            TracingController.getInstance().stop(outputStream, Executors.newSingleThreadExecutor());
        }
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
    }
}
