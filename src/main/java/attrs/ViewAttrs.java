package attrs;

import whatsapp.web.whatscan.whatsweb.qrscan.R;

/** The attribute sets that the app's custom views read (indices in the order of the attribute ids). */
public final class ViewAttrs {

    private ViewAttrs() {
    }

    /** DrawView: 0 draw_color. */
    public static final int[] DRAW_COLOR_ATTRS = {R.attr.draw_color};

    /** RoundRectImageView: 0 border colour, 1 border width, 2..3 bottom radii, 4 radius, 5..6 top radii. */
    public static final int[] ROUNDED_IMAGE_ATTRS = {
            R.attr.rivBorderColor,
            R.attr.rivBorderWidth,
            R.attr.rivBottomLeftRadius,
            R.attr.rivBottomRightRadius,
            R.attr.rivRadius,
            R.attr.rivTopLeftRadius,
            R.attr.rivTopRightRadius,
    };
}
