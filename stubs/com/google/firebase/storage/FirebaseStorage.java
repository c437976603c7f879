// Stand-in for Firebase Storage (com.google.firebase:firebase-storage, not served here): the bucket is a local
// folder that a setting names, the system property "firebase.storage.dir"; the members the app calls.
package com.google.firebase.storage;

public class FirebaseStorage {

    /** The setting that names the local folder standing for the storage bucket. */
    public static final String DIR_PROPERTY = "firebase.storage.dir";

    private static FirebaseStorage instance;

    public static synchronized FirebaseStorage getInstance() {
        if (instance == null) {
            instance = new FirebaseStorage();
        }
        return instance;
    }

    /** The bucket's root. */
    public StorageReference getReference() {
        return new StorageReference(this, "");
    }

    /** The folder that the setting names, or null when it names none. */
    String getFolder() {
        String dir = System.getProperty(DIR_PROPERTY);
        return dir == null || dir.isEmpty() ? null : dir;
    }
}
