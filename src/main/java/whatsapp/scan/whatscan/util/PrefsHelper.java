package whatsapp.scan.whatscan.util;

import strings.StringDecoder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;

public class PrefsHelper {

    public static SharedPreferences prefs;

    public static SharedPreferences getPrefs(Context context) {
        if (prefs == null) {
            String name = StringDecoder.decode("", "");
            Context deviceContext = context;
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N && !context.isDeviceProtectedStorage()) {
                deviceContext = context.createDeviceProtectedStorageContext();
                // use original preference if it exists
                deviceContext.moveSharedPreferencesFrom(context, name);
            }
            if (deviceContext == null) {
                deviceContext = context;
            }
            prefs = deviceContext.getSharedPreferences(StringDecoder.decode("", ""), Context.MODE_PRIVATE);
        }
        return prefs;
    }

    public static void openAppSettings(Activity activity, int requestCode) {
        Intent intent;
        try {
            intent = new Intent(StringDecoder.decode("", ""));
            intent.setData(Uri.fromParts(StringDecoder.decode("", ""), StringDecoder.decode("", ""), null));
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        if (activity == null) {
            return;
        }

        try {
            if (requestCode != -1) {
                activity.startActivityForResult(intent, requestCode);
            } else {
                activity.startActivity(intent);
            }
        } catch (Throwable ex) {
        }
    }
}
