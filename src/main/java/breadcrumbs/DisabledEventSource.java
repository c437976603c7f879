package breadcrumbs;

import providers.SettingsProvider;

/** The breadcrumb source while analytics is not available: it has no breadcrumbs to hand on. */
public class DisabledEventSource implements SettingsProvider {
    @Override
    public void enqueueEvent(EventHandler handler) {
        // nothing to hand on: the registering proxy keeps the handler for the source that replaces this one
    }
}
