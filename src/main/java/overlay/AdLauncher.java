package overlay;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import adutil.IntentUtils;

/** Opens what an ad's click leads to (LauncherIntentInfo's intent, with its extras). */
public class AdLauncher {
    /** Starts info's intent from context; listener (when a Runnable) runs once it started. */
    public static boolean launch(Context context, LauncherIntentInfo info, Object listener, Bundle extras) {
        if (info == null || info.intent == null) {
            return false;
        }
        Intent intent = new Intent(info.intent);
        if (extras != null) {
            intent.putExtras(extras);
        }
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        boolean started = IntentUtils.startIntent(context, intent);
        if (started && listener instanceof Runnable) {
            ((Runnable) listener).run();
        }
        return started;
    }
}
