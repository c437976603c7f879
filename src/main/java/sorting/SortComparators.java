package sorting;

import java.util.Comparator;

import app.keys.StatusItem;
import statusfiles.ModifiedTimeComparator;

/** The orders of the status lists. */
public final class SortComparators {

    /** Newest first. */
    public static final Comparator<StatusItem> MODIFIED = new ModifiedTimeComparator();

    private SortComparators() {
    }
}
