/*
 * Image view that clips its drawing to a rounded rectangle and can stroke a border along that same
 * outline. Radii, border width and color come from layout attributes in the constructor and can be
 * changed later through setters, each of which triggers a redraw. The border paint is rebuilt
 * whenever border width or color changes, and a nonzero uniform radius takes precedence over the
 * four corner radii.
 */
package whatsapp.scan.whatscan.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import attrs.ViewAttrs;

public class RoundRectImageView extends AppCompatImageView {
    public float radius;
    public float topLeftRadius;
    public float topRightRadius;
    public float bottomLeftRadius;
    public float bottomRightRadius;
    public Path clipPath;
    public Paint borderPaint;
    public float borderWidth;
    public int borderColor;

    public RoundRectImageView(Context context) {
        this(context, null);
    }

    public RoundRectImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundRectImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, ViewAttrs.ROUNDED_IMAGE_ATTRS, 0, 0);
        // Attribute indices into ROUNDED_IMAGE_ATTRS: 4 uniform radius, 5 and 6 top corners, 2 and
        // 3 bottom corners, 1 border width, 0 border color; dimensions default to 0 and the color
        // to white.
        radius = a.getDimension(4, 0);
        topLeftRadius = a.getDimension(5, 0);
        topRightRadius = a.getDimension(6, 0);
        bottomLeftRadius = a.getDimension(2, 0);
        bottomRightRadius = a.getDimension(3, 0);
        borderWidth = a.getDimension(1, 0);
        borderColor = a.getColor(0, Color.WHITE);
        a.recycle();
        updateBorderPaint();
    }

    public final void updateBorderPaint() {
        // A width of zero or less leaves borderPaint null, which onDraw reads as no border.
        if (borderWidth > 0) {
            borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            borderPaint.setStyle(Paint.Style.STROKE);
            borderPaint.setStrokeWidth(borderWidth);
            borderPaint.setColor(borderColor);
        } else {
            borderPaint = null;
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        clipPath = new Path();
        // The per-corner radii are used only when radius is exactly 0.
        if (radius != 0) {
            clipPath.addRoundRect(new RectF(0, 0, getWidth(), getHeight()), radius, radius, Path.Direction.CW);
        } else {
            // Path.addRoundRect takes x and y radius pairs in the order top-left, top-right,
            // bottom-right, bottom-left, so each corner fills two slots with the same value to
            // give circular corners.
            float[] mRadius = new float[8];
            mRadius[0] = mRadius[1] = topLeftRadius;
            mRadius[2] = mRadius[3] = topRightRadius;
            mRadius[4] = mRadius[5] = bottomRightRadius;
            mRadius[6] = mRadius[7] = bottomLeftRadius;
            clipPath.addRoundRect(new RectF(0, 0, getWidth(), getHeight()), mRadius, Path.Direction.CW);
        }
        // The clip is set before super.onDraw so the image itself is cut to the rounded shape.
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        if (borderPaint != null) {
            // The clip is still in force and a stroke is centered on its path, so only the inner
            // half of borderWidth shows; a width of 8 appears about 4 units wide.
            canvas.drawPath(clipPath, borderPaint);
        }
    }

    public void setRadius(float radius) {
        this.radius = radius;
        invalidate();
    }

    public void setTopLeftRadius(float topLeftRadius) {
        // Has no visible effect while radius is nonzero; the same holds for the other corner
        // setters.
        this.topLeftRadius = topLeftRadius;
        invalidate();
    }

    public void setTopRightRadius(float topRightRadius) {
        this.topRightRadius = topRightRadius;
        invalidate();
    }

    public void setBottomLeftRadius(float bottomLeftRadius) {
        this.bottomLeftRadius = bottomLeftRadius;
        invalidate();
    }

    public void setBottomRightRadius(float bottomRightRadius) {
        this.bottomRightRadius = bottomRightRadius;
        invalidate();
    }

    public void setBorderWidth(float borderWidth) {
        // A value of 0 or less removes the border, since updateBorderPaint then sets the paint to
        // null.
        this.borderWidth = borderWidth;
        updateBorderPaint();
        invalidate();
    }

    public void setBorderColor(int borderColor) {
        this.borderColor = borderColor;
        updateBorderPaint();
        invalidate();
    }
}
