// Stand-in for Cloud Firestore's DocumentSnapshot: the fields of one document as read from its file
// (see FirebaseFirestore). Lists read back as ArrayList and whole numbers as Long.
package com.google.firebase.firestore;

import java.util.Map;

public class DocumentSnapshot {
    private final Map<String, Object> data;

    DocumentSnapshot(Map<String, Object> data) {
        this.data = data;
    }

    public boolean exists() {
        return data != null;
    }

    public Map<String, Object> getData() {
        return data;
    }

    public Object get(String field) {
        return data == null ? null : data.get(field);
    }
}
