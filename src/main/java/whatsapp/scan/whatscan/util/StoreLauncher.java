/*
 * Launches an activity for a URI made of a fixed prefix followed by this app's package name,
 * through one lazily created shared instance.
 */
package whatsapp.scan.whatscan.util;

import strings.StringDecoder;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.log2.Logger;

public class StoreLauncher {
    public static StoreLauncher instance;

    public static StoreLauncher getInstance() {
        if (instance == null) {
            instance = new StoreLauncher();
        }
        return instance;
    }

    public void openStoreListing(Context context) {
        try {
            String appPackageName =context.getPackageName();
            Intent storeIntent = new Intent(StringDecoder.decode("", ""));
                storeIntent.setData(Uri.parse(StringDecoder.decode("", "")+appPackageName));
            context.startActivity(storeIntent);

        } catch (Exception e) {
            e.printStackTrace();
            Logger.getInstance().logException(e);
        } catch (Error e) {
            e.printStackTrace();
            Logger.getInstance().logException(e);
        }
    }
}
