/*
 * View that paints a rounded rectangle filled with a diagonal linear gradient, using a five-color
 * palette when selected and a two-color one when not. The gradient depends on the view size, so it
 * is built in setSubViewSelect, and onDraw calls that method on any draw that starts with a zero
 * remembered size.
 */
package whatsapp.scan.whatscan.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import strings.StringDecoder;

import whatsapp.web.whatscan.whatsweb.qrscan.R;

public class SubView extends View {
    public LinearGradient gradient;
    public boolean selected = true;
    public float cornerRadius = 0.0f;
    public float[] positions = null;
    public int[] colors;
    public int viewWidth;
    public int viewHeight;
    public Paint paint;

    public SubView(Context context) {
        super(context);
        initView(context);
    }

    public SubView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public SubView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private int[] getColors() {
        return new int[]{Color.parseColor(StringDecoder.decode("", "")), Color.parseColor(StringDecoder.decode("", "")), Color.parseColor(StringDecoder.decode("", "")), Color.parseColor(StringDecoder.decode("", "")), Color.parseColor(StringDecoder.decode("", ""))};
    }

    private LinearGradient getGradient() {
        // The gradient runs from (0, 0) to (max, max). Example: width 300 and height 100 give max
        // 300, so the full color sweep spans 300 units each way and a wide, short view shows only
        // its upper part; MIRROR reflects the colors beyond the end.
        int max = Math.max(viewWidth, viewHeight);
        return new LinearGradient(0, 0, max, max,
                colors, positions, Shader.TileMode.MIRROR);
    }

    private float[] getPosition() {
        // Stop offsets for the five selected colors; the array must stay the same length as the
        // one from getColors.
        return new float[]{0.0f, 0.12f, 0.5f, 0.85f, 1.0f};
    }

    public final void initView(Context context) {
        colors = getColors();
        positions = getPosition();
        paint = new Paint();
        paint.setAntiAlias(true);
        // The corner radius comes from the cm_dp_12 dimension resource, converted to pixels by
        // getDimension.
        cornerRadius = context.getResources().getDimension(R.dimen.cm_dp_12);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // True while a remembered size is zero, as on the first draw; on that frame gradient may
        // still be null, so the rect is drawn with the paint's plain color, then setSubViewSelect
        // builds the gradient from the new size and posts another draw. Later size changes do not
        // rebuild it.
        boolean createPaint = viewWidth == 0 || viewHeight == 0;
        viewWidth = getWidth();
        viewHeight = getHeight();
        paint.setShader(gradient);
        canvas.drawRoundRect(0, 0, viewWidth, viewHeight, cornerRadius, cornerRadius, paint);
        if (createPaint) {
            setSubViewSelect(selected);
        }
    }

    public void setSubViewSelect(boolean select) {
        selected = select;
        if (selected) {
            colors = getColors();
            positions = getPosition();
        } else {
            colors = new int[]{Color.parseColor(StringDecoder.decode("", "")), Color.parseColor(StringDecoder.decode("", ""))};
            // Null positions spread the two colors evenly along the gradient line.
            positions = null;
        }
        gradient = getGradient();
        // postInvalidate can be called from any thread and schedules the redraw that applies the
        // new gradient.
        postInvalidate();
    }
}
