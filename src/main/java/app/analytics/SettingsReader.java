package app.analytics;

import android.os.Bundle;

/** Takes the app's analytics events: the app id they are logged under, their name and parameters. */
public interface SettingsReader {
    void logEvent(String appId, String name, Bundle params);
}
