/*
 * Opens the target screen from the given activity when it is posted to run later.
 */
package launch;

import android.app.Activity;
import android.content.Intent;

// 延后打开一个页面；kind 3：打开通知权限的引导页
public final class ActivityStarter implements Runnable {
    public final Activity activity;
    public final Class<?> target;
    public final int kind;

    public ActivityStarter(Activity activity, Class<?> target, int kind) {
        this.activity = activity;
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        // By the time this runs the activity may be gone or closing; starting a screen from it is
        // then skipped.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        activity.startActivity(new Intent(activity, target));
    }
}
