// Stand-in for Cloud Firestore (not served by any registry): a small working replacement that keeps
// each document as a JSON file, filesDir/firebase/firestore/<collection>/<document>.json, so what one
// screen writes another reads back, also after a restart. Whole numbers read back as Long, as in Firestore.
package com.google.firebase.firestore;

import com.google.firebase.FirebaseApp;

public class FirebaseFirestore {
    private static FirebaseFirestore instance;

    public static synchronized FirebaseFirestore getInstance() {
        if (instance == null) instance = new FirebaseFirestore();
        return instance;
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(FirebaseApp.dataDir("firestore/" + collectionPath));
    }
}
