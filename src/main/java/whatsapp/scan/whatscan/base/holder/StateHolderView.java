package whatsapp.scan.whatscan.base.holder;

import android.view.View;

import app.callback.ResultCallback;

/** A screen whose content view is covered by a loading, error or empty state. */
public interface StateHolderView extends ResultCallback {

    View getStateView();

    int getTextColor();

    int getBackgroundColor();

    void setHolder(ViewStateHolder.Holder holder);

    ViewStateHolder.Holder getHolder();
}
