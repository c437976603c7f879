/*
 * Closes the held activity whenever the view it listens to is clicked; the activity is fixed at
 * construction and never replaced.
 */
package listener;

import android.app.Activity;
import android.view.View;

// 页面上的点击；kind 2：关闭引导页
public final class ViewClickListener implements View.OnClickListener {
    public final Activity activity;
    public final int kind;

    public ViewClickListener(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
