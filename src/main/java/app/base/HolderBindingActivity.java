/*
 * Activity base that puts a state holder over the binding's root view and switches it between
 * loading (1), content (2) and error (3) by numeric code. The holder arrives through setHolder and
 * must be set before any show method runs, since each one dereferences it. The white text color
 * and common background color are resource ids returned through the StateHolderView interface.
 */
package app.base;

import android.os.Bundle;
import android.view.View;

import java.util.Objects;

import viewbinding.ViewBinder;

import whatsapp.scan.whatscan.base.holder.StateHolderView;
import whatsapp.scan.whatscan.base.holder.ViewStateHolder.Holder;
import whatsapp.web.whatscan.whatsweb.qrscan.R;

public abstract class HolderBindingActivity<T extends ViewBinder> extends BaseBindingActivity<T> implements StateHolderView {

    public Holder holder;

    @Override
    public View getStateView() {
        // Root of the binding, so valid only after onCreate has created it.
        return this.binding.getRoot();
    }

    @Override
    public int getTextColor() {
        return R.color.white;
    }

    @Override
    public int getBackgroundColor() {
        return R.color.common_background_color;
    }

    @Override
    public void setHolder(Holder stateHolder) {
        this.holder = stateHolder;
    }

    @Override
    public Holder getHolder() {
        return this.holder;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        android.support.v4.media.b_2.a(this);
    }

    @Override
    public void showLoading() {
        android.support.v4.media.b_2.a(this);
        Holder stateHolder = this.holder;
        // Code 1 is loading; 2 and 3 below are content and error.
        stateHolder.showState(1);
    }

    @Override
    public void showContent() {
        android.support.v4.media.b_2.a(this);
        Holder stateHolder = this.holder;
        stateHolder.showState(2);
    }

    @Override
    public void showError(Throwable error) {
        android.support.v4.media.b_2.a(this);
        Holder stateHolder = this.holder;
        Objects.requireNonNull(stateHolder);
        // Error is state 3; the Throwable itself is not passed to the holder here.
        stateHolder.showState(3);
    }
}
