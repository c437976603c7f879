/*
 * Shows a one-button guide whose body names the app mode in bold; pressing OK only dismisses it,
 * and nothing is reported back. inflateBinding builds a StatusLabelBinding from the layout or
 * throws naming the missing view. setupViews reads the views back from that binding to fill in the
 * text and wire the button.
 */
package web.dialogs;

import views.ViewUtils;

import viewbinding.ViewBinder;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import app.dialog.BaseDialog;
import app.ui.binding.StatusLabelBinding;
import strings.StringDecoder;
import whatsapp.scan.whatscan.util.DebouncedClickListener;
import whatsapp.web.whatscan.whatsweb.qrscan.R;

public class GuideSwitchDialog extends BaseDialog {

    public GuideSwitchDialog(Context context) {
        super(context);
    }

    @Override
    public ViewBinder inflateBinding(LayoutInflater layoutInflater) {
        View view = layoutInflater.inflate(R.layout.dialog_guide_switch_mode, null, false);
        // Updated before each lookup so the thrown message names the first missing view, in the
        // order content, OK, title.
        int missingId = R.id.tv_content;
        TextView tvContent = (TextView) ViewUtils.findChildViewById(view, R.id.tv_content);
        if (tvContent != null) {
            missingId = R.id.tv_ok;
            TextView tvOk = (TextView) ViewUtils.findChildViewById(view, R.id.tv_ok);
            if (tvOk != null) {
                missingId = R.id.tv_title;
                TextView tvTitle = (TextView) ViewUtils.findChildViewById(view, R.id.tv_title);
                if (tvTitle != null) {
                    return new StatusLabelBinding((LinearLayoutCompat) view, tvContent, tvOk, tvTitle);
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException(StringDecoder.decode("", "").concat(resourceName));
    }

    @Override
    public void setupViews() {
        TextView content = ((StatusLabelBinding) binding).tvContent;
        String appName = context.getString(R.string.app_mode);
        // Keeps the text before the first space and lowercases the rest, e.g. "Fast Dark View" to
        // "Fast dark view".
        int index = appName.indexOf(" ");
        if (index != -1) {
            appName = appName.substring(0, index) + appName.substring(index).toLowerCase();
        }
        String contentStr = context.getString(R.string.guide_switch_content, appName);
        SpannableStringBuilder contentSpanStr = new SpannableStringBuilder(contentStr);
        // The bold range starts at the first match of the adjusted name and spans its length; it
        // is valid only if the formatted guide text contains that name.
        index = contentStr.indexOf(appName);
        contentSpanStr.setSpan(new StyleSpan(Typeface.BOLD), index, index + appName.length(), 17);
        content.setText(contentSpanStr);
        ((StatusLabelBinding) binding).tvOk.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                dismiss();
            }
        });
    }
}
