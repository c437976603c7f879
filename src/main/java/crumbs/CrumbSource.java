package crumbs;

import android.os.Bundle;

/** Logs an analytics event for the crash reporter. */
public interface CrumbSource {
    void logEvent(String name, Bundle params);
}
