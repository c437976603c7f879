package statusview;

/**
 * A status list page (recent statuses' RecentStatusFragment) as its presenter and adapters see it:
 * they hold the page under this type and reach its members through the page's class.
 */
public interface StatusListView {
}
