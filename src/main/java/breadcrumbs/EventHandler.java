package breadcrumbs;

import providers.ProviderListener;

/** A breadcrumb handler registered with a breadcrumb source. */
public interface EventHandler extends ProviderListener {
}
