// Stand-in for com.binioter:guideview (not served here): collects the settings of a guide overlay (the target
// view, the mask's alpha, the hole's corner and shape, the components shown beside it, the visibility
// listener) and builds the guide. Written from the app's calls; the names are those the app's code uses.
package com.binioter.guideview;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class GuideBuilder {

    /** Told when the guide is shown and when it is dismissed. */
    public interface b_2 {
        void a();

        void onDismiss();
    }

    View target;
    int alpha = 150;
    int corner;
    int graphStyle;
    boolean overlayTarget;
    b_2 listener;
    final List<com.binioter.guideview.b_2> components = new ArrayList<>();

    /** Sets the view the guide points at. */
    public GuideBuilder h(View view) {
        target = view;
        return this;
    }

    /** Sets the mask's alpha, 0 to 255. */
    public GuideBuilder c(int value) {
        alpha = Math.max(0, Math.min(255, value));
        return this;
    }

    /** Sets the corner radius of the hole, in pixels. */
    public GuideBuilder f(int px) {
        corner = px;
        return this;
    }

    /** Whether the mask also covers the target; when not, a touch on the target dismisses the guide and reaches the target. */
    public GuideBuilder d(boolean value) {
        overlayTarget = value;
        return this;
    }

    /** The shape of the hole: {@link MaskView#CIRCLE} or {@link MaskView#ROUND_RECT}. */
    public GuideBuilder e(int style) {
        graphStyle = style;
        return this;
    }

    /** Adds a component shown beside the target. */
    public GuideBuilder a(com.binioter.guideview.b_2 component) {
        components.add(component);
        return this;
    }

    public GuideBuilder g(b_2 visibilityListener) {
        listener = visibilityListener;
        return this;
    }

    /** Builds the guide; show it with {@link c_2#d(android.app.Activity)}. */
    public c_2 b() {
        return new c_2(this);
    }
}
