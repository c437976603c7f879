/*
 * Runnable whose behaviour is chosen by kind. Kind 0 passes flag to setLoadingState on a
 * WebBridge's host. Any other value treats payload as a WhatsWebActivity, starts MainActivity with
 * flag as an extra, and finishes the web activity.
 */
package app.web;

import android.content.Intent;

import whatsapp.scan.whatscan.ui.activity.MainActivity;
import whatsapp.scan.whatscan.ui.activity.whatsweb.WhatsWebActivity;

public final class NavigationTask implements Runnable {

    public final Object payload;
    public final boolean flag;
    public final int kind;

    @Override
    public final void run() {
        Object target;
        int type = this.kind;
        // payload must match kind; a mismatched pair throws ClassCastException at the cast.
        switch (type) {
            case 0:
                target = (WebBridge) this.payload;
                boolean loading = this.flag;
                ((WebBridge) target).host.setLoadingState(loading);
                return;
        }
        target = (WhatsWebActivity) this.payload;
        boolean fromWeb = this.flag;
        String launchFlag = WhatsWebActivity.EXTRA_LAUNCH_FLAG;
        WhatsWebActivity activity = (WhatsWebActivity) target;
        Intent intent = new Intent(activity, MainActivity.class);
        intent.putExtra(MainActivity.launchExtraKey, fromWeb);
        // Together, CLEAR_TOP and SINGLE_TOP reuse a MainActivity already in the task and remove
        // the activities above it, instead of stacking a new instance.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(intent);
        activity.finish();
    }

    public NavigationTask(Object payload, boolean flag, int kind) {
        this.kind = kind;
        this.payload = payload;
        this.flag = flag;
    }
}
