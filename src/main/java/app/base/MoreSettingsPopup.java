/*
 * Builds a popup window from a three-row settings layout, checking that each expected text view
 * exists before wrapping them in a FrameRowBinding. On success the popup wraps its content,
 * accepts outside touches, becomes focusable and routes clicks on all three rows to itself. The
 * constructor casts this to ModeChoiceDialog, so construction completes only for that subclass. It
 * links the popup to its context when that context is a WebViewHost. A missing view ends
 * construction with a NullPointerException naming that view's resource.
 */
package app.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.ui.binding.FrameRowBinding;

import strings.StringDecoder;

import viewbinding.ViewBinder;

import views.ViewUtils;

import app.web.WebViewHost;

import whatsapp.web.whatscan.whatsweb.qrscan.R;

import web.dialogs.ModeChoiceDialog;

public abstract class MoreSettingsPopup<T extends ViewBinder> extends PopupWindow {
    public Context context;
    public T binding;

    public MoreSettingsPopup(Context context) {
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.popupwindow_whatsweb_more_setting, null, false);
        // id moves ahead before each lookup so it names the view that failed; for example, if
        // tv_dark_mode is absent, id still equals R.id.tv_dark_mode when the exception is built.
        int id = R.id.tv_change_whats_web_style;
        TextView changeStyleView = (TextView) ViewUtils.findChildViewById(view, R.id.tv_change_whats_web_style);
        if (changeStyleView != null) {
            id = R.id.tv_dark_mode;
            TextView darkModeView = (TextView) ViewUtils.findChildViewById(view, R.id.tv_dark_mode);
            if (darkModeView != null) {
                id = R.id.tv_faq;
                TextView faqView = (TextView) ViewUtils.findChildViewById(view, R.id.tv_faq);
                if (faqView != null) {
                    binding = (T) new FrameRowBinding((FrameLayout) view, changeStyleView, darkModeView, faqView);
                    // -2 is ViewGroup.LayoutParams.WRAP_CONTENT, so the popup sizes to its content
                    // in both directions.
                    setWidth(-2);
                    setHeight(-2);
                    setContentView(binding.getRoot());
                    setOutsideTouchable(true);
                    // Click handling is set up for the concrete settings popup
                    ModeChoiceDialog popup = (ModeChoiceDialog) this;
                    Context popupContext = popup.context;
                    // host is assigned only when the context is a WebViewHost; otherwise the field
                    // is left as it was.
                    if (popupContext instanceof WebViewHost) {
                        popup.host = (WebViewHost) popupContext;
                    }
                    ((FrameRowBinding) popup.binding).firstText.setOnClickListener(popup);
                    ((FrameRowBinding) popup.binding).thirdText.setOnClickListener(popup);
                    ((FrameRowBinding) popup.binding).secondText.setOnClickListener(popup);
                    // Focusable lets the popup receive key events while it is shown.
                    popup.setFocusable(true);
                    // Returning here skips the failure path, which runs only when one of the three
                    // lookups returned null.
                    return;
                }
            }
        }
        // getResourceName gives the full package:type/entry name of the missing view's id.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode("", "")
                .concat(resourceName));
    }
}
