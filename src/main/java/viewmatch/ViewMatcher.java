/*
 * Holds the Predicate interface by which code tests one view at a time.
 */
package viewmatch;

import android.view.View;

/** Picks views. */
public final class ViewMatcher {

    private ViewMatcher() {
    }

    public interface Predicate {
        boolean matches(View view);
    }
}
