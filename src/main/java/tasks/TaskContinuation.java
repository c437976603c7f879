package tasks;

import com.google.android.gms.tasks.Continuation;

/** A step run when a task completes, under the name the code uses; it is the tasks library's Continuation. */
public interface TaskContinuation<T, R> extends Continuation<T, R> {
}
