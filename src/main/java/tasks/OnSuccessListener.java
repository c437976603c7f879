package tasks;

import com.google.android.gms.tasks.Continuation;

/** Run when a task completes, with the task: it hands the outcome on; it is the tasks library's Continuation. */
public interface OnSuccessListener<T, R> extends Continuation<T, R> {
}
