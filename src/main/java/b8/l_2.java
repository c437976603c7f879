package b8;

import android.text.TextUtils;

import java.util.List;

import admodel.AdRequest;
import config.AdBundle;

/**
 * The app's waterfall step builder that the shrinker merged into b8.l_2 (GdprHelper's addType*Events call it as K):
 * the step of an adapter class for an ad unit.
 */
public final class l_2 {

    private l_2() {
    }

    /**
     * Adds to requests the step that loads the ad unit tag with the adapter class adapterClassName (default
     * parameters) and gives it back; an empty tag adds nothing and gives null.
     */
    public static AdRequest K(String adapterClassName, String tag, List<Object> requests) {
        if (TextUtils.isEmpty(tag)) {
            return null;
        }
        AdRequest request = new AdRequest(adapterClassName, tag, new AdBundle(tag, 4));
        requests.add(request);
        return request;
    }
}
