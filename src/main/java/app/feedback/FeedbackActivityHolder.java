package app.feedback;

import app.dialog.CameraChoiceDialog;

import whatsapp.scan.whatscan.ui.activity.FeedBackActivity;

/**
 * {@link CameraChoiceDialog.Listener} bound to a {@link FeedBackActivity}.
 */
public class FeedbackActivityHolder implements CameraChoiceDialog.Listener {

    public final FeedBackActivity activity;

    /**
     * @param activity the {@link FeedBackActivity} hosting this callback
     */
    public FeedbackActivityHolder(FeedBackActivity activity) {
        this.activity = activity;
    }
}
