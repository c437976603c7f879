package tasks;

import com.google.android.gms.tasks.TaskCompletionSource;

/** Completes a task from outside; it is the tasks library's TaskCompletionSource. */
public class TaskCompleter<T> extends TaskCompletionSource<T> {
}
