package tasks;

import com.google.android.gms.tasks.SuccessContinuation;

/** A step run with a task's result when it succeeds; it is the tasks library's SuccessContinuation. */
public interface SuccessStep<T, R> extends SuccessContinuation<T, R> {
}
