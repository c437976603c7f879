/*
 * Shows a one-button notice whose body names the app mode in bold, and reports false to
 * host.setRefreshing whenever the notice closes. inflateBinding builds a PairLabelBinding from the
 * layout and throws if a child view is absent. setupViews then fills in the text, wires OK to
 * dismiss and attaches the dismiss listener, so it relies on binding already holding that
 * PairLabelBinding.
 */
package web.dialogs;

import views.ViewUtils;

import viewbinding.ViewBinder;

import android.content.DialogInterface;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import app.dialog.BaseDialog;
import app.ui.binding.PairLabelBinding;
import app.web.WebViewHost;
import strings.StringDecoder;
import whatsapp.scan.whatscan.util.DebouncedClickListener;
import whatsapp.web.whatscan.whatsweb.qrscan.R;

public class ForceSwitchDialog extends BaseDialog {

    public WebViewHost host;

    public ForceSwitchDialog(WebViewHost host) {
        super(host.P());
        this.host = host;
    }

    @Override
    public ViewBinder inflateBinding(LayoutInflater layoutInflater) {
        View view = layoutInflater.inflate(R.layout.dialog_force_switch_mode, null, false);
        // Holds the id being looked up, so the exception names the first missing view; views are
        // checked in the order content, OK, title.
        int missingId = R.id.tv_content;
        TextView tvContent = (TextView) ViewUtils.findChildViewById(view, R.id.tv_content);
        if (tvContent != null) {
            missingId = R.id.tv_ok;
            TextView tvOk = (TextView) ViewUtils.findChildViewById(view, R.id.tv_ok);
            if (tvOk != null) {
                missingId = R.id.tv_title;
                TextView tvTitle = (TextView) ViewUtils.findChildViewById(view, R.id.tv_title);
                if (tvTitle != null) {
                    return new PairLabelBinding((LinearLayoutCompat) view, tvContent, tvOk, tvTitle);
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException(StringDecoder.decode("", "").concat(resourceName));
    }

    @Override
    public void setupViews() {
        TextView content = ((PairLabelBinding) binding).tvContent;
        String appName = context.getString(R.string.app_mode);
        // Lowercases everything from the first space on, so a label like "Fast Dark View" becomes
        // "Fast dark view"; a label without a space is kept as is.
        int index = appName.indexOf(" ");
        if (index != -1) {
            appName = appName.substring(0, index) + appName.substring(index).toLowerCase();
        }
        String contentStr = context.getString(R.string.force_switch_content, appName);
        SpannableStringBuilder contentSpanStr = new SpannableStringBuilder(contentStr);
        // The bold range starts at the first occurrence of the adjusted name and covers its
        // length, so the formatted text must contain the name for the range to be valid.
        index = contentStr.indexOf(appName);
        contentSpanStr.setSpan(new StyleSpan(Typeface.BOLD), index, index + appName.length(), 17);
        content.setText(contentSpanStr);
        ((PairLabelBinding) binding).tvOk.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                dismiss();
            }
        });
        // Runs on every dismissal, the OK button's included, so the host gets false however the
        // dialog closes.
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                host.setRefreshing(false);
            }
        });
    }
}
