/*
 * Receives a read Firestore DocumentSnapshot, or the exception when the read fails.
 */
package n1;

import com.google.firebase.firestore.DocumentSnapshot;

/**
 * A document that was read, or the failure to read it.
 */
public interface DataCallback {
    void onSuccess(DocumentSnapshot document);

    void onError(Exception e);
}
