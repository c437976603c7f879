package tasks;

import com.google.android.gms.tasks.Task;

/** Continues with a task's value: gives the task that follows. */
public interface OnFailureListener<T, R> {
    Task<R> continueWith(T value) throws Exception;
}
