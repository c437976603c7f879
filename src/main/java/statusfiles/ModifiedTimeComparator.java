package statusfiles;

import java.util.Comparator;

import app.keys.StatusItem;

/** Orders statuses newest first, by the time they were last modified. */
public class ModifiedTimeComparator implements Comparator<StatusItem> {
    @Override
    public int compare(StatusItem first, StatusItem second) {
        return Long.compare(second.lastModified, first.lastModified);
    }
}
