// Stand-in for Firebase Auth (not served by any registry): a plain sign-in service on the device.
// Anonymous users and email/password accounts are kept in filesDir/firebase/auth/accounts.json, with
// the password stored as a SHA-256 hash. An unknown email fails with FirebaseAuthInvalidUserException,
// a wrong password with FirebaseAuthInvalidCredentialsException, as the real service does. Linking an
// anonymous user to an email and password (FirebaseUser.linkWithCredential) keeps its uid.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class FirebaseAuth {
    private static FirebaseAuth instance;

    private static class State {
        List<FirebaseUser> accounts = new ArrayList<>();
        String currentUid;
    }

    private final File file = new File(FirebaseApp.dataDir("auth"), "accounts.json");
    private State state = new State();

    private FirebaseAuth() {
        if (file.exists()) {
            try (Reader reader = new FileReader(file)) {
                State read = new Gson().fromJson(reader, new TypeToken<State>() {}.getType());
                if (read != null) state = read;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) instance = new FirebaseAuth();
        return instance;
    }

    public FirebaseUser getCurrentUser() {
        for (FirebaseUser user : state.accounts) {
            if (user.uid.equals(state.currentUid)) return user;
        }
        return null;
    }

    public Task<AuthResult> signInAnonymously() {
        FirebaseUser user = new FirebaseUser();
        user.uid = UUID.randomUUID().toString().replace("-", "");
        state.accounts.add(user);
        return signedIn(user);
    }

    public Task<AuthResult> createUserWithEmailAndPassword(String email, String password) {
        FirebaseUser user = new FirebaseUser();
        user.uid = UUID.randomUUID().toString().replace("-", "");
        return register(user, email, password);
    }

    /** Gives user (new, or an anonymous one that keeps its uid) the email and password, and signs it in. */
    Task<AuthResult> register(FirebaseUser user, String email, String password) {
        if (email == null || !email.contains("@")) {
            return Tasks.forException(new FirebaseAuthInvalidCredentialsException("The email address is badly formatted."));
        }
        if (find(email) != null) {
            return Tasks.forException(new FirebaseAuthException("The email address is already in use by another account."));
        }
        user.email = email;
        user.passwordHash = hash(password);
        if (!state.accounts.contains(user)) state.accounts.add(user);
        return signedIn(user);
    }

    public Task<AuthResult> signInWithEmailAndPassword(String email, String password) {
        FirebaseUser user = find(email);
        if (user == null) {
            return Tasks.forException(new FirebaseAuthInvalidUserException("There is no user record corresponding to this identifier."));
        }
        if (!user.passwordHash.equals(hash(password))) {
            return Tasks.forException(new FirebaseAuthInvalidCredentialsException("The password is invalid."));
        }
        return signedIn(user);
    }

    public void signOut() {
        state.currentUid = null;
        save();
    }

    private Task<AuthResult> signedIn(FirebaseUser user) {
        state.currentUid = user.uid;
        save();
        return Tasks.forResult(new AuthResult());
    }

    private FirebaseUser find(String email) {
        for (FirebaseUser user : state.accounts) {
            if (user.email != null && user.email.equalsIgnoreCase(email)) return user;
        }
        return null;
    }

    synchronized void save() {
        try (Writer writer = new FileWriter(file)) {
            new Gson().toJson(state, writer);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private static String hash(String password) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(String.valueOf(password).getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
