package formatting;

import android.text.Spannable;

/** Small shared helpers that append to a StringBuilder and set a span over a text found in a longer one. */
public final class ErrorFormatter {

    private ErrorFormatter() {
    }

    public static void append(StringBuilder builder, int value, String first, String second) {
        builder.append(value);
        builder.append(first);
        builder.append(second);
    }

    public static String format(StringBuilder builder, String value, String first, String second) {
        builder.append(value);
        builder.append(first);
        builder.append(second);
        return builder.toString();
    }

    /** Sets the span over text, which starts at index in spannable. */
    public static void applySpan(String text, int index, Spannable spannable, Object span, int start, int flags) {
        spannable.setSpan(span, start, text.length() + index, flags);
    }
}
