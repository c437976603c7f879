package app.feedback;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Forwards the touch events of a view to a {@link GestureDetector}
 * without consuming them.
 */
public final class GestureTouchListener
        implements View.OnTouchListener {

    /** Detector that receives every touch event. */
    public final GestureDetector detector;

    /**
     * @param detector the {@link GestureDetector} to forward events to
     */
    public GestureTouchListener(final GestureDetector detector) {
        this.detector = detector;
    }

    @Override
    public final boolean onTouch(final View view,
                                 final MotionEvent event) {
        detector.onTouchEvent(event);
        return false;
    }
}
