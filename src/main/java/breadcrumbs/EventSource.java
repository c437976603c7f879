package breadcrumbs;

import providers.SettingsProvider;

/** A breadcrumb source. */
public interface EventSource extends SettingsProvider {
}
