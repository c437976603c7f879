package lifecycle;

import com.trello.rxlifecycle2.android.FragmentEvent;

/**
 * Implemented by fragments that report their own lifecycle events.
 */
public interface FragmentLifecycleProvider extends LifecycleProvider<FragmentEvent> {}
