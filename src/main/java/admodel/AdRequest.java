package admodel;

import config.AdBundle;

/**
 * One step of an ad waterfall: the adapter class the loader creates by reflection (className), the order tag
 * given in the remote list, and the settings the adapter reads (under the names bundle, adConfig, adBundle
 * and config).
 */
public class AdRequest {
    public final String className;
    public final String tag;
    public final AdBundle bundle;
    public final AdBundle adConfig;
    public final AdBundle adBundle;
    public final AdBundle config;

    public AdRequest(String className, String tag, AdBundle bundle) {
        this.className = className;
        this.tag = tag;
        this.bundle = bundle;
        this.adConfig = bundle;
        this.adBundle = bundle;
        this.config = bundle;
    }

    public AdRequest(String className, AdBundle bundle) {
        this(className, "", bundle);
    }

    @Override
    public String toString() {
        return tag + " " + className;
    }
}
