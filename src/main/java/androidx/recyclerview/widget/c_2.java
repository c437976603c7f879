package androidx.recyclerview.widget;

import app.log2.Logger;

/** Shared string helpers of the app's code. */
public final class c_2 {
    private c_2() {
    }

    public static String e(StringBuilder sb, String first, String second) {
        sb.append(first);
        sb.append(second);
        return sb.toString();
    }

    public static void i(StringBuilder sb, String first, String second, String third) {
        sb.append(first);
        sb.append(second);
        sb.append(third);
    }

    public static void j(StringBuilder sb, String first, String second, String third, Logger logger) {
        sb.append(first);
        sb.append(second);
        sb.append(third);
        logger.log(sb.toString());
    }
}
