/*
 * Fills a CommonDialog Builder in a static step, because it must be ready before the super
 * constructor call. The message resource becomes the title, and the right button forwards to the
 * listener.
 */
package app.dialog;

import android.content.Context;

import whatsapp.web.whatscan.whatsweb.qrscan.R;

/** A prompt about the app's notifications: its message, Cancel, and OK, which hands on to the listener. */
public class NotificationDialog extends CommonDialog {

    public interface ConfirmListener {
        void onConfirmed();
    }

    public NotificationDialog(Context context, int messageId, ConfirmListener listener) {
        super(params(context, messageId, listener));
    }

    private static Builder params(Context context, int messageId, final ConfirmListener listener) {
        Builder builder = new Builder(context);
        builder.themeAware = true;
        builder.title = context.getString(messageId);
        builder.leftText = context.getString(R.string.cancel);
        builder.rightText = context.getString(R.string.ok);
        // Only OK has a listener here; the Cancel text is set without one.
        builder.rightListener = (dialog, which) -> listener.onConfirmed();
        return builder;
    }
}
