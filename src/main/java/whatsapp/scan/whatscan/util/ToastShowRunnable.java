/*
 * Wraps a Toast so it can be posted to a Handler and shown when that message runs.
 */
package whatsapp.scan.whatscan.util;

import android.widget.Toast;

public class ToastShowRunnable implements Runnable {

    public final Toast toast;

    public ToastShowRunnable(Toast toast) {
        this.toast = toast;
    }

    @Override
    public void run() {
        toast.show();
    }
}
