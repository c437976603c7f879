package app.feedback;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Forwards the touch events of a view to a {@link GestureDetector}
 * without consuming them.
 */
public final class DetectorTouchListener implements View.OnTouchListener {

    /** Detector that receives every touch event. */
    public final GestureDetector detector;

    /**
     * Creates a {@code DetectorTouchListener} backed by the given detector.
     *
     * @param detector the {@link GestureDetector} to forward events to
     */
    public DetectorTouchListener(GestureDetector detector) {
        this.detector = detector;
    }

    /**
     * Forwards the motion event to the {@link GestureDetector} and
     * returns {@code false} so the event is not consumed.
     *
     * @param view  the view receiving the event
     * @param event the motion event to forward
     * @return {@code false} — event is not consumed
     */
    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        detector.onTouchEvent(event);
        return false;
    }
}
