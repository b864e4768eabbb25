// Stand-in for Firebase Auth's FirebaseUser: an account kept on the device by the FirebaseAuth
// stand-in (not served by any registry).
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseUser {
    String uid;
    String email;
    String displayName;
    String passwordHash;

    public String getUid() {
        return uid;
    }

    public String getDisplayName() {
        return displayName;
    }

    public boolean isAnonymous() {
        return email == null;
    }

    public Task<AuthResult> linkWithCredential(AuthCredential credential) {
        return FirebaseAuth.getInstance().register(this, credential.email, credential.password);
    }

    public Task<Void> updateProfile(UserProfileChangeRequest request) {
        displayName = request.displayName;
        FirebaseAuth.getInstance().save();
        return Tasks.forResult(null);
    }
}
