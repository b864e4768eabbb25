// Stand-in for Firebase Auth's FirebaseAuthInvalidUserException: no account has that email
// (not served by any registry).
package com.google.firebase.auth;

public class FirebaseAuthInvalidUserException extends FirebaseAuthException {
    public FirebaseAuthInvalidUserException(String message) {
        super(message);
    }
}
