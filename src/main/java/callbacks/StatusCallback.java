package callbacks;

/** A saved statuses page told that its list changed (an item was deleted). */
public interface StatusCallback {
    void onItemsChanged();
}
