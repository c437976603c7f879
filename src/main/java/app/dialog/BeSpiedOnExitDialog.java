/*
 * Full-screen dialog that puts an interstitial ad in front of opening BeSpiedOnActivity. Tapping
 * the media frame calls showAd. If an ad is ready, showAd goes straight to startBeSpiedOn. If not,
 * it shows an AdLoadingDialog and starts a load, then shows the ad on load unless the user closed
 * the loading dialog or the activity is not resumed. When the ad closes completed, the target
 * activity starts and this dialog dismisses. On dismiss, the AdController ad shows only while
 * permissionDenied is false, and dismissListener is told last.
 */
package app.dialog;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;
import androidx.viewbinding.ViewBinding;

import vf.AdConfig;
import ads.AdComponent;
import ads.AdController;
import app.ads.InterstitialAdManager;
import app.base.BaseBindingActivity;
import yi.AdLoadCallback;
import yi.AdShowCallback;
import network.ConnectivityChecker;
import share.ShareHelper;
import strings.StringDecoder;
import app.ui.binding.MediaCardBinding;

import whatsapp.scan.whatscan.ui.activity.bespiedon.BeSpiedOnActivity;
import whatsapp.scan.whatscan.util.AppLogger;
import whatsapp.scan.whatscan.util.DebouncedClickListener;
import whatsapp.scan.whatscan.util.SharedPrefs;
import whatsapp.scan.whatscan.util.SystemUtils;
import whatsapp.web.whatscan.whatsweb.qrscan.R;

public class BeSpiedOnExitDialog extends BaseDialog implements View.OnClickListener {

    /**
     * Called from the dismiss listener set in setupViews; while it is null, dismissing shows no
     * AdController ad and calls back no one.
     */
    public DismissListener dismissListener;

    /**
     * Set true when the user closes the loading dialog, so a load that finishes later does not
     * show the ad after the user gave up.
     */
    public boolean adShown = false;

    /**
     * Set true once the interstitial is on screen; from then on, dismissing skips the AdComponent
     * delegate ad so no second ad follows.
     */
    public boolean permissionDenied = false;

    /**
     * Created on the first load and reused by later calls, so a retry shows the same loading
     * dialog.
     */
    public AdLoadingDialog dialog;

    public final BaseBindingActivity<?> activity;

    public BeSpiedOnExitDialog(BaseBindingActivity<?> activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public ViewBinding inflateBinding(LayoutInflater inflater) {
        return MediaCardBinding.inflate(inflater);
    }

    @Override
    public void setupViews() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        Window w = getWindow();
        // Fills the screen with the black_70 backdrop, and the root frame spans it, so a tap
        // outside the content reaches the root frame's listener.
        w.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        w.setBackgroundDrawable(ContextCompat.getDrawable(context, R.color.black_70));
        lp.alpha = 1.0f;
        lp.dimAmount = 0f;
        ((MediaCardBinding) binding).infoText.setText(context.getString(R.string.spied_on_question, context.getString(R.string.whatsapp)));
        ((MediaCardBinding) binding).mediaFrame.setOnClickListener(this);
        ((MediaCardBinding) binding).rootFrame.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // Tapping the backdrop dismisses, which runs the dismiss listener set below.
                dismiss();
            }
        });

        // Swallow clicks on the content so they don't reach the root and dismiss the dialog
        ((MediaCardBinding) binding).infoLayout.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {

            }
        });

        setOnDismissListener(dialog -> {
            if (dismissListener != null) {
                // The delegate ad runs only when this dialog's interstitial was never shown.
                if (!BeSpiedOnExitDialog.this.permissionDenied) {
                    // The component is looked up per activity; its delegate may be null, and then
                    // no ad is shown.
                    AdComponent component = (AdComponent) AdComponent.FACTORY.get(activity);
                    AdController delegate = component.delegate;
                    if (delegate != null) {
                        delegate.show(activity);
                    }
                }
                // Then the screen that opened the dialog goes on (it closes).
                dismissListener.onDismiss();
            }
        });
        ((MediaCardBinding) binding).mediaImage.setImageResource(SystemUtils.isRtl(context) ? R.drawable.ic_ad_un_lock_once_rtl : R.drawable.ic_ad_un_lock_once);
    }


    /**
     * Entry point for the media frame tap and for the loading dialog's retry. With an ad ready, it
     * closes any loading UI and shows the ad at once. Otherwise it shows loading and requests an
     * ad; onFailed switches the loading dialog to its failure state, whose retry calls back here.
     */
    public final void showAd() {
        if(activity == null) return;
        if(InterstitialAdManager.getInstance().isAdReady()) {
            if(dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            startBeSpiedOn();
        } else {
            if(dialog == null) {
                dialog = new AdLoadingDialog(activity, new AdLoadingDialog.Callback() {
                    @Override
                    public void onRetry() {
                        showAd();
                    }
                    @Override
                    public void onClose() {
                        adShown = true;
                    }
                });
            }
            // Reset before each request so a close from an earlier attempt does not block this
            // load's result.
            adShown = false;
            if(!dialog.isShowing()) {
                dialog.show();
            }
            dialog.showLoading();
            // The request is built from the shared ad unit id, the launcher icon and the current
            // dark-theme flag.
            InterstitialAdManager.getInstance().loadAd(activity, AdConfig.buildRequestList(activity, ShareHelper.getAdUnitId(activity),
                    R.mipmap.ic_launcher, ConnectivityChecker.getInstance(activity).isDarkTheme()), new AdLoadCallback() {
                @Override
                public void onLoaded() {
                    AppLogger.logDebug(StringDecoder.decode("", ""));
                    if(dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    // Example: the user taps close while loading, so onClose sets adShown true;
                    // the load finishes later, the loading dialog is dismissed, and this returns
                    // without showing the ad.
                    if(adShown) return;
                    // No ad is shown while the activity is not resumed; the user can tap the media
                    // frame again.
                    if(!activity.resumed) return;
                    startBeSpiedOn();
                }

                @Override
                public void onFailed() {
                    dialog.showFailure();
                }
            });
        }
    }

    /**
     * Shows the loaded interstitial. The next screen opens only when onClosed reports completed;
     * otherwise this dialog stays open for another try.
     */
    public final void startBeSpiedOn() {
        if(dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        InterstitialAdManager.getInstance().showAd(activity, new AdShowCallback() {
            @Override
            public void onClosed(boolean completed) {
                AppLogger.logVerbose(StringDecoder.decode("", ""));
                if(completed) {
                    Intent intent = new Intent(activity, BeSpiedOnActivity.class);
                    intent.putExtra(BeSpiedOnActivity.EXTRA_KEY, false);
                    activity.startActivity(intent);
                    // This dismiss runs the dismiss listener, and since onShown already set
                    // permissionDenied, the delegate ad is skipped.
                    dismiss();
                }
            }

            @Override
            public void onShown() {
                AppLogger.logVerbose(StringDecoder.decode("", ""));
                // Set as soon as the ad appears, before it closes, so any later dismissal skips
                // the delegate ad; a flag is also stored in SharedPrefs.
                permissionDenied = true;
                SharedPrefs.getInstance().putBoolean2(activity, StringDecoder.decode("", ""), true);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the media frame is registered with this listener in setupViews.
        if (((MediaCardBinding) binding).mediaFrame == v) {
            showAd();
        }
    }


    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * Implemented by the opener and called after the dialog is dismissed.
     */
    public interface DismissListener {
        void onDismiss();
    }
}
