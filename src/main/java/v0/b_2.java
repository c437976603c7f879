package v0;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import whatsapp.scan.whatscan.ui.activity.whatsweb.WhatsBralaTraActivity;

/**
 * Subscription step; {@code kind} 14: the how-to screen keeps the subscription of its delayed start (so
 * that a loaded ad can cut it short) and shows its loading state meanwhile.
 */
public final class b_2 implements Consumer<Disposable> {
    public final Object target;
    public final int kind;

    public b_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void accept(Disposable disposable) {
        WhatsBralaTraActivity activity = (WhatsBralaTraActivity) target;
        activity.subscription = disposable;
        activity.showLoading();
    }
}
