package web;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;

import android.content.Context;

import network.ConnectivityChecker;
import whatsapp.scan.whatscan.ui.activity.whatsweb.WhatsWebActivity;

/**
 * The keyboard lock of the WhatsApp Web screen: when the soft keyboard comes up (the visible part of the
 * window shrinks by more than a quarter) while the keyboard is locked, it is put away again.
 */
public final class LayoutChangeListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final WhatsWebActivity activity;

    public LayoutChangeListener(WhatsWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        if (activity.destroyed || ConnectivityChecker.getInstance(activity).keyboardOn) {
            return;
        }
        View decorView = activity.getWindow().getDecorView();
        Rect visible = new Rect();
        decorView.getWindowVisibleDisplayFrame(visible);
        int height = decorView.getRootView().getHeight();
        if (height > 0 && height - visible.bottom > height / 4) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(decorView.getWindowToken(), 0);
            }
        }
    }
}
