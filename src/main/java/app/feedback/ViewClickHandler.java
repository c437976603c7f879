package app.feedback;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import java.util.Objects;

import app.dialog.CommonDialog;
import app.dialog.LanguageDialog;

import whatsapp.scan.whatscan.ui.activity.FeedBackActivity;

/**
 * A {@link View.OnClickListener} whose action is selected by an integer {@code type}
 * and performed on a generic {@code target} object.
 * <p>
 * Supported types:
 * <ul>
 *   <li>{@code 0} — Starts {@link FeedBackActivity}.
 *       <br>Target expected: {@link FeedbackFragment}.</li>
 *   <li>{@code 1} — Dismisses a {@link CommonDialog}.
 *       <br>Target expected: {@link CommonDialog}.</li>
 *   <li>Any other value — Dismisses a {@link LanguageDialog}.
 *       <br>Target expected: {@link LanguageDialog}.</li>
 * </ul>
 */
public final class ViewClickHandler implements View.OnClickListener {

    /**
     * Behaviour selector constant.
     * <ul>
     *   <li>{@code 0} — open {@link FeedBackActivity} from the {@link FeedbackFragment} context.</li>
     *   <li>{@code 1} — dismiss a {@link CommonDialog}.</li>
     *   <li>Any other value (default branch in the {@code switch}) — dismiss a {@link LanguageDialog}.</li>
     * </ul>
     */
    public final int type;

    /**
     * Object on which {@link #onClick(View)} performs the action; its class depends on {@link #type}.
     */
    public final Object target;

    /**
     * Constructs a new {@code ViewClickHandler} with the given action selector and target object.
     *
     * @param target the object whose class is determined by {@code type}
     * @param type   the action selector constant (see {@link #type})
     */
    public ViewClickHandler(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    /**
     * Handles the click event by dispatching behaviour based on the {@link #type} selector.
     *
     * @param view the clicked view (not used)
     */
    @Override
    public final void onClick(View view) {
        switch (this.type) {
            // Start FeedBackActivity from the FeedbackFragment's context
            case 0:
                ((FeedbackFragment) this.target).context.startActivity(new Intent(((FeedbackFragment) this.target).context, (Class<?>) FeedBackActivity.class));
                return;
            // Dismiss the CommonDialog after checking its params are set
            case 1:
                CommonDialog commonDialog = (CommonDialog) this.target;
                Objects.requireNonNull(commonDialog.params);
                commonDialog.dismiss();
                return;
            // Dismiss the LanguageDialog (default branch for any type != 0 and != 1)
            default:
                Dialog dialog = (LanguageDialog) this.target;
                dialog.dismiss();
                return;
        }
    }
}
