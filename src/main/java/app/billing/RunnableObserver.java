package app.billing;

/**
 * Observer that runs a task when the observable emits.
 */
public class RunnableObserver extends android.support.v4.media.a {

    public final Runnable task;

    public RunnableObserver(Runnable task) {
        super();
        this.task = task;
    }

    @Override
    public void onNext(Object result) {
        if (task != null) {
            task.run();
        }
    }
}
