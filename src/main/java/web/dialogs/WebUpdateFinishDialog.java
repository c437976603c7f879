/*
 * Shows a one-button notice that the web mode update has finished, with the web-mode label in
 * bold, and reports true to host.setRefreshing whenever it closes. inflateBinding builds a
 * TwoLabelBinding or throws naming the missing view. setupViews attaches the dismiss listener
 * first, then wires OK to dismiss and fills in the text.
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
import app.ui.binding.TwoLabelBinding;
import app.web.WebViewHost;
import strings.StringDecoder;
import whatsapp.scan.whatscan.util.DebouncedClickListener;
import whatsapp.web.whatscan.whatsweb.qrscan.R;

public class WebUpdateFinishDialog extends BaseDialog {

    public WebViewHost host;

    public WebUpdateFinishDialog(WebViewHost host) {
        super(host.P());
        this.host = host;
    }

    @Override
    public ViewBinder inflateBinding(LayoutInflater layoutInflater) {
        View view = layoutInflater.inflate(R.layout.dialog_whatsweb_update_finish, null, false);
        // Set before each lookup, in the order content, OK, title, so the thrown message names the
        // first absent view.
        int missingId = R.id.tv_content;
        TextView tvContent = (TextView) ViewUtils.findChildViewById(view, R.id.tv_content);
        if (tvContent != null) {
            missingId = R.id.tv_ok;
            TextView tvOk = (TextView) ViewUtils.findChildViewById(view, R.id.tv_ok);
            if (tvOk != null) {
                missingId = R.id.tv_title;
                TextView tvTitle = (TextView) ViewUtils.findChildViewById(view, R.id.tv_title);
                if (tvTitle != null) {
                    return new TwoLabelBinding((LinearLayoutCompat) view, tvContent, tvOk, tvTitle);
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException(StringDecoder.decode("", "").concat(resourceName));
    }

    @Override
    public void setupViews() {
        // Every dismissal, the OK button's included, reports true; ForceSwitchDialog reports false
        // on its dismissal instead.
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                host.setRefreshing(true);
            }
        });
        ((TwoLabelBinding) binding).tvOk.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                dismiss();
            }
        });
        TextView content = ((TwoLabelBinding) binding).tvContent;
        // Unlike the app-mode dialogs, the web-mode label is used exactly as stored, with no
        // lowercasing.
        String highlight = context.getString(R.string.web_mode);
        String contentStr = context.getString(R.string.web_update_finished, highlight);
        SpannableStringBuilder contentSpanStr = new SpannableStringBuilder(contentStr);
        // The bold span starts at the label's first occurrence and covers its length; the
        // formatted text must contain the label for the range to be valid.
        int index = contentStr.indexOf(highlight);
        contentSpanStr.setSpan(new StyleSpan(Typeface.BOLD), index, index + highlight.length(), 17);
        content.setText(contentSpanStr);
    }
}
