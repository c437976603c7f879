package lifecycle;

import com.trello.rxlifecycle2.android.ActivityEvent;

/**
 * Implemented by activities that report their own lifecycle events.
 */
public interface ActivityLifecycleProvider extends LifecycleProvider<ActivityEvent> {}
