// Stand-in for Firebase Storage's FileDownloadTask (not served here): copies the file from the local folder that
// stands for the bucket and reports through a Play services Task (served); the members the app calls.
package com.google.firebase.storage;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies the file at the local path to the destination on a thread of its own and settles a Play
 * services Task with the bytes copied or the exception thrown; the Firebase class downloads from
 * the Cloud Storage bucket over the network instead.
 */
public class FileDownloadTask {

    /** What a finished download reports: the bytes written. */
    public class TaskSnapshot {
        private final long totalByteCount;

        TaskSnapshot(long totalByteCount) {
            this.totalByteCount = totalByteCount;
        }

        public long getTotalByteCount() {
            return totalByteCount;
        }
    }

    private final TaskCompletionSource<TaskSnapshot> source = new TaskCompletionSource<>();

    FileDownloadTask(final File from, final File to) {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                if (from == null) {
                    // Firebase fails a download with a StorageException; this stub fails with
                    // FileNotFoundException here, or with whatever the copy throws.
                    source.setException(new FileNotFoundException("no local storage folder: set the system property "
                            + FirebaseStorage.DIR_PROPERTY));
                    return;
                }
                try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
                    byte[] buffer = new byte[8192];
                    long total = 0;
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                        total += n;
                    }
                    source.setResult(new TaskSnapshot(total));
                } catch (Exception e) {
                    source.setException(e);
                }
            }
        }, "FileDownloadTask");
        thread.start();
    }

    public FileDownloadTask addOnSuccessListener(OnSuccessListener<? super TaskSnapshot> listener) {
        source.getTask().addOnSuccessListener(listener);
        return this;
    }

    public FileDownloadTask addOnFailureListener(OnFailureListener listener) {
        source.getTask().addOnFailureListener(listener);
        return this;
    }

    public FileDownloadTask addOnCompleteListener(OnCompleteListener<TaskSnapshot> listener) {
        source.getTask().addOnCompleteListener(listener);
        return this;
    }
}
