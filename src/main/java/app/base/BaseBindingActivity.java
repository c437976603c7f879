/*
 * Abstract activity base that inflates a view binding, applies the device's right-to-left setting
 * to the binding's root, and tracks whether the activity is resumed. onCreate calls createBinding
 * before setContentView and calls initViews last, so subclasses can use binding inside initViews.
 * Subclasses that also implement PolicyStateListener are registered on the singleton Event bus in
 * onCreate. onActivityEvent then passes them the current policy acceptance when the matching key
 * arrives.
 */
package app.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.trello.rxlifecycle2.android.ActivityEvent;

import lifecycle.ActivityLifecycleProvider;

import policy.PolicyStateListener;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.Subject;

import strings.StringDecoder;

import androidx.viewbinding.ViewBinding;

import viewbinding.ViewBinder;

import whatsapp.scan.whatscan.base.event.Event;
import whatsapp.scan.whatscan.base.event.EventListener;
import whatsapp.scan.whatscan.util.WhatScanPolicyUtils;
import whatsapp.scan.whatscan.util.SystemUtils;

public abstract class BaseBindingActivity<T extends ViewBinder> extends BaseActivity
        implements ActivityLifecycleProvider, EventListener {

    /**
     * Assigned in onCreate and null before then, so nothing may read it earlier.
     */
    public T binding;
    /**
     * A BehaviorSubject replays its latest value to new subscribers, so late observers still get
     * the last lifecycle event pushed into it.
     */
    public final Subject<ActivityEvent> lifecycleSubject = BehaviorSubject.create();
    /**
     * True only between onResume and onPause.
     */
    public boolean resumed;

    public abstract ViewBinding createBinding(LayoutInflater layoutInflater);

    public abstract void initViews(Bundle bundle);

    public int getLayoutOffset() {
        return 0;
    }

    @Override
    public void onActivityEvent(String str, Intent data) {
        // Compared against the same decoded key that onCreate registers with; events with any
        // other key are ignored.
        if (StringDecoder.decode("", "").equals(str)) {
            // Acceptance is read when the event arrives, not cached, and only PolicyStateListener
            // subclasses receive it.
            boolean isPolicyAccepted = WhatScanPolicyUtils.isPolicyAccepted(this);
            if (this instanceof PolicyStateListener) {
                ((PolicyStateListener) this).onFinishRequested(isPolicyAccepted);
            }
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Unchecked cast: createBinding must return an instance of the subclass's binding type T.
        this.binding = (T) createBinding(getLayoutInflater());
        // 1 and 0 are View.LAYOUT_DIRECTION_RTL and View.LAYOUT_DIRECTION_LTR.
        int layoutDirection = SystemUtils.isRtl(this) ? 1 : 0;
        this.binding.getRoot().setLayoutDirection(layoutDirection);
        // 4 is View.TEXT_DIRECTION_RTL and 3 is View.TEXT_DIRECTION_LTR, so text direction follows
        // the layout direction chosen above.
        this.binding.getRoot().setTextDirection(layoutDirection != 0 ? 4 : 3);
        setContentView(this.binding.getRoot());
        if (this instanceof PolicyStateListener) {
            // Only PolicyStateListener subclasses register, because they are the only ones
            // onActivityEvent acts on.
            Event.getInstance().register(this, this, StringDecoder.decode("", ""));
        }
        // Runs last, so subclasses get a bound root that is already direction-configured and set
        // as the content view.
        initViews(bundle);
    }

    @Override
    public void onResume() {
        super.onResume();
        this.resumed = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        this.resumed = false;
    }

    @Override
    public Observable<ActivityEvent> lifecycleSubject() {
        return this.lifecycleSubject;
    }
}
