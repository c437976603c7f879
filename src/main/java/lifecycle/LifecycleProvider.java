package lifecycle;

import io.reactivex.Observable;

/**
 * Allows classes to report their lifecycle events.
 */
public interface LifecycleProvider<LifeCycleEvent> {

    /**
     * Gets the stream of lifecycle events of the class that implements this.
     * @return the lifecycle event stream of this class.
     */
    Observable<LifeCycleEvent> lifecycleSubject();
}
