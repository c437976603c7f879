/*
 * Offers a choice between postponing and switching mode, with the app-mode name in bold and
 * mirrored button backgrounds in right-to-left layouts. inflateBinding builds a
 * LinearLayoutTextBinding or throws naming the first missing view, and setupViews then uses it.
 * The Later button only dismisses. The Switch button reports false to host.setRefreshing, records
 * the choice in switched and then dismisses, so both paths end in the DismissListener created with
 * this dialog.
 */
package web.dialogs;

import views.ViewUtils;

import viewbinding.ViewBinder;

import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import app.dialog.BaseDialog;
import app.ui.binding.LinearLayoutTextBinding;
import app.web.DismissListener;
import app.web.WebViewHost;
import strings.StringDecoder;
import whatsapp.scan.whatscan.util.DebouncedClickListener;
import whatsapp.scan.whatscan.util.SystemUtils;
import whatsapp.web.whatscan.whatsweb.qrscan.R;

public class NewVersionTipDialog extends BaseDialog {

    public WebViewHost host;
    /**
     * Stays false until the Switch button is pressed; Later or any other dismissal leaves it
     * false.
     */
    public boolean switched = false;

    public NewVersionTipDialog(WebViewHost host) {
        super(host.P());
        this.host = host;
    }

    @Override
    public ViewBinder inflateBinding(LayoutInflater layoutInflater) {
        View view = layoutInflater.inflate(R.layout.dialog_js_new_version_tip_dialog, null, false);
        // Tracks the id under lookup so the exception names the first absent view, checked in the
        // order content, later, recommend, switch, title.
        int missingId = R.id.tv_content_1;
        TextView tvContent1 = (TextView) ViewUtils.findChildViewById(view, R.id.tv_content_1);
        if (tvContent1 != null) {
            missingId = R.id.tv_later;
            TextView tvLater = (TextView) ViewUtils.findChildViewById(view, R.id.tv_later);
            if (tvLater != null) {
                missingId = R.id.tv_recommond;
                AppCompatTextView tvRecommend = (AppCompatTextView) ViewUtils.findChildViewById(view, R.id.tv_recommond);
                if (tvRecommend != null) {
                    missingId = R.id.tv_switch;
                    TextView tvSwitch = (TextView) ViewUtils.findChildViewById(view, R.id.tv_switch);
                    if (tvSwitch != null) {
                        missingId = R.id.tv_title;
                        TextView tvTitle = (TextView) ViewUtils.findChildViewById(view, R.id.tv_title);
                        if (tvTitle != null) {
                            return new LinearLayoutTextBinding((LinearLayoutCompat) view, tvContent1, tvLater,
                                    tvRecommend, tvSwitch, tvTitle);
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException(StringDecoder.decode("", "").concat(resourceName));
    }

    /**
     * Picks the _rtl drawables when SystemUtils.isRtl reports a right-to-left layout, then bolds
     * the adjusted app-mode name in the tip text and wires both buttons.
     */
    @Override
    public void setupViews() {
        ((LinearLayoutTextBinding) binding).tvRecommend.setBackgroundResource(SystemUtils.isRtl(context) ? R.drawable.shape_recommend_rtl : R.drawable.shape_recommend);
        ((LinearLayoutTextBinding) binding).tvSwitch.setBackgroundResource(SystemUtils.isRtl(context) ? R.drawable.shape_btn_switch_rtl : R.drawable.shape_btn_switch);
        TextView content1 = ((LinearLayoutTextBinding) binding).tvContent1;
        String appName = context.getString(R.string.app_mode);
        int index = appName.indexOf(" ");
        // Only the text after the first space is lowercased: "Fast Dark View" becomes "Fast dark
        // view".
        if (index != -1) {
            appName = appName.substring(0, index) + appName.substring(index).toLowerCase();
        }
        String contentStr = context.getString(R.string.new_version_tip, appName);
        SpannableStringBuilder contentSpanStr = new SpannableStringBuilder(contentStr);
        // First occurrence of the adjusted name; the bold span ends at this start plus the name's
        // length.
        index = contentStr.indexOf(appName);
        contentSpanStr.setSpan(new StyleSpan(Typeface.BOLD), index, index + appName.length(), 17);
        content1.setText(contentSpanStr);

        ((LinearLayoutTextBinding) binding).tvLater.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                dismiss();
            }
        });
        setOnDismissListener(new DismissListener(this,2));
        ((LinearLayoutTextBinding) binding).tvSwitch.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                host.setRefreshing(false);
                // Set before dismiss() so the flag is already true when the dismiss listener runs.
                switched = true;
                dismiss();
            }
        });
    }
}
