package format;

import java.text.DecimalFormat;

import strings.StringDecoder;

/** Appends a size scaled down by a unit, with its unit's (hidden) name. */
public final class FormatUtils {

    private FormatUtils() {
    }

    public static String appendScaled(long value, double unit, DecimalFormat format, StringBuilder builder,
                                      String unitName, String key) {
        builder.append(format.format(value / unit));
        builder.append(StringDecoder.decode(unitName, key));
        return builder.toString();
    }
}
