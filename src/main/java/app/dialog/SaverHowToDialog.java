/*
 * Shows two instruction steps with their key words highlighted. setupViews formats two string
 * resources with the localized keywords. It passes each result through buildHighlightedText, which
 * bolds and colours the first occurrence of every keyword. This dialog is the click listener for
 * the OK label, the root and the button group. onClick dismisses for every view except the button
 * group.
 */
package app.dialog;

import strings.StringDecoder;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.TypefaceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.viewbinding.ViewBinding;

import app.ui.binding.ButtonRowBinding;

import java.util.ArrayList;

import views.ViewUtils;

import whatsapp.web.whatscan.whatsweb.qrscan.R;

/**
 * The is the dialog that appears style "How to save ..."
 *
 */
public class SaverHowToDialog extends BaseDialog implements View.OnClickListener {


    public SaverHowToDialog(Context context) {
        super(context);
    }

    @Override
    public ViewBinding inflateBinding(LayoutInflater inflater) {
        // The root element must be a FrameLayout for the cast in the return below.
        View view = inflater.inflate(R.layout.dialog_saved_saver_how_to, null, false);
        // Binds the required child views; a missing one fails with its resource name
        int id = R.id.ll_content_1;
        LinearLayoutCompat firstContent = (LinearLayoutCompat) ViewUtils.findChildViewById(view, R.id.ll_content_1);
        if (firstContent != null) {
            id = R.id.ll_content_2;
            LinearLayoutCompat secondContent = (LinearLayoutCompat) ViewUtils.findChildViewById(view, R.id.ll_content_2);
            if (secondContent != null) {
                id = R.id.ll_root;
                LinearLayoutCompat rootLayout = (LinearLayoutCompat) ViewUtils.findChildViewById(view, R.id.ll_root);
                if (rootLayout != null) {
                    id = R.id.tv_content_1;
                    TextView firstText = (TextView) ViewUtils.findChildViewById(view, R.id.tv_content_1);
                    if (firstText != null) {
                        id = R.id.tv_content_2;
                        TextView secondText = (TextView) ViewUtils.findChildViewById(view, R.id.tv_content_2);
                        if (secondText != null) {
                            id = R.id.tv_ok;
                            TextView okText = (TextView) ViewUtils.findChildViewById(view, R.id.tv_ok);
                            if (okText != null) {
                                return new ButtonRowBinding((FrameLayout) view, firstContent, secondContent,
                                        rootLayout, firstText, secondText, okText);
                            }
                        }
                    }
                }
            }
        }
        // id names the first missing view, because it is updated before each lookup.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode("", "")
                .concat(resourceName));
    }

    @Override
    public void setupViews() {
        // Setup keywords
        String title1 = context.getString(R.string.whatsapp);
        // The keywords are the same strings that are formatted into the step text, so indexOf can
        // find them in the result.
        String title2 = context.getString(R.string.status);

        // Setup texts
        ArrayList<String> keywords1 = new ArrayList<>();
        keywords1.add(title1);
        keywords1.add(title2);
        ((ButtonRowBinding) binding).firstLabel.setText(buildHighlightedText(context.getString(R.string.saver_how_to_step_one, title1, title2), keywords1));

        // Loads the same resource as title2 again, so the second step highlights the same word.
        String title3 = context.getString(R.string.status);
        ArrayList<String> keywords2 = new ArrayList<>();
        keywords2.add(title3);
        ((ButtonRowBinding) binding).secondLabel.setText(buildHighlightedText(context.getString(R.string.saver_how_to_step_two, title3), keywords2));

        ((ButtonRowBinding) binding).thirdLabel.setOnClickListener(this);


        // Clicks on the button group are swallowed, clicks elsewhere dismiss
        ((ButtonRowBinding) binding).root.setOnClickListener(this);
        ((ButtonRowBinding) binding).buttonGroup.setOnClickListener(this);
    }

    /**
     * Builds a spannable copy of string and styles each non-empty keyword at its first occurrence,
     * over the range from start to start plus the keyword's length. For example, "Tap Status" with
     * the keyword "Status" styles characters 4 to 10. A keyword that does not appear gives start
     * -1, which setSpan rejects with an exception, so every keyword must occur in the text.
     */
    public final SpannableStringBuilder buildHighlightedText(String string, ArrayList<String> keywords) {
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder(string);
        // An empty keyword list returns the plain text unchanged.
        if (keywords.size() == 0) {
            return stringBuilder;
        }

        for (String word : keywords) {
            if (TextUtils.isEmpty(word)) {
                continue;
            }

            // Only the first occurrence is styled; any later repeats of the keyword stay plain.
            int start = string.indexOf(word);

            // TypefaceSpan takes a Typeface only from API 28, so older devices get just the bold
            // and colour spans.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                stringBuilder.setSpan(new TypefaceSpan(ResourcesCompat.getFont(context, R.font.rhd_bold)),
                        start, start + word.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }

            // INCLUSIVE_EXCLUSIVE extends the style to text inserted at the start of the span but
            // not to text inserted at its end.
            stringBuilder.setSpan(new StyleSpan(Typeface.BOLD),
                    start, start + word.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

            stringBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.common_text_color)),
                    start, start + word.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        return stringBuilder;
    }

    @Override
    public void onClick(View v) {
        // Matched by reference, so the button group is the only listened view that leaves the
        // dialog open.
        if (v != ((ButtonRowBinding) binding).buttonGroup) {
            dismiss();
        }
    }

}
