package appcore;

import android.os.Bundle;
import android.util.Log;

import crumbs.CrumbSource;

/** The event logger while analytics is not available: the event is dropped. */
public class EmptyCrumbSource implements CrumbSource {
    @Override
    public void logEvent(String name, Bundle params) {
        Log.d("FirebaseCrashlytics", "Skipping logging Crashlytics event to Firebase, no Firebase Analytics");
    }
}
