// Stand-in for com.binioter:guideview (not served here): the guide's mask, a plain translucent layer with
// a hole around the target view; it lays its children (the components) beside the hole.
package com.binioter.guideview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

public class MaskView extends ViewGroup {

    public static final int ANCHOR_LEFT = 1;
    public static final int ANCHOR_TOP = 2;
    public static final int ANCHOR_RIGHT = 3;
    public static final int ANCHOR_BOTTOM = 4;
    public static final int ANCHOR_OVER = 5;
    public static final int FIT_START = 16;
    public static final int FIT_END = 32;
    public static final int FIT_CENTER = 64;
    public static final int CIRCLE = 0;
    public static final int ROUND_RECT = 1;

    /** Layout parameters of a component: a anchor, b fit, c x offset (dp), d y offset (dp). */
    public static class a extends ViewGroup.LayoutParams {
        public int a = ANCHOR_BOTTOM;
        public int b = FIT_CENTER;
        public int c;
        public int d;

        public a(int width, int height) {
            super(width, height);
        }
    }

    private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint holePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RectF target = new RectF();
    private int graph = ROUND_RECT;
    private float corner;
    private boolean overlayTarget;
    private Runnable onTargetTouched;

    public MaskView(Context context) {
        super(context);
        setWillNotDraw(false);
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        maskPaint.setColor(Color.BLACK);
        holePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }

    void setMaskAlpha(int alpha) {
        maskPaint.setAlpha(alpha);
    }

    void setGraph(int style, int cornerPx) {
        graph = style;
        corner = cornerPx;
    }

    void setTargetRect(RectF rect) {
        target = rect;
    }

    void setOverlayTarget(boolean value) {
        overlayTarget = value;
    }

    void setOnTargetTouched(Runnable action) {
        onTargetTouched = action;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams lp = child.getLayoutParams();
            child.measure(childSpec(lp.width, width), childSpec(lp.height, height));
        }
    }

    private static int childSpec(int size, int max) {
        if (size >= 0) {
            return MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY);
        }
        if (size == LayoutParams.MATCH_PARENT) {
            return MeasureSpec.makeMeasureSpec(max, MeasureSpec.EXACTLY);
        }
        return MeasureSpec.makeMeasureSpec(max, MeasureSpec.AT_MOST);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        float density = getResources().getDisplayMetrics().density;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams params = child.getLayoutParams();
            a lp = params instanceof a ? (a) params : new a(-2, -2);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            float x;
            float y;
            switch (lp.a) {
                case ANCHOR_LEFT:
                    x = target.left - w;
                    y = fit(lp.b, target.top, target.bottom, h);
                    break;
                case ANCHOR_TOP:
                    x = fit(lp.b, target.left, target.right, w);
                    y = target.top - h;
                    break;
                case ANCHOR_RIGHT:
                    x = target.right;
                    y = fit(lp.b, target.top, target.bottom, h);
                    break;
                case ANCHOR_OVER:
                    x = fit(lp.b, target.left, target.right, w);
                    y = fit(lp.b, target.top, target.bottom, h);
                    break;
                default:
                    x = fit(lp.b, target.left, target.right, w);
                    y = target.bottom;
                    break;
            }
            x += lp.c * density;
            y += lp.d * density;
            x = Math.max(0, Math.min(x, getWidth() - w));
            y = Math.max(0, Math.min(y, getHeight() - h));
            child.layout((int) x, (int) y, (int) x + w, (int) y + h);
        }
    }

    private static float fit(int fit, float start, float end, int size) {
        if (fit == FIT_START) {
            return start;
        }
        if (fit == FIT_END) {
            return end - size;
        }
        return (start + end - size) / 2f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRect(0, 0, getWidth(), getHeight(), maskPaint);
        if (graph == CIRCLE) {
            float radius = Math.max(target.width(), target.height()) / 2f;
            canvas.drawCircle(target.centerX(), target.centerY(), radius, holePaint);
        } else {
            canvas.drawRoundRect(target, corner, corner, holePaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!overlayTarget && target.contains(event.getX(), event.getY())) {
            // The touch belongs to the target: close the guide and let the view below take it
            if (event.getAction() == MotionEvent.ACTION_DOWN && onTargetTouched != null) {
                post(onTargetTouched);
            }
            return false;
        }
        return true;
    }
}
