/*
 * Holds the state built when the crash reporter starts: a settings provider and a crumb source,
 * each starting as a default or empty implementation, and a list of provider listeners. The two
 * providers are volatile and not final, so a replacement written on one thread is visible to
 * others. The constructor hands an ActionDispatcher bound to this object to the deferred analytics
 * value, to run once analytics becomes available.
 */
package crashlytics;

import java.util.ArrayList;
import java.util.List;

import analytics.AnalyticsBridge;

import app.dispatch2.ActionDispatcher;

import appcore.EmptyCrumbSource;

import components.OptionalValue;

import crumbs.CrumbSource;

import deferred.DeferredValue;

import providers.DefaultSettingsProvider;
import providers.ProviderListener;
import providers.SettingsProvider;

public class CrashlyticsInitializer {
    public final List<ProviderListener> listeners;
    public final DeferredValue<AnalyticsBridge> analyticsProvider;
    public volatile SettingsProvider settingsProvider;
    public volatile CrumbSource breadcrumbSource;

    public CrashlyticsInitializer(DeferredValue<AnalyticsBridge> analyticsRegistered) {
        SettingsProvider settingsProvider = new DefaultSettingsProvider();
        CrumbSource breadcrumbSource = new EmptyCrumbSource();
        this.analyticsProvider = analyticsRegistered;
        this.settingsProvider = settingsProvider;
        this.listeners = new ArrayList();
        this.breadcrumbSource = breadcrumbSource;
        // The next line casts the deferred value to OptionalValue, so a DeferredValue that is not
        // one fails construction with a ClassCastException after every field has been assigned.
        ActionDispatcher dispatcher = new ActionDispatcher(this, 5);
        ((OptionalValue) analyticsRegistered).onAvailable(dispatcher);
    }
}
