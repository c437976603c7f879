package adservices;

import adutil.IntentUtils;
import overlay.AdLauncher;

/** The ad overlay's helpers, in one place. */
public class AdServices {
    public static final AdServices instance = new AdServices();

    public final AdLauncher launcher = new AdLauncher();
    public final IntentUtils intentUtils = new IntentUtils();
}
