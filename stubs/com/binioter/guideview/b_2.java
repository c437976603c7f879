// Stand-in for com.binioter:guideview (not served here): a component of a guide, the view shown beside the
// target (anchor side, alignment and offsets), under the names the app's code uses.
package com.binioter.guideview;

import android.view.LayoutInflater;
import android.view.View;

public abstract class b_2 {

    /** The side of the target the view stands on: {@link MaskView#ANCHOR_LEFT} .. {@link MaskView#ANCHOR_OVER}. */
    public abstract int a();

    /** How the view lines up with the target: {@link MaskView#FIT_START}, {@link MaskView#FIT_END} or {@link MaskView#FIT_CENTER}. */
    public abstract int b();

    /** The component's view. */
    public abstract View c(LayoutInflater inflater);

    /** Horizontal offset in dp. */
    public abstract int d();

    /** Vertical offset in dp. */
    public abstract int e();
}
