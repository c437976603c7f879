package adview;

import android.app.Activity;

import unitconfig.UnitConfig;

/** An ad unit of a request list: the ads' unitconfig.UnitConfig under the home screen's name. */
public class AdTrackingListener extends UnitConfig {
    public AdTrackingListener(Activity activity, String unit) {
        super(activity, unit);
    }
}
