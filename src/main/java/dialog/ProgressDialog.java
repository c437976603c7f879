package dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * The short wait shown before a full screen ad: a spinner that closes itself after the adapter's delay. Then
 * dismissListener hears onDismissed (show the ad now) and listener hears (true, ""); a user who backs out
 * first cancels it: listener hears (false, "") and dismissListener nothing.
 */
public class ProgressDialog extends Dialog {
    public DismissListener dismissListener;
    public Function2<? super Boolean, ? super String, Unit> listener;

    private final long delayMs;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean finished;

    public ProgressDialog(Context context, long delayMs) {
        super(context);
        this.delayMs = delayMs;
        FrameLayout content = new FrameLayout(context);
        content.addView(new ProgressBar(context), new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setContentView(content);
        setCanceledOnTouchOutside(false);
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                handler.removeCallbacksAndMessages(null);
                if (finished && dismissListener != null) {
                    dismissListener.onDismissed();
                }
                if (listener != null) {
                    listener.invoke(finished, "");
                }
            }
        });
    }

    @Override
    public void show() {
        super.show();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                finished = true;
                if (isShowing()) {
                    dismiss();
                }
            }
        }, delayMs);
    }

    public interface DismissListener {
        void onDismissed();
    }
}
