// Stand-in for Firebase Auth's FirebaseAuthUserCollisionException: the email already has an account
// (not served by any registry).
package com.google.firebase.auth;

public class FirebaseAuthUserCollisionException extends FirebaseAuthException {
    public FirebaseAuthUserCollisionException(String message) {
        super(message);
    }
}
