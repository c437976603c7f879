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

import rx.Observable;
import rx.Subject;

import viewbinding.ViewBinder;

public abstract class BaseBindingFragment<T extends ViewBinder> extends Fragment implements FragmentLifecycleProvider, FragmentManagerProvider {

    public T binding;
    public final Subject<FragmentEvent> lifecycleSubject = new Subject<>();
    public boolean initialized = false;

    public abstract T createBinding(LayoutInflater layoutInflater);

    public abstract void initViews(Bundle bundle);

    public abstract void onFirstVisible();

    @Override
    public View Q0(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        this.binding = createBinding(layoutInflater);
        return this.binding.getRoot();
    }

    @Override
    public void c1(View view, Bundle bundle) {
        initViews(bundle);
    }

    @Override
    public void Y0() {
        C = true;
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
        return j0();
    }
}
