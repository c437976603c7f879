package providers;

/** Gets the crash reporter's breadcrumbs (analytics events, as JSON). */
public interface ProviderListener {
    void handleBreadcrumb(String breadcrumb);
}
