package adlistener;

import admodel.AdError;

/** Told that a waterfall failed (every request failed, or ads are off). */
public interface AdErrorCallback {
    void onAdLoadFailed(AdError error);
}
