/*
 * Carries named events between screens over one process-wide LocalBroadcastManager. Each register
 * call builds its own receiver, filtered on the given names, and ties that receiver's removal to
 * the owner's lifecycle. post sends an intent whose action is the event name. Listeners get that
 * action back as the name, together with the whole intent.
 */
package whatsapp.scan.whatscan.base.event;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import strings.StringDecoder;

/** The app's event bus: local broadcasts, received by listeners for as long as their screen lives. */
public class Event {

    private static Event instance;

    /**
     * Synchronized so that two threads cannot each create an instance on first use.
     */
    public static synchronized Event getInstance() {
        if (instance == null) {
            instance = new Event();
        }
        return instance;
    }

    /** Hands the events named to the listener until the owner (an activity or fragment) is destroyed. */
    public void register(LifecycleOwner owner, final EventListener listener, String... names) {
        // A fragment is not a Context, so its host context is used. Any other owner must itself be
        // a Context, or this cast fails.
        Context context = owner instanceof Fragment ? ((Fragment) owner).requireContext() : (Context) owner;
        // Going through the application context gives every screen the same manager, so a post
        // from one screen reaches receivers registered by another.
        final LocalBroadcastManager manager = LocalBroadcastManager.getInstance(context.getApplicationContext());
        IntentFilter filter = new IntentFilter();
        for (String name : names) {
            filter.addAction(name);
        }
        final BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                listener.onActivityEvent(intent.getAction(), intent);
            }
        };
        manager.registerReceiver(receiver, filter);
        owner.getLifecycle().addObserver(new LifecycleEventObserver() {
            @Override
            public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                // Unregistering on destroy stops events from reaching a dead screen. The observer
                // then removes itself so it is not called again.
                if (event == Lifecycle.Event.ON_DESTROY) {
                    manager.unregisterReceiver(receiver);
                    source.getLifecycle().removeObserver(this);
                }
            }
        });
    }

    public void post(Context context, String name) {
        post(context, name, null);
    }

    public void post(Context context, String name, Parcelable data) {
        Intent intent = new Intent(name);
        // Without data the intent carries only its action.
        if (data != null) {
            intent.putExtra(StringDecoder.decode("", ""), data);
        }
        LocalBroadcastManager.getInstance(context.getApplicationContext()).sendBroadcast(intent);
    }
}
