// Stand-in for Firebase Auth's FirebaseAuthException (not served by any registry).
package com.google.firebase.auth;

public class FirebaseAuthException extends Exception {
    public FirebaseAuthException(String message) {
        super(message);
    }
}
