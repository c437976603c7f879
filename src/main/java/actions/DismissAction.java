package actions;

import android.view.View;

import com.google.android.play.core.appupdate.AppUpdateManager;

/** The "Restart" action of the home screen's update snackbar (kind 2): installs the downloaded update. */
public final class DismissAction implements View.OnClickListener {

    public final Object target;
    public final int kind;

    public DismissAction(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        ((AppUpdateManager) target).completeUpdate();
    }
}
