package overlay;

import android.content.Intent;
import android.os.Bundle;

/** What an ad's click opens: its intent, whether to start it from the ad's activity, and extras to add. */
public class LauncherIntentInfo {
    public final Intent intent;
    public final boolean useActivityContext;
    public final Bundle launcherExtras;

    public LauncherIntentInfo(Intent intent, boolean useActivityContext, Bundle launcherExtras) {
        this.intent = intent;
        this.useActivityContext = useActivityContext;
        this.launcherExtras = launcherExtras;
    }
}
