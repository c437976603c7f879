package mediation;

import android.app.Activity;

import pairedunit.PairedUnitConfig;

/** A mediation app id with its ad unit: the ads' pairedunit.PairedUnitConfig under the home screen's name. */
public class AdEventConfig extends PairedUnitConfig {
    public AdEventConfig(Activity activity, String appId, String unit) {
        super(activity, appId, unit);
    }
}
