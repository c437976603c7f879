/*
 * Base for the day and night styles of the WhatsWeb screen. It keeps the screen's binding and the
 * root view's context for subclasses, which supply the error, loading and toast styling.
 */
package app.web;

import android.content.Context;

import databinding.ActivityWhatsWebBinding;
import viewbinding.ViewBinder;
import network.ConnectivityChecker;
import app.theme.ThemeCallback;

public abstract class ThemeStyle {

    public ActivityWhatsWebBinding binding;
    public Context context;

    public ThemeStyle(ActivityWhatsWebBinding binding) {
        this.binding = binding;
        context = binding.root.getContext();
    }

    /**
     * Calls exactly one of the listener's two methods, chosen by ConnectivityChecker's isDarkTheme
     * for the context, and passes the binder through unchanged.
     */
    public static <T extends ViewBinder> void dispatchResult(Context context, T viewBinder, ThemeCallback<T> listener) {
        if (ConnectivityChecker.getInstance(context).isDarkTheme()) {
            listener.onDarkTheme(viewBinder);
        } else {
            listener.onLightTheme(viewBinder);
        }
    }

    public abstract boolean isDarkTheme();

    public abstract void applyErrorStyle();

    public abstract void setLoadingVisible(boolean visible);

    public abstract void applyLoadingStyle();

    public abstract void showToast(int resId, boolean isError);

}
