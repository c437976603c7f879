package f4;

import android.app.Activity;

/** Told when an activity is attached to the object (GdprHelper implements it; it needs no activity). */
public interface g {

    void onActivityAttached(Activity activity);
}
