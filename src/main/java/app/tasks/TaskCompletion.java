package app.tasks;

import com.google.android.gms.tasks.TaskCompletionSource;

/** The completion source that a task's outcome is handed on to (EventAdapter's continuation). */
public final class TaskCompletion {
    public final TaskCompletionSource<Object> task;

    public TaskCompletion(TaskCompletionSource<Object> task) {
        this.task = task;
    }
}
