/*
 * Turns Android activity lifecycle callbacks into events on each activity's own stream and keeps a
 * shared list of live activities. For an activity that implements ActivityLifecycleProvider, each
 * forwarding callback pushes the matching ActivityEvent into the observable from
 * lifecycleSubject(), which is cast to Subject. On creation, a FragmentActivity also gets a
 * FragmentLifecycleTracker registered, so its fragments report events the same way. Callbacks
 * arrive only after an instance is registered with the Application.
 */
package lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.subjects.Subject;
import io.reactivex.Observable;

import strings.StringDecoder;

import whatsapp.scan.whatscan.util.ActivityStack;
import whatsapp.scan.whatscan.util.AppLogger;

public class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {

    @Override
    public void onActivityCreated(Activity activity, Bundle state) {
        // The log line includes the activity's class name, and each forwarding callback below logs
        // the same way.
        AppLogger.logDebug(StringDecoder.decode("", "") + activity.getComponentName().getClassName() + StringDecoder.decode("", ""));
        // The activity is added on create and removed on destroy, so the shared list holds
        // activities that were created but not yet destroyed.
        ActivityStack.SingletonHolder.instance.activities.add(activity);
        // An activity that is not a provider is kept in the list but emits no events. The stream
        // must really be a Subject, or the cast throws ClassCastException.
        if (activity instanceof ActivityLifecycleProvider) {
            ((Subject) subjectFor(activity)).onNext(ActivityEvent.CREATE);

            if (activity instanceof FragmentActivity) {
                FragmentActivity fragmentActivity =
                        (FragmentActivity) activity;
                // Passing true makes the registration recursive, so nested child fragments are
                // reported too. Each provider activity gets its own new tracker.
                fragmentActivity.getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentLifecycleTracker(), true);
            }
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        AppLogger.logDebug(StringDecoder.decode("", "") + activity.getComponentName().getClassName() + StringDecoder.decode("", ""));
        ActivityStack.SingletonHolder.instance.activities.remove(activity);
        if (activity instanceof ActivityLifecycleProvider) {
            ((Subject) subjectFor(activity)).onNext(ActivityEvent.DESTROY);
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        AppLogger.logDebug(StringDecoder.decode("", "") + activity.getComponentName().getClassName() + StringDecoder.decode("", ""));
        if (activity instanceof ActivityLifecycleProvider) {
            ((Subject) subjectFor(activity)).onNext(ActivityEvent.PAUSE);
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        AppLogger.logDebug(StringDecoder.decode("", "") + activity.getComponentName().getClassName() + StringDecoder.decode("", ""));
        if (activity instanceof ActivityLifecycleProvider) {
            ((Subject) subjectFor(activity)).onNext(ActivityEvent.RESUME);
        }
    }

    /**
     * No ActivityEvent is emitted when state is saved.
     */
    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        AppLogger.logDebug(StringDecoder.decode("", "") + activity.getComponentName().getClassName() + StringDecoder.decode("", ""));
        if (activity instanceof ActivityLifecycleProvider) {
            ((Subject) subjectFor(activity)).onNext(ActivityEvent.START);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        AppLogger.logDebug(StringDecoder.decode("", "") + activity.getComponentName().getClassName() + StringDecoder.decode("", ""));
        if (activity instanceof ActivityLifecycleProvider) {
            ((Subject) subjectFor(activity)).onNext(ActivityEvent.STOP);
        }
    }

    /**
     * The cast is unchecked. Every caller here tests instanceof first; any other caller that
     * passes a non-provider gets ClassCastException.
     */
    public final Observable<ActivityEvent> subjectFor(Activity activity) {
        return ((ActivityLifecycleProvider) activity).lifecycleSubject();
    }
}
