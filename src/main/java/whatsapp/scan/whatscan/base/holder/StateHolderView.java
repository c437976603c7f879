package whatsapp.scan.whatscan.base.holder;

import android.view.View;

/** A screen whose content view is covered by a loading, error or empty state. */
public interface StateHolderView {

    View getStateView();

    int getTextColor();

    int getBackgroundColor();

    void setHolder(ViewStateHolder.Holder holder);

    ViewStateHolder.Holder getHolder();

    void showLoading();

    void showContent();

    void showError(Throwable error);
}
