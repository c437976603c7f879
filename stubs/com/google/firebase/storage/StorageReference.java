// Stand-in for Firebase Storage's StorageReference (not served here): a path in the local folder that stands for
// the bucket (see FirebaseStorage).
package com.google.firebase.storage;

import java.io.File;

public class StorageReference {

    private final FirebaseStorage storage;
    private final String path;

    StorageReference(FirebaseStorage storage, String path) {
        this.storage = storage;
        this.path = path;
    }

    /** The reference to the path below this one (slashes at either end are dropped). */
    public StorageReference child(String pathString) {
        if (pathString == null || pathString.isEmpty()) {
            throw new IllegalArgumentException("childName cannot be null or empty");
        }
        String child = pathString.replaceAll("^/+|/+$", "").replaceAll("/{2,}", "/");
        return new StorageReference(storage, path.isEmpty() ? child : path + "/" + child);
    }

    public String getPath() {
        return "/" + path;
    }

    /** Copies the file at this path to destination, on a background thread. */
    public FileDownloadTask getFile(File destination) {
        String folder = storage.getFolder();
        return new FileDownloadTask(folder == null ? null : new File(folder, path), destination);
    }
}
