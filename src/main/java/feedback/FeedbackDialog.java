/*
 * Builds a rating dialog in code: a title, a five-star bar that steps by whole stars, and a later
 * link, coloured for light or dark. A star tap by the user reports the rounded rating and closes
 * the dialog; the later link or a cancel just closes it. Every dismissal, including one after a
 * rating, reaches onDismissed, and the shown event fires right after the dialog appears.
 */
package feedback;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import strings.StringDecoder;

import whatsapp.web.whatscan.whatsweb.qrscan.R;

/**
 * The rating prompt: one to five stars, or later. A rating or the dismissal is told to the {@link FeedbackListener};
 * the prompt's steps go to its {@link FeedbackListener#onEvent} under the callers' hidden ids.
 */
public class FeedbackDialog {

    /** The step of the prompt being shown, and its answer: none yet. */
    public static final String EVENT_SHOWN = StringDecoder.decode("", "");
    /**
     * Decoded once when the class loads, and passed as the answer of the shown event.
     */
    public static final String ANSWER_NONE = StringDecoder.decode("", "");

    public final Context context;
    public final boolean cancelable;
    /**
     * The last dialog shown; nothing here clears it after dismissal.
     */
    public AppCompatDialog dialog;

    public FeedbackDialog(Context context, boolean cancelable) {
        this.context = context;
        this.cancelable = cancelable;
    }

    /** Shows the prompt on the activity, in the dark colours when {@code dark} is set. */
    public void show(Activity activity, boolean dark, final FeedbackListener listener) {
        // Showing on a finishing activity can fail, so it returns without calling any listener
        // method.
        if (activity.isFinishing()) {
            return;
        }
        try {
            final AppCompatDialog prompt = new AppCompatDialog(activity);
            int textColor = dark ? Color.WHITE : Color.BLACK;
            int padding = (int) activity.getResources().getDimension(R.dimen.cm_dp_16);
            LinearLayout content = new LinearLayout(activity);
            content.setOrientation(LinearLayout.VERTICAL);
            content.setGravity(Gravity.CENTER_HORIZONTAL);
            content.setPadding(padding, padding, padding, padding);
            content.setBackgroundColor(dark ? Color.BLACK : Color.WHITE);
            TextView title = new TextView(activity);
            title.setText(R.string.rate_title);
            title.setTextColor(textColor);
            title.setGravity(Gravity.CENTER);
            content.addView(title);
            final RatingBar stars = new RatingBar(activity);
            stars.setNumStars(5);
            stars.setStepSize(1f);
            LinearLayout.LayoutParams starsParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            content.addView(stars, starsParams);
            TextView later = new TextView(activity);
            later.setText(R.string.rate_later);
            later.setTextColor(textColor);
            later.setGravity(Gravity.CENTER);
            later.setPadding(padding, padding, padding, 0);
            content.addView(later);
            stars.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
                @Override
                public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                    // fromUser skips changes made in code, and the 1 floor skips a drag back to
                    // zero. With step 1 the rating is whole, so Math.round turns 4.0 into 4.
                    if (fromUser && rating >= 1f) {
                        listener.onRated(Math.round(rating));
                        prompt.dismiss();
                    }
                }
            });
            // The later link only dismisses, so the listener hears onDismissed without onRated.
            later.setOnClickListener(v -> prompt.dismiss());
            prompt.setContentView(content);
            prompt.setCancelable(cancelable);
            prompt.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface d) {
                    listener.onDismissed();
                }
            });
            // The window may be null; a transparent window background leaves only the content's
            // own colour visible.
            if (prompt.getWindow() != null) {
                prompt.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            dialog = prompt;
            prompt.show();
            // Runs only after show returns, so an error while showing skips the event and goes to
            // onError.
            listener.onEvent(EVENT_SHOWN, ANSWER_NONE, null);
        } catch (RuntimeException e) {
            // A RuntimeException while building or showing goes to the listener instead of
            // reaching the caller.
            listener.onError(e);
        }
    }
}
