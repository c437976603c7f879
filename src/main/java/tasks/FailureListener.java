package tasks;

import com.google.android.gms.tasks.OnFailureListener;

/** Called with a task's failure; it is the tasks library's OnFailureListener. */
public interface FailureListener extends OnFailureListener {
}
