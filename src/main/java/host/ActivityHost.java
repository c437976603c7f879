package host;

import android.view.View;

/** A screen that hosts an ad: the view the ad goes into, and whether one may be shown now. */
public interface ActivityHost {
    View getContainerView();

    boolean isShowAllowed();
}
