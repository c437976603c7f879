/*
 * Does for fragments what the activity tracker does for activities. Each FragmentManager callback
 * pushes the matching FragmentEvent into the fragment's lifecycleSubject() stream, cast to
 * Subject. Fragments that do not implement FragmentLifecycleProvider are ignored. The class holds
 * no state, so one instance can serve a whole fragment manager and, when registered recursively,
 * its child managers.
 */
package lifecycle;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.subjects.Subject;
import io.reactivex.Observable;

public class FragmentLifecycleTracker extends FragmentManager.FragmentLifecycleCallbacks {

    /**
     * ATTACH is the first event a fragment reports here, and DETACH at the end closes the
     * sequence.
     */
    @Override
    public void onFragmentAttached(FragmentManager fm, Fragment f, Context context) {
        if (f instanceof FragmentLifecycleProvider) {
            ((Subject) subjectFor(f)).onNext(FragmentEvent.ATTACH);
        }
    }

    @Override
    public void onFragmentCreated(FragmentManager fm, Fragment f, Bundle savedInstanceState) {
        // The saved state bundle is not inspected, so CREATE is sent whether or not the fragment
        // is being restored.
        if (f instanceof FragmentLifecycleProvider) {
            ((Subject) subjectFor(f)).onNext(FragmentEvent.CREATE);
        }
    }

    /**
     * CREATE_VIEW and DESTROY_VIEW bracket the view's life, which can be shorter than the span
     * from the fragment's CREATE to its DESTROY.
     */
    @Override
    public void onFragmentViewCreated(FragmentManager fm, Fragment f, View v, Bundle savedInstanceState) {
        if (f instanceof FragmentLifecycleProvider) {
            ((Subject) subjectFor(f)).onNext(FragmentEvent.CREATE_VIEW);
        }
    }

    @Override
    public void onFragmentStarted(FragmentManager fm, Fragment f) {
        if (f instanceof FragmentLifecycleProvider) {
            ((Subject) subjectFor(f)).onNext(FragmentEvent.START);
        }
    }

    @Override
    public void onFragmentResumed(FragmentManager fm, Fragment f) {
        if (f instanceof FragmentLifecycleProvider) {
            ((Subject) subjectFor(f)).onNext(FragmentEvent.RESUME);
        }
    }

    @Override
    public void onFragmentPaused(FragmentManager fm, Fragment f) {
        if (f instanceof FragmentLifecycleProvider) {
            ((Subject) subjectFor(f)).onNext(FragmentEvent.PAUSE);
        }
    }

    @Override
    public void onFragmentStopped(FragmentManager fm, Fragment f) {
        if (f instanceof FragmentLifecycleProvider) {
            ((Subject) subjectFor(f)).onNext(FragmentEvent.STOP);
        }
    }

    @Override
    public void onFragmentViewDestroyed(FragmentManager fm, Fragment f) {
        if (f instanceof FragmentLifecycleProvider) {
            ((Subject) subjectFor(f)).onNext(FragmentEvent.DESTROY_VIEW);
        }
    }

    @Override
    public void onFragmentDestroyed(FragmentManager fm, Fragment f) {
        if (f instanceof FragmentLifecycleProvider) {
            ((Subject) subjectFor(f)).onNext(FragmentEvent.DESTROY);
        }
    }

    @Override
    public void onFragmentDetached(FragmentManager fm, Fragment f) {
        if (f instanceof FragmentLifecycleProvider) {
            ((Subject) subjectFor(f)).onNext(FragmentEvent.DETACH);
        }
    }

    /**
     * The cast is unchecked. Callers test instanceof first, and the returned observable must be a
     * Subject for their onNext cast to succeed.
     */
    public final Observable<FragmentEvent> subjectFor(Fragment fragment) {
        return ((FragmentLifecycleProvider) fragment).lifecycleSubject();
    }
}
