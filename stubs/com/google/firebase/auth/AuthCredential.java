// Stand-in for Firebase Auth's AuthCredential (not served by any registry): the email and password
// that EmailAuthProvider.getCredential hands to FirebaseUser.linkWithCredential.
package com.google.firebase.auth;

public class AuthCredential {
    final String email;
    final String password;

    AuthCredential(String email, String password) {
        this.email = email;
        this.password = password;
    }
}
