/*
 * Caption dialog that closes when its text is tapped; on any dismissal it tells its Listener
 * through FeedbackDismissListener.
 */
package app.dialog;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.viewbinding.ViewBinding;

import app.ui.binding.CaptionBinding;

public class FeedbackDialog extends BaseDialog {

    public Listener listener;

    public FeedbackDialog(Context context, Listener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public ViewBinding inflateBinding(LayoutInflater inflater) {
        return CaptionBinding.inflate(inflater);
    }

    @Override
    public void setupViews() {
        ((CaptionBinding) binding).captionText.setOnClickListener(view -> dismiss());
        // The listener field is read at dismiss time, so a listener assigned after setup is still
        // called.
        setOnDismissListener(new FeedbackDismissListener(this));
    }

    /** Told when the dialog closed. */
    public interface Listener {
        void onDismissed();
    }
}
