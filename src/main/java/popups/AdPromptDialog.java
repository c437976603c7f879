package popups;

import android.app.Activity;

import app.dialog.CommonDialog;
import whatsapp.scan.whatscan.ui.activity.subscribe.SubscribeActivity;
import whatsapp.web.whatscan.whatsweb.qrscan.R;

/**
 * Offers the ad-free subscription to the user of the WhatsApp Web screen; shown when no app-open ad is
 * loading. Its confirm button opens the paywall.
 */
public class AdPromptDialog extends CommonDialog {

    public AdPromptDialog(Activity activity) {
        super(params(activity));
    }

    private static Builder params(Activity activity) {
        Builder builder = new Builder(activity);
        builder.themeAware = true;
        builder.title = activity.getString(R.string.remove_ads_prompt);
        builder.leftText = activity.getString(R.string.cancel);
        builder.rightText = activity.getString(R.string.subscribe_continue);
        builder.rightListener = (dialog, which) -> SubscribeActivity.launch(activity, SubscribeActivity.Source_Default_Subscribe);
        return builder;
    }
}
