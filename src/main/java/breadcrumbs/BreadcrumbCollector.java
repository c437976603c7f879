/*
 * Collects breadcrumb handlers in a list, either directly or through enqueueEvent, and turns each
 * analytics event into one JSON string that is passed to every handler.
 */
package breadcrumbs;

import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import providers.ProviderListener;
import providers.SettingsProvider;

/** Turns the analytics events it receives into breadcrumbs for the registered handlers. */
public class BreadcrumbCollector implements SettingsProvider {

    /**
     * Copy-on-write lets a handler register while onEvent is looping; the loop keeps going over
     * the list as it was when it started.
     */
    private final List<ProviderListener> handlers = new CopyOnWriteArrayList<>();

    public void register(ProviderListener handler) {
        // Duplicates are not filtered, so a handler registered twice gets each breadcrumb twice.
        handlers.add(handler);
    }

    @Override
    public void enqueueEvent(EventHandler handler) {
        register(handler);
    }

    /** An analytics event: handed to each handler as {"name": ..., "parameters": {...}}. */
    public void onEvent(String name, Bundle params) {
        JSONObject breadcrumb = new JSONObject();
        JSONObject parameters = new JSONObject();
        try {
            if (params != null) {
                for (String key : params.keySet()) {
                    // JSONObject.wrap converts each bundle value; a value it cannot convert
                    // becomes null, and putting null removes that key.
                    parameters.put(key, JSONObject.wrap(params.get(key)));
                }
            }
            breadcrumb.put("name", name);
            breadcrumb.put("parameters", parameters);
        } catch (JSONException e) {
            // Any JSON error drops the whole event, and no handler is called.
            return;
        }
        String json = breadcrumb.toString();
        for (ProviderListener handler : handlers) {
            handler.handleBreadcrumb(json);
        }
    }
}
