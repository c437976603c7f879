/*
 * Non-cancelable dialog that gates a screen behind an interstitial ad or a subscription. Clicking
 * binding.frame calls unlock. If an ad is ready it is shown at once through checkSubscription;
 * otherwise an AdLoadingDialog appears and a load starts whose SubscribeCallback calls
 * checkSubscription when it completes. UnlockDialogCallback links the loading dialog back: retry
 * calls unlock again, and close sets cancelled. This dialog dismisses itself only when the ad
 * closes with subscribe true.
 */
package app.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import app.ui.binding.AdPanelBinding;
import app.base.BaseBindingActivity;
import app.ads.InterstitialAdManager;
import views.ViewUtils;
import network.ConnectivityChecker;
import strings.StringDecoder;
import vf.AdConfig;
import share.ShareHelper;
import yi.AdShowCallback;
import whatsapp.scan.whatscan.ui.activity.subscribe.SubscribeActivity;
import whatsapp.scan.whatscan.ui.activity.whatsdelete.WhatsDeleteActivity;
import whatsapp.scan.whatscan.util.AnalyticsHelper;
import whatsapp.scan.whatscan.util.AppLogger;
import whatsapp.scan.whatscan.util.DebouncedClickListener;
import whatsapp.scan.whatscan.util.SystemUtils;
import whatsapp.web.whatscan.whatsweb.qrscan.R;

public class UnlockDialog extends BaseDialog<AdPanelBinding> {
    /**
     * Created on the first unlock that finds no ready ad, and reused for later attempts.
     */
    public AdLoadingDialog loadingDialog;
    /**
     * Set true by UnlockDialogCallback.onClose and reset to false by each unlock;
     * SubscribeCallback reads it before showing the ad.
     */
    public boolean cancelled = false;
    /**
     * Its resumed field is read by SubscribeCallback before showing the ad.
     */
    public final BaseBindingActivity<?> activity;

    public UnlockDialog(BaseBindingActivity<?> activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public AdPanelBinding inflateBinding(LayoutInflater inflater) {
        View rootView = inflater.inflate(R.layout.dialog_whats_delete_unsub_user, null, false);
        int id;
        id = R.id.fl_un_lock_once;
        final FrameLayout flUnLockOnce = (FrameLayout) ViewUtils.findChildViewById(rootView, id);
        if (flUnLockOnce != null) {
            id = R.id.ic_ad_label;
            final ImageView icAdLabel = (ImageView) ViewUtils.findChildViewById(rootView, id);
            if (icAdLabel != null) {
                id = R.id.tv_get_premium;
                final AppCompatTextView tvGetPremium = (AppCompatTextView) ViewUtils.findChildViewById(rootView, id);
                if (tvGetPremium != null) {
                    return new AdPanelBinding((LinearLayoutCompat) rootView, flUnLockOnce, icAdLabel, tvGetPremium);
                }
            }
        }
        throw new NullPointerException(StringDecoder.decode("", "").concat(rootView.getResources().getResourceName(id)));
    }

    @Override
    public void setupViews() {
        // Touching outside or pressing Back never cancels; Back is handled in onKeyDown instead.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        binding.frame.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                unlock(UnlockDialog.this);
                // The analytics event is logged after the unlock attempt has started, whichever
                // path unlock took.
                AnalyticsHelper.logEventWithValue(context, StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            }
        });
        binding.title.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                SubscribeActivity.launch(context, StringDecoder.decode("", ""));
                AnalyticsHelper.logEventWithValue(context, StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            }
        });
        boolean isRtl = SystemUtils.isRtl(context);
        // RTL locales get the mirrored drawable.
        binding.image.setImageResource(isRtl ? R.drawable.ic_ad_un_lock_once_rtl : R.drawable.ic_ad_un_lock_once);
        String unlock = context.getResources().getString(R.string.unlock_once).toLowerCase();
        // Sentence-cases the label: for example "UNLOCK ONCE" becomes "Unlock once". A string of
        // length 0 or 1 stays lowercased.
        unlock = unlock.length() > 1 ? unlock.substring(0, 1).toUpperCase() + unlock.substring(1) : unlock;
        binding.title.setText(unlock);
    }

    /**
     * Static so that UnlockDialogCallback can rerun it on the same dialog; it does nothing when
     * the dialog has no activity.
     */
    public static void unlock(UnlockDialog dialog) {
        if (dialog.activity == null)
            return;
        if (InterstitialAdManager.getInstance().isAdReady()) {
            if (dialog.loadingDialog != null && dialog.loadingDialog.isShowing()) {
                dialog.loadingDialog.dismiss();
            }
            // A ready ad skips loading: any open loading dialog is closed and the ad is shown at
            // once.
            dialog.checkSubscription();
        } else {
            if (dialog.loadingDialog == null) {
                dialog.loadingDialog = new AdLoadingDialog(dialog.activity, new UnlockDialogCallback(dialog));
            }
            // Cleared so that an earlier close does not block the result of this new attempt.
            dialog.cancelled = false;
            // show runs only if the loading dialog is not already visible, but showLoading runs
            // every time, so a retry after a failure returns it to the loading state.
            if (!dialog.loadingDialog.isShowing()) {
                dialog.loadingDialog.show();
            }
            dialog.loadingDialog.showLoading();

            InterstitialAdManager manager = InterstitialAdManager.getInstance();
            String token = ShareHelper.getAdUnitId(dialog.activity);
            // The request list is built from the ad unit id, the launcher icon and the theme flag;
            // SubscribeCallback handles the load result.
            manager.loadAd(dialog.activity, AdConfig.buildRequestList(dialog.activity, token, R.mipmap.ic_launcher, ConnectivityChecker.getInstance(dialog.activity).isDarkTheme()), new SubscribeCallback(dialog));
        }
    }

    /**
     * Closes the loading dialog and shows the interstitial. Closing the ad with subscribe true
     * dismisses this dialog; false leaves it open. A show failure clears
     * WhatsDeleteActivity.showPermissionPrompt and logs an event, and also leaves the dialog open.
     */
    public final void checkSubscription() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        InterstitialAdManager.getInstance().showAd(activity, new AdShowCallback() {
            @Override
            public void onAdClosed(boolean subscribe) {
                AppLogger.logVerbose(StringDecoder.decode("", ""));
                if (subscribe) {
                    dismiss();
                }
            }

            @Override
            public void onAdFailed() {
                AppLogger.logVerbose(StringDecoder.decode("", ""));
                WhatsDeleteActivity.showPermissionPrompt = false;

                AnalyticsHelper.logEventWithValue(context, StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is forwarded to the owning activity's onBackPressed before dismissing, and only
        // when the context is an Activity; the key is consumed either way.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                Context owner = context;
                if (owner instanceof Activity) {
                    ((Activity) owner).onBackPressed();
                    dismiss();
                }
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
