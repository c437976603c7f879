package providers;

import breadcrumbs.DisabledEventSource;

/** The breadcrumb source the crash reporter starts with: the disabled one. */
public class DefaultSettingsProvider extends DisabledEventSource {
}
