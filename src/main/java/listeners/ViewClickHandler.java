package listeners;

import android.view.View;

import androidx.fragment.app.Fragment;

import callback.RestartListener;

/**
 * A click on a view, picked by {@code kind}.
 * Kind 2: a tap on a preview page: its screen shows its controls again (or hides them).
 */
public final class ViewClickHandler implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public ViewClickHandler(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 2: {
                Object activity = ((Fragment) target).getActivity();
                if (activity instanceof RestartListener) {
                    ((RestartListener) activity).onRestartTimer();
                }
                break;
            }
            default:
                throw new IllegalStateException("ViewClickHandler: no click for kind " + kind);
        }
    }
}
