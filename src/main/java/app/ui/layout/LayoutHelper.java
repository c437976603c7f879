/*
 * Adds a view centred in a RelativeLayout or FrameLayout container. Its width and height come from
 * the video player's current show type: wrap-content for any non-default type, match-parent for
 * the default.
 */
package app.ui.layout;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.shuyu.gsyvideoplayer.utils.GSYVideoType;

public class LayoutHelper {
    public com.shuyu.gsyvideoplayer.render.view.a renderView;

    public static void addCentered(ViewGroup container, View view) {

        boolean fullscreen = GSYVideoType.getShowType() != GSYVideoType.SCREEN_TYPE_DEFAULT;
        int size = fullscreen ? ViewGroup.LayoutParams.WRAP_CONTENT
                : ViewGroup.LayoutParams.MATCH_PARENT;

        // Each supported container uses its own LayoutParams type for centring; other container
        // types are left unchanged and the view is not added.
        if (container instanceof android.widget.RelativeLayout) {
            android.widget.RelativeLayout.LayoutParams lp;
            lp = new android.widget.RelativeLayout.LayoutParams(size, size);
            lp.addRule(android.widget.RelativeLayout.CENTER_IN_PARENT);
            container.addView(view, lp);

        } else if (container instanceof android.widget.FrameLayout) {
            android.widget.FrameLayout.LayoutParams lp;
            lp = new android.widget.FrameLayout.LayoutParams(size, size);
            lp.gravity = android.view.Gravity.CENTER;
            container.addView(view, lp);
        }
    }
}
