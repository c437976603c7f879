/*
 * Bottom dialog that explains a feature in four steps. setupViews sets the root's text direction
 * from the RTL flag and joins four string resources with separators from StringDecoder. It applies
 * one replacement and sets the result through SpannableString; binding.secondText gets a
 * DismissClickHandler. SpannableString parses the text as HTML, with an extra replacement in dark
 * theme. It then restyles every StyleSpan range with the rhd_black font and the common text color.
 */
package app.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.TypefaceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;

import app.ui.binding.FramePairBinding;
import views.ViewUtils;
import network.ConnectivityChecker;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import strings.StringDecoder;
import androidx.core.text.HtmlCompat;
import y7.DismissClickHandler;
import whatsapp.scan.whatscan.util.SystemUtils;
import whatsapp.web.whatscan.whatsweb.qrscan.R;

public class WhatsDeleteHowDialog extends BaseDialog<FramePairBinding> {
    public static final int DEFAULT = 0;

    public WhatsDeleteHowDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public FramePairBinding inflateBinding(LayoutInflater inflater) {
        View rootView = inflater.inflate(R.layout.dialog_whats_delete_how_it_work, null, false);
        // Same lookup pattern as the other dialogs: id names the first missing view in the
        // exception.
        int id;
        id = R.id.ll_root;
        final LinearLayoutCompat llRoot = (LinearLayoutCompat) ViewUtils.findChildViewById(rootView, id);
        if (llRoot != null) {
            id = R.id.tv_content;
            final TextView tvContent = (TextView) ViewUtils.findChildViewById(rootView, id);
            if (tvContent != null) {
                id = R.id.tv_ok;
                final TextView tvOk = (TextView) ViewUtils.findChildViewById(rootView, id);
                if (tvOk != null) {
                    return new FramePairBinding((FrameLayout) rootView, llRoot, tvContent, tvOk);
                }
            }
        }
        throw new NullPointerException(StringDecoder.decode("", "").concat(rootView.getResources().getResourceName(id)));
    }

    @Override
    public void setupViews() {
        boolean rtl = SystemUtils.isRtl(getContext());
        // The direction is set on the root container, so its text children that inherit direction
        // follow the locale.
        binding.root.setTextDirection(rtl ? View.TEXT_DIRECTION_RTL : View.TEXT_DIRECTION_LTR);
        TextView textView = binding.firstText;
        Context context = getContext();

        String item1 = context.getString(R.string.whats_delete_how_1);
        String item2 = context.getString(R.string.whats_delete_how_2);
        String item3 = context.getString(R.string.whats_delete_how_3);
        String item4 = context.getString(R.string.whats_delete_how_4);

        // The final replace runs over the whole joined string, separators included.
        String content = new StringBuilder()
                .append(item1)
                .append(StringDecoder.decode("", ""))
                .append(item2)
                .append(StringDecoder.decode("", ""))
                .append(item3)
                .append(StringDecoder.decode("", ""))
                .append(item4)
                .toString()
                .replace(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        textView.setText(SpannableString(content));
        binding.secondText.setOnClickListener(new DismissClickHandler(this, 4));
    }

    /**
     * Returns a builder that keeps every span from the parsed HTML and adds a font span, on API 28
     * and later, and a color span over each bold or italic range.
     */
    private SpannableStringBuilder SpannableString(String text) {
        Context context = getContext();
        @SuppressLint("WrongConstant")
        Spanned spanned = HtmlCompat.fromHtml(ConnectivityChecker.getInstance(getContext()).isDarkTheme() ? text.replace(StringDecoder.decode("", ""), StringDecoder.decode("", "")) : text, HtmlCompat.FROM_HTML_MODE_COMPACT);

        SpannableStringBuilder ssb = new SpannableStringBuilder(spanned);
        int length = ssb.length();
        // Html parsing turns tags such as b and i into StyleSpan ranges; these are the ranges
        // restyled below.
        StyleSpan[] spans = ssb.getSpans(0, length, StyleSpan.class);
        if (spans != null && spans.length != 0) {
            for (StyleSpan span : spans) {
                int start = ssb.getSpanStart(span);
                int end = ssb.getSpanEnd(span);
                // -1 means the span is not attached to this text, so that span is skipped.
                if (start != -1 && end != -1) {
                    CharSequence charSequence = ssb.subSequence(start, end);
                    boolean match = charSequence != null && charSequence.toString().equals(StringDecoder.decode("", ""));
                    // The TypefaceSpan(Typeface) constructor exists only from API 28; older
                    // devices keep the HTML style and get only the color.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        Typeface typeface = ResourcesCompat.getFont(context, R.font.rhd_black);
                        // Typeface style 2 is ITALIC and 1 is BOLD, so the one range whose text
                        // matches the fixed string is italic and all others are bold.
                        typeface = Typeface.create(typeface, match ? 2 : 1);
                        TypefaceSpan typefaceSpan = new TypefaceSpan(typeface);
                        // SPAN_INCLUSIVE_EXCLUSIVE extends the span over text inserted at its
                        // start but not at its end.
                        ssb.setSpan(typefaceSpan, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    }
                    // Unlike the font, the color is applied on every API level.
                    int color = ContextCompat.getColor(context, R.color.common_text_color);
                    ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);
                    ssb.setSpan(colorSpan, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                }
            }
        }
        return ssb;
    }
}
