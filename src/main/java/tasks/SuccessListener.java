package tasks;

import com.google.android.gms.tasks.OnSuccessListener;

/** Called with a task's result; it is the tasks library's OnSuccessListener. */
public interface SuccessListener<T> extends OnSuccessListener<T> {
}
