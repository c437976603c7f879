package app.web;

import android.content.Context;

import app.ui.binding.WebLayoutBinding;
import viewbinding.ViewBinder;
import connectivity.ConnectivityChecker;
import listeners.ResultListener;

public abstract class ThemeStyle {

    public WebLayoutBinding binding;
    public Context context;

    public ThemeStyle(WebLayoutBinding binding) {
        this.binding = binding;
        context = binding.root.getContext();
    }

    public static <T extends ViewBinder> void dispatchResult(Context context, T viewBinder, ResultListener<T> listener) {
        if (ConnectivityChecker.getInstance(context).isConnected()) {
            listener.onSuccess(viewBinder);
        } else {
            listener.onFailure(viewBinder);
        }
    }

    public abstract boolean isDarkTheme();

    public abstract void applyErrorStyle();

    public abstract void setLoadingVisible(boolean visible);

    public abstract void applyLoadingStyle();

    public abstract void showToast(int resId, boolean isError);

}
