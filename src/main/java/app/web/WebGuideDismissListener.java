/*
 * Guide overlay listener that, on dismiss, asks WhatsWebActivity to check notification permission,
 * but only when the activity's guideOverlay is set and its g field is true.
 */
package app.web;

import com.binioter.guideview.GuideBuilder;

import whatsapp.scan.whatscan.ui.activity.whatsweb.WhatsWebActivity;

public class WebGuideDismissListener implements GuideBuilder.b_2 {

    public final WhatsWebActivity activity;

    public WebGuideDismissListener(WhatsWebActivity activity) {
        this.activity = activity;
    }


    @Override
    public void a() {

    }

    @Override
    public void onDismiss() {
        com.binioter.guideview.c_2 guide = activity.guideOverlay;
        if (guide != null && guide.g) {
            activity.checkNotificationPermission();
        }
    }
}
