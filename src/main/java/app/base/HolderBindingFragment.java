/*
 * Fragment counterpart of the holder activity base, switching a state holder among loading (1),
 * content (2), error (3) and empty (4). setErrorInfo only stores a message and code on the holder
 * and changes no state, so showing the error is a separate showError call. holder must be set
 * before any of these methods run. getStateView needs onCreateView to have run, or binding is
 * still null.
 */
package app.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.Objects;

import viewbinding.ViewBinder;

import whatsapp.scan.whatscan.base.holder.StateHolderView;
import whatsapp.scan.whatscan.base.holder.ViewStateHolder.Holder;
import whatsapp.web.whatscan.whatsweb.qrscan.R;

public abstract class HolderBindingFragment<T extends ViewBinder> extends BaseBindingFragment<T> implements StateHolderView {

    public Holder holder;

    @Override
    public View getStateView() {
        // Root of the current binding, replaced whenever the fragment's view is recreated.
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
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // super creates and assigns binding, and its root is returned unchanged.
        View view = super.onCreateView(layoutInflater, viewGroup, bundle);
        android.support.v4.media.b_2.a(this);
        return view;
    }

    @Override 
    public void showLoading() {
        android.support.v4.media.b_2.a(this);
        Holder stateHolder = this.holder;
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
        stateHolder.showState(3);
    }

    public void showEmptyState() {
        android.support.v4.media.b_2.a(this);
        Holder stateHolder = this.holder;
        // Empty state 4 exists only on the fragment base; the activity base has no equivalent.
        stateHolder.showState(4);
    }

    public void setErrorInfo(String str, int code) {
        android.support.v4.media.b_2.a(this);
        Holder stateHolder = this.holder;
        // Fields are written directly on the holder; nothing is shown until a show method is
        // called.
        stateHolder.errorMessage = str;
        stateHolder.errorCode = code;
    }
}
