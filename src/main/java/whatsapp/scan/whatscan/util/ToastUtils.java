/*
 * Shows a custom toast with a dark background, a message and a leading icon. Every entry point
 * funnels into showCustomToast. That method inflates the layout, builds a Toast suited to the API
 * level, and posts it to the main thread after 100 ms through a lazily created shared Handler.
 */
package whatsapp.scan.whatscan.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.ui.binding.ToastCustomBinding;
import network.ConnectivityChecker;
import whatsapp.scan.whatscan.MyApp;
import whatsapp.web.whatscan.whatsweb.qrscan.R;

public class ToastUtils {


    public static Handler mainHandler;


    public static void showToastResource(Context context, int resourceId) {
        showToastMessage(context, context.getString(resourceId), false);
    }

    /**
     * Always shows the success icon and passes false for the length flag.
     */
    public static void showSuccessToast(Context context, String message, boolean longMessage, boolean successToast) {


        int iconId;

        iconId = R.drawable.ic_toast_success;
        showCustomToast(context, message, iconId, false);
    }

    /**
     * Every message shown this way uses the success icon, including the failure messages sent from
     * ShareUtils.
     */
    public static void showToastMessage(Context context, String message, boolean longMessage) {
        showSuccessToast(context, message, longMessage, ConnectivityChecker.getInstance(context).isDarkTheme());
    }

    public static void showCustomToast(Context context, String message, int iconResId, boolean longMessage) {
        // A null context falls back to the application context. With neither available, nothing is
        // shown.
        if (context == null) {
            context = MyApp.appContext;
        }
        if (context == null) {
            return;
        }
        try {
            ToastCustomBinding toastBinding = ToastCustomBinding.inflate(LayoutInflater.from(context));
            ((FrameLayout) toastBinding.frame).setBackgroundResource(R.drawable.shape_toast_dark);
            Toast ros = null;
            // On API 25 the toast comes from ToastCompat with empty text, because its view is
            // replaced below.
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
                // Wraps the toast so that its window token errors on this API level are handled
                ros = me.drakeet.support.toast.ToastCompat.makeText(context, "", (longMessage) ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
            } else {
                ros = new Toast(context.getApplicationContext());
                ros.setDuration((longMessage) ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
            }

            ((TextView) toastBinding.text).setText(message);

            Drawable d = androidx.core.content.ContextCompat.getDrawable(context, iconResId);
            ((TextView) toastBinding.text).setCompoundDrawablesRelativeWithIntrinsicBounds(d, null, null, null);
            ros.setView((FrameLayout) toastBinding.root);
            // This resets the duration to short and overrides the length chosen above.
            ros.setDuration(Toast.LENGTH_SHORT);
            ros.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, (int) context.getResources().getDimension(R.dimen.cm_dp_75));


            // The handler is created once from the first caller's main looper and then reused, so
            // show runs on the main thread even when this is called from another thread.
            if (mainHandler == null) {
                mainHandler = new Handler(context.getMainLooper());
            }

            // The 100 ms delay moves show into a later main-thread message instead of running it
            // during this call.
            mainHandler.postDelayed(new ToastShowRunnable(ros), 100);

        } catch (Exception ex) {
            AppLogger.logError(ex);
        }
    }



}
