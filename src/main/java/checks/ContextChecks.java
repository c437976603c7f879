package checks;

import android.content.Context;

import share.ShareHelper;

/** Who the ad policy prompt leaves out: users without ads (ad free) have no ads to agree to. */
public final class ContextChecks {
    private ContextChecks() {
    }

    public static boolean isExcluded(Context context) {
        return ShareHelper.isAdFree(context);
    }
}
