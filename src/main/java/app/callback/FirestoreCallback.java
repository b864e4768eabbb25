/*
 * Receives the purchase list when the read succeeds, or a bare failure signal.
 */
package app.callback;

import java.util.ArrayList;

/**
 * The purchases stored with the user, or the failure to read them.
 */
public interface FirestoreCallback {
    void onSuccess(ArrayList purchasedInApps);

    void onFailure();
}
