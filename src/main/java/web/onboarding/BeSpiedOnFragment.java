/*
 * Fills a scrollable two-step guide with styled instructions and picks the matching pair of
 * illustrations. createBinding inflates the layout and gathers two images and four text views into
 * a ScrollImageBinding, throwing with the resource name of the first one missing. initViews
 * formats each step from string resources, strips a decoded substring, then bolds and colors the
 * named labels, adding a custom font on API 28 and above. Last, an integer argument chooses
 * between two image sets.
 */
package web.onboarding;

import views.ViewUtils;

import viewbinding.ViewBinder;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.TypefaceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import app.base.BaseBindingFragment;
import app.ui.binding.ScrollImageBinding;
import strings.StringDecoder;
import androidx.core.content.res.ResourcesCompat;
import formatting.ErrorFormatter;
import whatsapp.web.whatscan.whatsweb.qrscan.R;

public class BeSpiedOnFragment extends BaseBindingFragment {
    /**
     * Variant used when the arguments are absent or hold no value under the key; it selects the
     * first image set, and 1 selects the second.
     */
    public static final int DEFAULT_VARIANT = 0;

    /**
     * Set from getContext() at the start of initViews and used for every string, font and color
     * lookup there.
     */
    public Context context;

    @Override
    public ViewBinder createBinding(LayoutInflater layoutInflater) {
        View view = layoutInflater.inflate(R.layout.fragment_be_spied_on, null, false);
        // Tracks the id of the view being looked up, reported if it is missing
        int missingId = R.id.iv_1;
        ImageView iv1 = (ImageView) ViewUtils.findChildViewById(view, R.id.iv_1);
        if (iv1 != null) {
            missingId = R.id.iv_2;
            ImageView iv2 = (ImageView) ViewUtils.findChildViewById(view, R.id.iv_2);
            if (iv2 != null) {
                missingId = R.id.tv_1;
                TextView tv1 = (TextView) ViewUtils.findChildViewById(view, R.id.tv_1);
                if (tv1 != null) {
                    missingId = R.id.tv_2;
                    TextView tv2 = (TextView) ViewUtils.findChildViewById(view, R.id.tv_2);
                    if (tv2 != null) {
                        missingId = R.id.tv_content_1;
                        TextView tvContent1 = (TextView) ViewUtils.findChildViewById(view, R.id.tv_content_1);
                        if (tvContent1 != null) {
                            missingId = R.id.tv_content_2;
                            TextView tvContent2 = (TextView) ViewUtils.findChildViewById(view, R.id.tv_content_2);
                            if (tvContent2 != null) {
                                return new ScrollImageBinding((NestedScrollView) view, iv1, iv2, tv1, tv2,
                                        tvContent1, tvContent2);
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup fails; getResourceName turns the remembered id into its full
        // resource name for the message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException(StringDecoder.decode("", "").concat(resourceName));
    }

    @Override
    public void onFirstVisible() {

    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        context = getContext();
        TextView tvNotification1 = ((ScrollImageBinding) binding).tv1;

        String ipsmsStr = context.getString(R.string.whatsapp);
        String spyStr = context.getString(R.string.settings);
        String intruderStr = context.getString(R.string.linked_devices);
        // The three labels are inserted into the step-one text, then every occurrence of the
        // decoded substring is removed; spans are located afterwards, so their indexes refer to
        // the stripped text.
        String notificationContent = context.getString(R.string.spied_on_step_one, ipsmsStr, spyStr, intruderStr)
                .replace(StringDecoder.decode("", ""), "");
        SpannableStringBuilder notificationSpanStr = new SpannableStringBuilder(notificationContent);
        // indexOf returns the first match, so a label that also appears earlier gets styled there;
        // e.g. a label of length 8 found at 5 is styled over 5 to 13.
        int index = notificationContent.indexOf(ipsmsStr);
        // TypefaceSpan takes a Typeface only from API 28, so older devices get just the bold style
        // and color for this label.
        if (Build.VERSION.SDK_INT >= 28) {
            Typeface typeFaceMedium1 = ResourcesCompat.getFont(context, R.font.rhd_black);
            notificationSpanStr.setSpan(new TypefaceSpan(typeFaceMedium1), index, index + ipsmsStr.length(), 17);
        }
        notificationSpanStr.setSpan(new StyleSpan(Typeface.BOLD), index, index + ipsmsStr.length(), 17);
        // Color is applied through ErrorFormatter.applySpan rather than a direct setSpan, passing
        // the label, its start index and the builder.
        ErrorFormatter.applySpan(ipsmsStr, index, notificationSpanStr, new ForegroundColorSpan(androidx.core.content.ContextCompat.getColor(context, R.color.common_text_color)), index, 17);
        index = notificationContent.indexOf(spyStr);
        if (Build.VERSION.SDK_INT >= 28) {
            Typeface typeFaceMedium2 = ResourcesCompat.getFont(context, R.font.rhd_bold);
            notificationSpanStr.setSpan(new TypefaceSpan(typeFaceMedium2), index, index + spyStr.length(), 17);
        }
        notificationSpanStr.setSpan(new StyleSpan(Typeface.BOLD), index, index + spyStr.length(), 17);
        ErrorFormatter.applySpan(spyStr, index, notificationSpanStr, new ForegroundColorSpan(androidx.core.content.ContextCompat.getColor(context, R.color.web_how_to_use_tip_text_color)), index, 17);

        // The third label gets bold and color only, with no custom font on any API level.
        index = notificationContent.indexOf(intruderStr);
        notificationSpanStr.setSpan(new StyleSpan(Typeface.BOLD), index, index + intruderStr.length(), 17);
        ErrorFormatter.applySpan(intruderStr, index, notificationSpanStr, new ForegroundColorSpan(androidx.core.content.ContextCompat.getColor(context, R.color.web_how_to_use_tip_text_color)), index, 17);
        tvNotification1.setText(notificationSpanStr);


        final TextView tvIntruderDetection = ((ScrollImageBinding) binding).tv2;

        String link = context.getString(R.string.log_out);
        // getstart holds the linked-devices label, the same resource used as the third label in
        // step one.
        String getstart = context.getString(R.string.linked_devices);

        // Step two follows the same pattern with two labels: format, strip the decoded substring,
        // then style each by first occurrence.
        String intruderDetectionContent = context.getString(R.string.spied_on_step_two, link, getstart)
                .replace(StringDecoder.decode("", "")
                        , "");
        SpannableStringBuilder spannableStringLast = new SpannableStringBuilder(intruderDetectionContent);
        int indexLast = intruderDetectionContent.indexOf(link);
        // Only the first label gets the custom font on API 28 and above; the second gets bold and
        // color only, like step one's third.
        if (Build.VERSION.SDK_INT >= 28) {
            Typeface typeFaceMedium2 = ResourcesCompat.getFont(context, R.font.rhd_bold);
            spannableStringLast.setSpan(new TypefaceSpan(typeFaceMedium2), indexLast, indexLast + link.length(), 17);
        }
        spannableStringLast.setSpan(new StyleSpan(Typeface.BOLD), indexLast, indexLast + link.length(), 17);
        ErrorFormatter.applySpan(link, indexLast, spannableStringLast, new ForegroundColorSpan(androidx.core.content.ContextCompat.getColor(context, R.color.web_how_to_use_tip_text_color)), indexLast, 17);
        indexLast = intruderDetectionContent.indexOf(getstart);
        spannableStringLast.setSpan(new StyleSpan(Typeface.BOLD), indexLast, indexLast + getstart.length(), 17);
        ErrorFormatter.applySpan(getstart, indexLast, spannableStringLast, new ForegroundColorSpan(androidx.core.content.ContextCompat.getColor(context, R.color.web_how_to_use_tip_text_color)), indexLast, 17);
        tvIntruderDetection.setText(spannableStringLast);

        int type = DEFAULT_VARIANT;
        // Arguments may be absent, in which case the default variant stays in place.
        Bundle data = getArguments();
        if (data != null) {
            type = data.getInt(StringDecoder.decode("", ""), DEFAULT_VARIANT);
        }
        // 0 picks the ancard images and 1 the ioscard images; any other value leaves both image
        // views as the layout inflated them.
        if (type == DEFAULT_VARIANT) {
            ((ScrollImageBinding) binding).iv1.setImageResource(R.drawable.img_spied_ancard1);
            ((ScrollImageBinding) binding).iv2.setImageResource(R.drawable.img_spied_ancard2);
        } else if (type == 1) {
            ((ScrollImageBinding) binding).iv1.setImageResource(R.drawable.img_spied_ioscard1);
            ((ScrollImageBinding) binding).iv2.setImageResource(R.drawable.img_spied_ioscard2);
        }
    }
}
