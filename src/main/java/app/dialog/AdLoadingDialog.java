/*
 * Shows a full-screen dialog that cannot be cancelled and switches between a loading state and a
 * failure state. inflateBinding looks up each required child of the inflated layout and wraps them
 * in a ScanProgressBinding. setupViews, showLoading and showFailure then cast the shared binding
 * field back to that type. The Callback given at construction hears about taps on the close icon
 * and the retry text. showLoading and showFailure toggle the same progress bar, icon and retry
 * text and rewrite the two texts, and both do nothing while binding is null.
 */
package app.dialog;

import viewbinding.ViewBinder;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import strings.StringDecoder;
import app.ui.binding.ScanProgressBinding;
import views.ViewUtils;

import whatsapp.web.whatscan.whatsweb.qrscan.R;

public class AdLoadingDialog extends BaseDialog {

    /**
     * Receives retry and close taps. It may be null: the close icon still dismisses the dialog,
     * but no one is notified.
     */
    public Callback listener;

    public AdLoadingDialog (Context context, Callback listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public ViewBinder inflateBinding(LayoutInflater inflater) {
        // Inflated with no parent. The root must be a ConstraintLayout for the cast when the
        // binding is built.
        View view = inflater.inflate(R.layout.dialog_ad_loading, null, false);
        // id always holds the view currently being looked up, so when the chain falls through it
        // names the first missing child. For example, if iv_close and iv_failed are found but
        // ll_root is not, id is R.id.ll_root and the exception reports that name.
        int id = R.id.iv_close;
        ImageView closeIcon = (ImageView) ViewUtils.findChildViewById(view, R.id.iv_close);
        if (closeIcon != null) {
            id = R.id.iv_failed;
            ImageView failedIcon = (ImageView) ViewUtils.findChildViewById(view, R.id.iv_failed);
            if (failedIcon != null) {
                id = R.id.ll_root;
                LinearLayoutCompat rootLayout = (LinearLayoutCompat) ViewUtils.findChildViewById(view, R.id.ll_root);
                if (rootLayout != null) {
                    id = R.id.pb_loading;
                    ProgressBar loadingBar = (ProgressBar) ViewUtils.findChildViewById(view, R.id.pb_loading);
                    if (loadingBar != null) {
                        id = R.id.tv_content;
                        TextView contentText = (TextView) ViewUtils.findChildViewById(view, R.id.tv_content);
                        if (contentText != null) {
                            id = R.id.tv_retry;
                            TextView retryText = (TextView) ViewUtils.findChildViewById(view, R.id.tv_retry);
                            if (retryText != null) {
                                id = R.id.tv_title;
                                TextView titleView = (TextView) ViewUtils.findChildViewById(view, R.id.tv_title);
                                if (titleView != null) {
                                    // Reached only when all seven children were found. The
                                    // argument order has to match what the ScanProgressBinding
                                    // constructor expects.
                                    return new ScanProgressBinding((ConstraintLayout) view, closeIcon, failedIcon,
                                            rootLayout, loadingBar, contentText, retryText, titleView);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName turns the remembered id into
        // its resource name, which is appended to a decoded prefix to form the exception message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode("", "").concat(resourceName));
    }

    @Override
    public void setupViews() {
        // alpha 1 and dimAmount 0 are set on these attributes, so the system dim adds no darkening
        // on top of the window's background color.
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        Window window = getWindow();
        // The window fills the screen, so the background color covers everything behind the
        // centered content that getGravity asks for.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT);
        window.setBackgroundDrawable(androidx.core.content.ContextCompat.getDrawable(context,
                R.color.black_70));
        layoutParams.alpha = 1.0f;
        layoutParams.dimAmount = 0f;
        // Neither the back button nor a touch outside closes it. Within this class, only the close
        // icon dismisses it.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        ((ScanProgressBinding) binding).iconStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is dismissed before onClose runs, so the listener is notified after
                // the dismiss call.
                dismiss();
                if (listener != null) {
                    listener.onClose();
                }
            }
        });
        ((ScanProgressBinding) binding).subtitleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retry neither dismisses nor changes the visible state. Switching back to loading
                // is left to the onRetry handler.
                if (listener != null) {
                    listener.onRetry();
                }
            }
        });
    }

    @Override
    public int getGravity() {
        return Gravity.CENTER;
    }

    public void showLoading() {
        // Returns quietly while binding is still null, so calling this before the views exist has
        // no effect.
        if (binding == null) {
            return;
        }
        ((ScanProgressBinding) binding).progressBar.setVisibility(View.VISIBLE);
        ((ScanProgressBinding) binding).iconEnd.setVisibility(View.GONE);
        ((ScanProgressBinding) binding).subtitleText.setVisibility(View.GONE);
        ((ScanProgressBinding) binding).footerText.setText(R.string.loading_tip);
        // The title is the loading string with a decoded suffix appended.
        String titleContent = context.getString(R.string.loading) + StringDecoder.decode("", "");
        ((ScanProgressBinding) binding).titleText.setText(titleContent);
    }

    /**
     * The inverse of showLoading. It hides the progress bar, shows the failure icon and the retry
     * text, and swaps both texts to their failure strings. The retry text stays visible until
     * showLoading hides it again.
     */
    public void showFailure() {
        if (binding == null) {
            return;
        }
        ((ScanProgressBinding) binding).progressBar.setVisibility(View.GONE);
        ((ScanProgressBinding) binding).iconEnd.setVisibility(View.VISIBLE);
        ((ScanProgressBinding) binding).subtitleText.setVisibility(View.VISIBLE);
        ((ScanProgressBinding) binding).footerText.setText(R.string.loading_failed_tip);
        ((ScanProgressBinding) binding).titleText.setText(R.string.loading_failed);
    }

    /**
     * Both methods are called from view click listeners, so they run on the UI thread.
     */
    public interface Callback {

        void onRetry();

        void onClose();

    }

}
