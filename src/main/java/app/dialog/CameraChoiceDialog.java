/*
 * Three-choice dialog where the third label launches the camera, the second opens the gallery
 * launcher, and the first only closes. Every choice dismisses the dialog. The listener must be a
 * FeedbackActivityHolder, because onClick casts it to reach the activity.
 */
package app.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import app.feedback.FeedbackActivityHolder;
import strings.StringDecoder;
import app.ui.binding.ThreeLabelBinding;

import whatsapp.scan.whatscan.ui.activity.FeedBackActivity;

public class CameraChoiceDialog extends BaseDialog implements View.OnClickListener {

    public Listener listener;

    public CameraChoiceDialog(Context context, Listener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public ViewBinding inflateBinding(LayoutInflater inflater) {
        return ThreeLabelBinding.inflate(inflater);
    }

    @Override
    public void setupViews() {
        ((ThreeLabelBinding) binding).secondLabel.setOnClickListener(this);
        ((ThreeLabelBinding) binding).thirdLabel.setOnClickListener(this);
        ((ThreeLabelBinding) binding).firstLabel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The cast throws ClassCastException on the camera or gallery choice if the listener is
        // any other Listener implementation.
        if (v == ((ThreeLabelBinding) binding).thirdLabel) {
            FeedBackActivity.launchCamera(((FeedbackActivityHolder) listener).activity);
        } else if (v == ((ThreeLabelBinding) binding).secondLabel) {
            FeedbackActivityHolder holder = (FeedbackActivityHolder) listener;
            holder.activity.galleryLauncher.launch(StringDecoder.decode("", ""), null);
            // Marks the pending pick as coming from the gallery, not the camera.
            holder.activity.fromCamera = false;
        } else {
            TextView tv = ((ThreeLabelBinding) binding).firstLabel;
        }
        // Runs for all three choices, including the first label.
        dismiss();
    }

    public interface Listener {}
}
