package storage;

import android.content.Context;

import java.io.File;

import strings.StringDecoder;

import whatsapp.scan.whatscan.MyApp;

/** The app's folders under its files folder, and its log file's name. */
public class StoragePaths {

    public static final String logFileName = StringDecoder.decode("", "");

    /** The path of the named folder in the app's files folder, made when missing. */
    public static String getPath(Context context, String name) {
        File dir = new File(context.getFilesDir(), name);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getPath();
    }

    /** The folder of the log files. */
    public static File getLogDir() {
        return new File(MyApp.appContext.getFilesDir(), StringDecoder.decode("", ""));
    }
}
