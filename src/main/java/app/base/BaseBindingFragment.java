/*
 * Abstract fragment base that creates a view binding in onCreateView and hands setup to initViews
 * once the view exists. It calls onFirstVisible on the first onResume only. It also exposes a
 * lifecycle subject and reports its host activity as the FragmentActivity for
 * FragmentManagerProvider callers.
 */
package app.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.trello.rxlifecycle2.android.FragmentEvent;

import lifecycle.FragmentLifecycleProvider;
import lifecycle.FragmentManagerProvider;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.Subject;

import androidx.viewbinding.ViewBinding;

import viewbinding.ViewBinder;

public abstract class BaseBindingFragment<T extends ViewBinder> extends Fragment implements FragmentLifecycleProvider, FragmentManagerProvider {

    public T binding;
    public final Subject<FragmentEvent> lifecycleSubject = BehaviorSubject.create();
    /**
     * Stays true for the life of this fragment instance, so onFirstVisible does not run again when
     * only the view is recreated.
     */
    public boolean initialized = false;

    public abstract ViewBinding createBinding(LayoutInflater layoutInflater);

    public abstract void initViews(Bundle bundle);

    public abstract void onFirstVisible();

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Unchecked cast like the activity base; binding is replaced each time the view is
        // created.
        this.binding = (T) createBinding(layoutInflater);
        return this.binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        initViews(bundle);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!this.initialized) {
            this.initialized = true;
            onFirstVisible();
        }
    }

    @Override
    public Observable<FragmentEvent> lifecycleSubject() {
        return this.lifecycleSubject;
    }

    @Override
    public FragmentActivity fragmentManager() {
        // Returns null while the fragment is not attached to an activity.
        return getActivity();
    }
}
