/*
 * Asks for a rating with two choices. Tapping either choice sets its flag, calls the matching
 * listener method and dismisses the dialog. The dismiss listener installed in setupViews calls
 * onDismissed only when neither flag is set. As a result, a choice reports only its own callback,
 * and any other dismissal reports onDismissed. All three callbacks are skipped when listener is
 * null.
 */
package app.dialog;

import strings.StringDecoder;

import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import app.ui.binding.DualCaptionBinding;

import views.ViewUtils;

import whatsapp.web.whatscan.whatsweb.qrscan.R;

/**
 * 评分弹窗
 *
 */
public class RateDialog extends BaseDialog implements View.OnClickListener {
    public RateDialogListener listener;
    /**
     * Set before dismiss() in onClick, so the dismiss listener sees the flag and skips
     * onDismissed; neither flag is ever reset.
     */
    public boolean clickedGood = false;
    public boolean clickedNotReally = false;

    public RateDialog(Context context, RateDialogListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public ViewBinding inflateBinding(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.dialog_invite_rate, null, false);
        // Binds the required child views; a missing one fails with its resource name
        int id = R.id.tv_good;
        TextView goodText = (TextView) ViewUtils.findChildViewById(view, R.id.tv_good);
        if (goodText != null) {
            id = R.id.tv_not_really;
            TextView notReallyText = (TextView) ViewUtils.findChildViewById(view, R.id.tv_not_really);
            if (notReallyText != null) {
                return new DualCaptionBinding((LinearLayout) view, goodText, notReallyText);
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode("", "")
                .concat(resourceName));
    }

    @Override
    public void setupViews() {
        ((DualCaptionBinding) binding).titleText.setOnClickListener(this);
        ((DualCaptionBinding) binding).subtitleText.setOnClickListener(this);

        // Runs after every dismissal, including the ones triggered by onClick.
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (!clickedGood && !clickedNotReally) {
                    if (listener != null) {
                        listener.onDismissed();
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // titleText is handled as the good choice and subtitleText as the not-really choice; both
        // are matched by reference identity.
        if (v == ((DualCaptionBinding) binding).titleText) {
            clickedGood = true;
            if (listener != null) {
                listener.onGoodClicked();
            }
        } else if (v == ((DualCaptionBinding) binding).subtitleText) {
            clickedNotReally = true;
            if (listener != null) {
                listener.onNotReallyClicked();
            }
        }
        // Reached for any click routed here, so both choices always close the dialog after their
        // callback has run.
        dismiss();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    public interface RateDialogListener {
        void onGoodClicked();

        void onNotReallyClicked();

        void onDismissed();
    }
}
