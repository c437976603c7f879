package savedstatus;

import java.util.List;

import app.keys.StatusItem;
import statusfiles.StatusFileUtils;
import whatsapp.scan.whatscan.ui.activity.staussaver.saved.SavedStatusActivity;

/** Loads the saved statuses list of the saved-statuses screen. */
public final class SavedStatusLoader {

    private SavedStatusLoader() {
    }

    /** The statuses saved in the app's folder, newest first. */
    public static List<StatusItem> loadSaved(SavedStatusActivity activity) {
        return StatusFileUtils.listSavedStatuses(activity);
    }
}
