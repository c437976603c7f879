/*
 * Defers one of eight callbacks behind a single Runnable, picking the branch by an integer type
 * and casting the stored target and argument to the classes that branch needs. The branches
 * deliver a billing result to a purchase listener, load ads into ad views, run ads initialization
 * under a lock, set a window background, notify a held listener, chain a task continuation, or
 * invoke a success callback. The second constructor takes a Task as the target, with the argument
 * first.
 */
package app.billing2;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.google.android.gms.ads.BaseAdView;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.google.android.gms.internal.ads.zzbty;
import com.google.android.gms.internal.play_billing.zzb;
import com.google.android.gms.tasks.RuntimeExecutionException;

import java.util.Objects;
import java.util.concurrent.Executor;

import o8.AdsInitializer;

import v4.BillingHelper.PurchaseListener;

import w9.Task;

/**
 * Runs one of several deferred callbacks, chosen by its type.
 */
public final class CallbackRunnable implements Runnable {
    /**
     * Values 0 through 6 select explicit cases; any other value runs the success-callback branch.
     */
    public final int type;
    public final Object target;
    public final Object argument;

    public CallbackRunnable(Object target, Object argument, int type) {
        this.type = type;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0:
                final BillingClient client = (BillingClient) target;
                BillingResult result = (BillingResult) argument;
                // Without a listener the result is dropped and only a log line is written;
                // requireNonNull throws a NullPointerException if the registration has no
                // delegate.
                if (client.receiverRegistration.getListener() != null) {
                    PurchaseListener listener = (PurchaseListener) client.receiverRegistration.getListener();
                    listener.onPurchasesUpdated(result, null);
                    return;
                }
                Objects.requireNonNull((BroadcastReceiver) client.receiverRegistration.delegate);
                zzb.zzk("BillingClient", "No valid listener is set in BroadcastManager");
                return;
            case 1:
                final AdManagerAdView ad = (AdManagerAdView) target;
                final g8.LoadRequest request = (h8.ManagerAdRequest) argument;
                Objects.requireNonNull(ad);
                // An IllegalStateException from the load is passed to the ads error reporter with
                // the call name instead of propagating, so the runnable returns normally.
                try {
                    ad.a.d(request.payload);
                    return;
                } catch (IllegalStateException e) {
                    zzbty.zza(ad.getContext()).zzf(e, "AdManagerAdView.loadAd");
                    return;
                }
            case 2:
                final AdsInitializer initializer = (AdsInitializer) target;
                final Context context = (Context) this.argument;
                // Initialization holds the initializer's lock, so it cannot overlap other code
                // synchronizing on that lock.
                synchronized (initializer.lock) {
                    initializer.initialize(context);
                }
                return;
            case 3:
                ((p8.WindowTask) target).host.activity.getWindow().setBackgroundDrawable((Drawable) argument);
                return;
            case 4:
                final BaseAdView baseAdView = (BaseAdView) target;
                try {
                    baseAdView.a.d(((g8.LoadRequest) argument).payload);
                } catch (IllegalStateException e) {
                    zzbty.zza(baseAdView.getContext()).zzf(e, "BaseAdView.loadAd");
                }
                return;
            case 5:
                g9.HeldListener holder = (g9.HeldListener) target;
                g9.HeldListener.Notifier notifyFunction = (g9.HeldListener.Notifier) argument;
                Object listenerOrNull = holder.listener;
                // Both a missing listener and a RuntimeException while notifying lead to
                // onNotifyListenerFailed; in the exception case it is rethrown afterwards.
                if (listenerOrNull == null) {
                    notifyFunction.onNotifyListenerFailed();
                    return;
                }
                try {
                    notifyFunction.notifyListener(listenerOrNull);
                    return;
                } catch (RuntimeException e2) {
                    notifyFunction.onNotifyListenerFailed();
                    throw e2;
                }
            case 6:
                Task then;
                try {
                    // The continuation receives the finished source task and must return another
                    // task.
                    then = (Task) ((w9.ContinueWithTaskListener) argument).continuation.then((Task) target);
                } catch (RuntimeExecutionException e3) {
                    // A RuntimeExecutionException is unwrapped so the result task fails with the
                    // underlying Exception; if the cause is not an Exception, the wrapper itself
                    // is used.
                    if (e3.getCause() instanceof Exception) {
                        ((w9.ContinueWithTaskListener) argument).resultTask.setException((Exception) e3.getCause());
                        return;
                    } else {
                        ((w9.ContinueWithTaskListener) argument).resultTask.setException(e3);
                        return;
                    }
                } catch (Exception e4) {
                    ((w9.ContinueWithTaskListener) argument).resultTask.setException(e4);
                    return;
                }
                // A null task from the continuation fails the result task rather than throwing
                // here.
                if (then == null) {
                    ((w9.ContinueWithTaskListener) argument).resultTask.setException(new NullPointerException("Continuation returned null"));
                    return;
                }
                // The same listener is registered for success, failure and cancellation through
                // the immediate executor, so it hears whichever outcome the returned task reaches.
                Executor executor = w9.TaskExecutors.IMMEDIATE;
                then.addOnSuccessListener(executor, (w9.ContinueWithTaskListener) argument);
                then.addOnFailureListener(executor, (w9.ContinueWithTaskListener) argument);
                then.addOnCanceledListener(executor, (w9.ContinueWithTaskListener) argument);
                return;
            default:
                // The entry's lock is held while reading and calling the callback; with a null
                // callback nothing runs and getResult is not read.
                synchronized (((w9.SuccessListenerEntry) argument).lock) {
                    w9.SuccessCallback callback = ((w9.SuccessListenerEntry) argument).callback;
                    if (callback != null) {
                        callback.onSuccess(((Task)target).getResult());
                    }
                }
        }
    }

    /**
     * Argument order differs from the other constructor: the argument comes first and the task
     * becomes the target.
     */
    public CallbackRunnable(Object argument, Task task, int type) {
        this.type = type;
        this.argument = argument;
        this.target = task;
    }
}
