/*
 * Tells a listener when a given view becomes visible or hidden.
 */
package ads.callback;

import android.view.View;

public interface ViewCallback {
    void onViewVisibilityChanged(View view, boolean isVisible);
}
