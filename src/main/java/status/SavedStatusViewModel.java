package status;

import androidx.lifecycle.ViewModel;

import java.util.List;

import app.keys.StatusItem;

/** The saved statuses screen's list, kept across its pages and configuration changes. */
public class SavedStatusViewModel extends ViewModel {
    /** The saved statuses, newest first (null until first loaded). */
    public List<StatusItem> statuses;
}
