/*
 * Handles taps on a three-row popup: the first row calls host.finishActivity, the second flips the
 * dark theme, and the third starts WhatsWebFaqActivity.
 */
package web.dialogs;

import android.content.Intent;
import android.view.View;

import app.base.MoreSettingsPopup;
import app.ui.binding.FrameRowBinding;
import app.web.WebViewHost;
import network.ConnectivityChecker;
import whatsapp.scan.whatscan.ui.activity.whatsweb.WhatsWebFaqActivity;

public class ModeChoiceDialog extends MoreSettingsPopup<FrameRowBinding> implements View.OnClickListener {

    public WebViewHost host;

    public ModeChoiceDialog(WebViewHost host) {
        super(host.P());
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        if (v == binding.firstText) {
            host.finishActivity();
        } else if (v == binding.secondText) {
            // Passes the opposite of the current dark-theme flag, so each tap toggles it.
            host.setDarkTheme(!ConnectivityChecker.getInstance(context).isDarkTheme(), true);
        } else if (v == binding.thirdText) {
            host.P().startActivity(new Intent(host.P(), WhatsWebFaqActivity.class));
        }
        // Runs for every click that reaches onClick, matched or not.
        dismiss();
    }
}
