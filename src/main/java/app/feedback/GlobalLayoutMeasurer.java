package app.feedback;

import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import measure.HeightCallback;
import whatsapp.scan.whatscan.ui.activity.MainActivity;
import whatsapp.scan.whatscan.util.AppLogger;
import strings.StringDecoder;

/**
 * A {@link ViewTreeObserver.OnGlobalLayoutListener} that fires once (self-removing)
 * and measures the maximum height across a set of view groups. When every
 * registered group has completed its layout pass, the result is delivered
 * through the supplied callback.
 */
public class GlobalLayoutMeasurer implements ViewTreeObserver.OnGlobalLayoutListener {

    /** The view group whose global layout completion this instance listens to. */
    public final ViewGroup group;

    /** Shared array holding the current maximum height at index 0. */
    public final int[] maxHeights;

    /** Shared array holding the number of groups that have reported in. */
    public final int[] counts;

    /** The complete set of groups being measured. */
    public final ViewGroup[] groups;

    /** Deferred result delivery. */
    public final HeightCallback callback;

    /**
     * Constructs a new {@code GlobalLayoutMeasurer}.
     *
     * @param enclosing      the hosting MainActivity
     * @param group          the specific {@link ViewGroup} whose layout this listener waits for
     * @param maxHeights     single-element array used as a mutable integer to track the max height
     * @param counts         single-element array used as a mutable counter for completed groups
     * @param groups         the full set of groups that participate in this measurement pass
     * @param callback       callback invoked when every group has finished layout
     */
    public GlobalLayoutMeasurer(MainActivity enclosing,
                                ViewGroup group,
                                int[] maxHeights,
                                int[] counts,
                                ViewGroup[] groups,
                                HeightCallback callback) {
        this.group = group;
        this.maxHeights = maxHeights;
        this.counts = counts;
        this.groups = groups;
        this.callback = callback;
    }

    /**
     * Called when the group's view tree has been laid out.
     * Measures the group's height, updates the running maximum,
     * removes itself as a listener, and notifies the callback when
     * all participating groups have reported in.
     */
    @Override
    public void onGlobalLayout() {
        try {
            // Log the hash code of the group being measured
            String logMsg = StringDecoder.decode("", "") + group.hashCode();
            AppLogger.logDebug(logMsg);

            int h = group.getMeasuredHeight();

            // Remove self to ensure this fires only once per group
            group.getViewTreeObserver().removeOnGlobalLayoutListener(this);

            // Update the shared max-height value (mutable array index 0)
            maxHeights[0] = Math.max(h, maxHeights[0]);

            // Increment the shared completion counter (mutable array index 0)
            counts[0]++;

            // When every group has reported, deliver the accumulated maxHeight
            if (counts[0] == groups.length) {
                callback.onHeightChanged(maxHeights[0]);
            }
        } catch (Exception e) {
            AppLogger.logError(e);
        }
    }

}
