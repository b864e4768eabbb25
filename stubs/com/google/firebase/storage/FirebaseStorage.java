// Stand-in for Firebase Storage (not served by any registry): a small working replacement that keeps
// each object as a file under filesDir/firebase/storage/<path>; download URLs are file: URIs.
package com.google.firebase.storage;

import com.google.firebase.FirebaseApp;

public class FirebaseStorage {
    private static FirebaseStorage instance;

    public static synchronized FirebaseStorage getInstance() {
        if (instance == null) instance = new FirebaseStorage();
        return instance;
    }

    public StorageReference getReference() {
        return new StorageReference(FirebaseApp.dataDir("storage"), "");
    }
}
