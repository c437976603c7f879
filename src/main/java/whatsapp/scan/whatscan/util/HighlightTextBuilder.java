/*
 * Turns text containing paired marker strings into a styled span builder, where each marked
 * segment loses its markers and is shown bold in a given color. buildHighlightedText first
 * collects the marked segments by repeatedly collapsing the first marker pair in a working copy.
 * It then strips every marker from the original input and styles each collected segment at its
 * first occurrence in that clean text.
 */
package whatsapp.scan.whatscan.util;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.TypefaceSpan;

import java.util.ArrayList;

import formatting.ErrorFormatter;
import strings.StringDecoder;
import whatsapp.web.whatscan.whatsweb.qrscan.R;

public class HighlightTextBuilder {
    public static final String OPEN_MARKER = StringDecoder.decode("", "");
    public static final String CLOSE_MARKER = StringDecoder.decode("", "");

    public static SpannableStringBuilder buildHighlightedText(Context context, String input, int highlightColor) {
        final ArrayList<String> matches = new ArrayList<>();

        String text = input;
        // Each pass collapses the first open/close pair. The loop ends once either marker is
        // absent, so an unmatched open marker is simply stripped later.
        while (text.contains(OPEN_MARKER) && text.contains(CLOSE_MARKER)) {
            int firstOpen = text.indexOf(OPEN_MARKER);
            int firstClose = text.indexOf(CLOSE_MARKER);

            int openLen = OPEN_MARKER.length();
            int closeLen = CLOSE_MARKER.length();

            String match = text.substring(firstOpen + openLen, firstClose);
            matches.add(match);
            String batchFragment = text.substring(text.indexOf(OPEN_MARKER), text.indexOf(CLOSE_MARKER) + closeLen);
            // replace swaps every identical occurrence of the marked fragment, so a segment marked
            // twice with the same text is collected in a single pass.
            text = text.replace(batchFragment, match);
        }
        // Markers are stripped from the original input, not from the loop's working copy, so span
        // offsets are measured against this clean text.
        String cleanText = input.replace(OPEN_MARKER, "").replace(CLOSE_MARKER, "");
        SpannableStringBuilder s = new SpannableStringBuilder(cleanText);
        if (matches.size() == 0) {
            return s;
        }

        for (String match : matches) {
            if (TextUtils.isEmpty(match)) {
                continue;
            }
            // Uses the first occurrence of the segment text, so identical unmarked words earlier
            // in the text get the style instead. E.g. clean text "go to go" with only the second
            // "go" marked styles index 0.
            int index = cleanText.indexOf(match);
            // The font-based TypefaceSpan constructor needs API 28. Older versions get only the
            // StyleSpan bold below.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                Typeface robotoboldfont = androidx.core.content.res.ResourcesCompat.getFont(context, R.font.rhd_bold);
                TypefaceSpan boldSpan = new TypefaceSpan(robotoboldfont);
                s.setSpan(boldSpan, index, index + match.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
            s.setSpan(boldSpan, index, index + match.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            ForegroundColorSpan fcsRed = new ForegroundColorSpan(androidx.core.content.ContextCompat.getColor(context, highlightColor));
            // The color span goes through ErrorFormatter.applySpan with the same segment and start
            // index as the bold spans.
            ErrorFormatter.applySpan(match, index, s, fcsRed, index, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        return s;
    }
}
