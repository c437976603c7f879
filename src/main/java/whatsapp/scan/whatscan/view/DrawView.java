/*
 * Custom view that fills a right triangle whose corners are the bottom-left, bottom-right and
 * top-right of the view, using one color read from layout attributes when the view is built.
 */
package whatsapp.scan.whatscan.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import attrs.ViewAttrs;

public class DrawView extends View {
    public int color = 0;
    public Paint paint;
    public Path path;

    public DrawView(Context context) {
        this(context, null);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int h = getHeight();
        // The path object is reused across frames, so it is reset first; otherwise each draw would
        // append another triangle to it.
        this.path.reset();
        this.path.moveTo(0.0f, h);
        Path path = this.path;
        float f = h;
        path.lineTo(width, f);
        this.path.lineTo(width, 0.0f);
        this.path.close();
        // The Paint keeps its default fill style, so the closed path is filled rather than
        // outlined.
        canvas.drawPath(this.path, this.paint);
    }

    @Override
    public void onMeasure(int i, int i2) {
        super.onMeasure(i, i2);
    }

    public DrawView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public DrawView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, ViewAttrs.DRAW_COLOR_ATTRS);
        if (obtainStyledAttributes != null) {
            // Index 0 of the attribute array is the color; when absent it falls back to 0, a fully
            // transparent color, so nothing visible is drawn. The color is copied into the paint
            // only once below, so changing the color field later does not change the drawing.
            this.color = obtainStyledAttributes.getColor(0, 0);
            obtainStyledAttributes.recycle();
        }
        this.paint = new Paint();
        this.paint.setAntiAlias(true);
        this.paint.setColor(this.color);
        this.path = new Path();
    }
}
