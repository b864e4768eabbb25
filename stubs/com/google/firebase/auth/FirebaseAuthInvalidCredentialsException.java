// Stand-in for Firebase Auth's FirebaseAuthInvalidCredentialsException: a wrong password or a badly
// formed email address (not served by any registry).
package com.google.firebase.auth;

public class FirebaseAuthInvalidCredentialsException extends FirebaseAuthException {
    public FirebaseAuthInvalidCredentialsException(String message) {
        super(message);
    }
}
