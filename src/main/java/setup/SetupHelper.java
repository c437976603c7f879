package setup;

import vf.AdConfig;

import app.update.UpdateChecker;

import updater.DownloadHelper;

/** The start's setup: the update checker's helper; and whether the ads are off (the splash then loads none). */
public final class SetupHelper {

    private SetupHelper() {
    }

    public static void init() {
        if (UpdateChecker.downloadHelper == null) {
            UpdateChecker.downloadHelper = new DownloadHelper();
        }
    }

    public static boolean isDefaultFlow() {
        return AdConfig.isAdFreeMode();
    }
}
