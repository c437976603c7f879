package app.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import app.feedback.FeedbackActivityHolder;
import strings.StringDecoder;
import app.ui.binding.CameraChoiceBinding;

import whatsapp.scan.whatscan.ui.activity.FeedBackActivity;

public class CameraChoiceDialog extends BaseDialog implements View.OnClickListener {

    public Listener listener;

    public CameraChoiceDialog(Context context, Listener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public ViewBinding inflateBinding(LayoutInflater inflater) {
        return CameraChoiceBinding.inflate(inflater);
    }

    @Override
    public void setupViews() {
        ((CameraChoiceBinding) binding).secondLabel.setOnClickListener(this);
        ((CameraChoiceBinding) binding).thirdLabel.setOnClickListener(this);
        ((CameraChoiceBinding) binding).firstLabel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == ((CameraChoiceBinding) binding).thirdLabel) {
            FeedBackActivity.takePhoto(((FeedbackActivityHolder) listener).activity);
        } else if (v == ((CameraChoiceBinding) binding).secondLabel) {
            FeedbackActivityHolder holder = (FeedbackActivityHolder) listener;
            holder.activity.galleryLauncher.launch(StringDecoder.decode("", ""), null);
            holder.activity.fromCamera = false;
        } else {
            TextView tv = ((CameraChoiceBinding) binding).firstLabel;
        }
        dismiss();
    }

    public interface Listener {}
}
