// Stand-in for me.drakeet.support:toastcompat (not served here): a Toast that hands every call
// on to the toast it wraps; the members the app calls.
package me.drakeet.support.toast;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

public final class ToastCompat extends Toast {
    private final Toast toast;

    private ToastCompat(Context context, Toast base) {
        super(context);
        this.toast = base;
    }

    public static ToastCompat makeText(Context context, CharSequence text, int duration) {
        Toast toast = Toast.makeText(context, text, duration);
        return new ToastCompat(context, toast);
    }

    @Override
    public void show() {
        toast.show();
    }

    @Override
    public void setDuration(int duration) {
        toast.setDuration(duration);
    }

    @Override
    public void setGravity(int gravity, int xOffset, int yOffset) {
        toast.setGravity(gravity, xOffset, yOffset);
    }

    @Override
    public void setView(View view) {
        toast.setView(view);
    }

    @Override
    public View getView() {
        return toast.getView();
    }
}
