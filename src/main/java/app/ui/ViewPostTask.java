/*
 * A Runnable that puts a page-supplied full-screen view in place of the activity's web content.
 * When run it reads the activity and callback from the client, detaches the view from any parent,
 * hides reWebContainer, fills customViewContainer with the view, lets the sensor choose the
 * orientation and makes the window full screen.
 */
package app.ui;

import android.content.pm.ActivityInfo;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import app.web.WhatsWebChromeClient;
import databinding.ActivityWhatsWebBinding;
import whatsapp.scan.whatscan.ui.activity.whatsweb.WhatsWebActivity;

/**
 * {@code kind} 6: shows the page's full-screen view (a video) in place of the WhatsApp Web page, the
 * counterpart of WhatsWebChromeClient.onHideCustomView.
 */
public final class ViewPostTask implements Runnable {
    public final WhatsWebChromeClient client;
    public final View view;
    public final int kind;

    public ViewPostTask(WhatsWebChromeClient client, View view, int kind) {
        this.client = client;
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Runs only for a WhatsWebActivity while the client still holds a custom-view callback;
        // otherwise the screen is left as it is.
        if (!(client.activity instanceof WhatsWebActivity) || client.customViewCallback == null) {
            return;
        }
        WhatsWebActivity activity = (WhatsWebActivity) client.activity;
        ActivityWhatsWebBinding views = (ActivityWhatsWebBinding) activity.binding;
        // A view can have only one parent, so addView below would throw IllegalStateException if
        // the view were still attached elsewhere.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        views.reWebContainer.setVisibility(View.GONE);
        views.customViewContainer.setVisibility(View.VISIBLE);
        views.customViewContainer.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The orientation and window flags change only after the view is in place; they stay in
        // force until other code resets them.
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        activity.getWindow().setAttributes(params);
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
    }
}
