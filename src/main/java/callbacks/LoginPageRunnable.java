/*
 * Shows a guide overlay around the WhatsApp Web screen's keyboard button. It returns early when
 * the activity is destroyed or finishing, then records a preference flag. It builds the guide with
 * a circular mask and a dismiss listener, replaces any overlay already showing, and shows the new
 * one on the activity.
 */
package callbacks;

import app.web.WebGuideDismissListener;
import com.binioter.guideview.GuideBuilder;
import com.binioter.guideview.MaskView;

import databinding.ActivityWhatsWebBinding;
import whatsapp.scan.whatscan.ui.activity.whatsweb.GuideViewComponent;
import whatsapp.scan.whatscan.ui.activity.whatsweb.WhatsWebActivity;
import whatsapp.scan.whatscan.util.SharedPrefs;
import strings.StringDecoder;

/**
 * {@code kind} 8: after the first login on the WhatsApp Web screen, shows the guide to the keyboard lock
 * once; when it closes, the screen asks for the notification permission (WebGuideDismissListener).
 */
public final class LoginPageRunnable implements Runnable {
    public final WhatsWebActivity activity;
    public final int kind;

    public LoginPageRunnable(WhatsWebActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        // A posted runnable can run after the screen has closed; this check keeps the guide off a
        // screen that is going away.
        if (activity.destroyed || activity.isFinishing()) {
            return;
        }
        ActivityWhatsWebBinding views = (ActivityWhatsWebBinding) activity.binding;
        // The flag is written before the guide is built, so it stays set even if building or
        // showing throws.
        SharedPrefs.getInstance().putBoolean2(activity, StringDecoder.decode("", ""), true);
        GuideBuilder builder = new GuideBuilder();
        builder.h(views.keyboardButton);
        builder.c(150);
        builder.d(false);
        builder.e(MaskView.CIRCLE);
        builder.g(new WebGuideDismissListener(activity));
        // This action closes whatever overlay the activity holds when it runs.
        builder.a(new GuideViewComponent(() -> {
            if (activity.guideOverlay != null) {
                activity.guideOverlay.a();
            }
        }));
        // An overlay that is still showing is closed first, so two guides never stack.
        if (activity.guideOverlay != null && activity.guideOverlay.b()) {
            activity.guideOverlay.a();
        }
        activity.guideOverlay = builder.b();
        activity.guideOverlay.d(activity);
    }
}
