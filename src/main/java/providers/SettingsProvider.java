package providers;

import breadcrumbs.EventHandler;

/** The source of the crash reporter's breadcrumbs: it hands them to the handlers registered with it. */
public interface SettingsProvider {
    void enqueueEvent(EventHandler handler);
}
