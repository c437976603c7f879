/*
 * Lets a pull-to-refresh layout sit inside a horizontal pager by judging each gesture at its
 * start. A press records where it began; once a move passes the touch slop and runs more sideways
 * than up or down, the layout stops intercepting until the next press. Other gestures get the
 * usual refresh handling.
 */
package whatsapp.scan.whatscan.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

// A pull-to-refresh layout inside a ViewPager2: a sideways drag is left to the pager
public class ViewPagerSwipeRefreshView extends SwipeRefreshLayout {
    /**
     * Where the current gesture began, set on each ACTION_DOWN.
     */
    public float startX;
    public float startY;
    /**
     * Once set, it stays set until the next press, so a sideways gesture cannot turn into a
     * refresh later on.
     */
    public boolean horizontalDrag;
    /** The move, in pixels, below which a drag has no direction yet. */
    private final int touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();

    public ViewPagerSwipeRefreshView(Context context) {
        super(context);
    }

    public ViewPagerSwipeRefreshView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            this.startX = motionEvent.getX();
            this.startY = motionEvent.getY();
            this.horizontalDrag = false;
        } else if (motionEvent.getAction() == MotionEvent.ACTION_MOVE) {
            if (this.horizontalDrag) {
                return false;
            }
            float dx = Math.abs(motionEvent.getX() - this.startX);
            // Example: with a slop of 16 px, a move of dx 20 and dy 5 counts as sideways, while dx
            // 12 does not yet count, whatever dy is.
            if (dx > touchSlop && dx > Math.abs(motionEvent.getY() - this.startY)) {
                this.horizontalDrag = true;
                return false;
            }
        }
        // Presses and moves that are not sideways get the usual refresh handling.
        return super.onInterceptTouchEvent(motionEvent);
    }
}
