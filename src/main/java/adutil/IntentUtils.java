package adutil;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

import app.log2.Logger;

/** Starts an intent, logging (not throwing) when nothing handles it. */
public class IntentUtils {
    public static boolean startIntent(Context context, Intent intent) {
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            Logger.getInstance().logException(e);
            return false;
        }
    }
}
