/*
 * RecyclerView that decides, during each gesture, whether its parent may intercept touches: it
 * keeps mostly vertical drags for itself and lets the parent take mostly horizontal ones. A
 * notRequest switch turns this off entirely.
 */
package whatsapp.scan.whatscan.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerViewAtViewPager2 extends RecyclerView {
    public boolean notRequest = false;
    public int startX;
    public int startY;

    public RecyclerViewAtViewPager2(Context context) {
        super(context);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        // Action 0 is ACTION_DOWN: the start point is saved and the parent is blocked from
        // intercepting until the drag direction is known.
        if (motionEvent.getAction() == 0) {
            this.startX = (int) motionEvent.getX();
            this.startY = (int) motionEvent.getY();
            requestParentDisallowIntercept(true);
        } else if (motionEvent.getAction() == 2) {
            int x = (int) motionEvent.getX();
            int y = (int) motionEvent.getY();
            // Distances are measured from the down point, not from the previous move. Example:
            // down at (100, 100), move to (130, 110): 30 > 10, so the parent may intercept; a tie
            // keeps the block.
            if (Math.abs(x - this.startX) > Math.abs(y - this.startY)) {
                requestParentDisallowIntercept(false);
            } else {
                requestParentDisallowIntercept(true);
            }
        } else if (motionEvent.getAction() == 3) {
            // Action 3 is ACTION_CANCEL and 1 below is ACTION_UP; either ends the gesture and
            // lifts the block.
            requestParentDisallowIntercept(false);
        } else if (motionEvent.getAction() == 1) {
            requestParentDisallowIntercept(false);
        }
        return super.dispatchTouchEvent(motionEvent);
    }

    public final void requestParentDisallowIntercept(boolean z) {
        // With notRequest set, no request reaches the parent at all, so the parent's own
        // interception rules apply unchanged.
        if (this.notRequest) {
            return;
        }
        getParent().requestDisallowInterceptTouchEvent(z);
    }

    public void setNotRequest(boolean z) {
        this.notRequest = z;
    }

    public RecyclerViewAtViewPager2(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public RecyclerViewAtViewPager2(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }
}
