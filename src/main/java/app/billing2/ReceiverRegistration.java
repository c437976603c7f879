/*
 * Holds a kind code, a data object and a delegate whose meaning depends on which constructor built
 * it. With the context constructor, data is the Context and the delegate is a BroadcastReceiver
 * wrapping the listeners; register and unregister add or remove that receiver under the receiver's
 * lock, guarded by its registered flag, so a second register does nothing and an unregister
 * without registration only logs. Other kinds act as a name with extras, or, for kind 1, as two
 * strings joined by toString.
 */
package app.billing2;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;

import com.google.android.gms.internal.play_billing.zzb;

import java.util.Map;

import t8.NamedData;

/**
 * Depending on its kind, either registers and unregisters the billing broadcast receiver
 * or holds a name and its data.
 */
public final class ReceiverRegistration implements NamedData {
    public final int kind;
    public final Object data;
    public Object delegate;

    /**
     * Valid only when the delegate is a BroadcastReceiver, as the context constructor sets it;
     * other kinds fail the cast.
     */
    public RewardedAdapter getListener() {
        return ((BroadcastReceiver) delegate).listener;
    }

    public void unregisterReceiver() {
        BroadcastReceiver receiver = (BroadcastReceiver) delegate;
        Context context = (Context) data;
        // Locking the receiver keeps the registered flag and the actual registration in step when
        // register and unregister run concurrently.
        synchronized (receiver) {
            if (receiver.registered) {
                context.unregisterReceiver((BroadcastReceiver) receiver.registration.delegate);
                receiver.registered = false;
            } else {
                zzb.zzk("BillingBroadcastManager", "Receiver is not registered.");
            }
        }
    }

    /**
     * Registers the receiver for purchase and alternative billing broadcasts.
     *
     * <p>Does nothing if the receiver is already registered.
     */
    public void registerReceiver(boolean isAlternativeBillingOnly) {
        IntentFilter filter = new IntentFilter("com.android.vending.billing.PURCHASES_UPDATED");
        ((Context) this.data).getApplicationContext().getPackageName();
        filter.addAction("com.android.vending.billing.ALTERNATIVE_BILLING");
        BroadcastReceiver receiver = (BroadcastReceiver) this.delegate;
        Context context = (Context) this.data;
        synchronized (receiver) {
            if (!receiver.registered) {
                // On API level 33 and above the overload with flags is used, passing 2 with no
                // permission or handler.
                if (Build.VERSION.SDK_INT >= 33) {
                    context.registerReceiver((BroadcastReceiver) receiver.registration.delegate, filter, null, null, 2);
                } else {
                    ((Context) receiver.registration.data).getApplicationContext().getPackageName();
                    context.registerReceiver((BroadcastReceiver) receiver.registration.delegate, filter);
                }
                receiver.registered = true;
            }
        }
    }

    public ReceiverRegistration(Context context, RewardedAdapter listener, ResultListener alternativeBillingListener, androidx.appcompat.widget.q_2 zzaVar) {
        this.kind = 0;
        this.data = context;
        this.delegate = new BroadcastReceiver(this, listener, alternativeBillingListener, zzaVar);
    }

    /**
     * Name-only kind: the delegate stays null, so getExtras returns null here.
     */
    public ReceiverRegistration(String id) {
        this.kind = 3;
        this.data = id;
    }

    /**
     * The caller chooses the kind, and first and second become data and delegate.
     */
    public ReceiverRegistration(Object first, Object second, int kind) {
        this.kind = kind;
        this.data = first;
        this.delegate = second;
    }

    public String getName() {
        return (String) this.data;
    }

    public Map getExtras() {
        return (Map) this.delegate;
    }

    @Override
    public String toString() {
        // Only kind 1 gets a custom form, e.g. data "a" and delegate "b" give "a, b"; both must be
        // strings.
        switch (kind) {
            case 1:
                return (String) data + ", " + ((String)delegate);
            default:
                return super.toString();
        }
    }
}
