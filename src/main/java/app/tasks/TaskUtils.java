package app.tasks;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Helpers around tasks, and the executor their continuations run on. */
public final class TaskUtils {

    public static final ExecutorService executor = Executors.newCachedThreadPool();

    private TaskUtils() {
    }

    /** A task that completes once all the tasks have, whether or not they succeeded. */
    public static Task<List<Task<?>>> whenAllComplete(Task<?>... tasks) {
        return Tasks.whenAllComplete(tasks);
    }
}
