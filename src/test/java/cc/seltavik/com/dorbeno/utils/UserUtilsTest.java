package cc.seltavik.com.dorbeno.utils;

import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException;
import com.google.firebase.auth.FirebaseAuthInvalidUserException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class UserUtilsTest {
    @Test
    public void onlyAnAccountWithEmailIsNoGuestAndSignInFailsAsTheLoginScreenExpects() {
        FirebaseAuth auth = FirebaseAuth.getInstance();
        auth.signOut();
        assertTrue(UserUtils.isGuestUser());
        auth.signInAnonymously();
        assertTrue(UserUtils.isGuestUser());

        assertTrue(auth.createUserWithEmailAndPassword("cook@example.org", "secret1").isSuccessful());
        assertFalse(UserUtils.isGuestUser());

        auth.signOut();
        Task<?> wrongPassword = auth.signInWithEmailAndPassword("cook@example.org", "secret2");
        assertTrue(wrongPassword.getException() instanceof FirebaseAuthInvalidCredentialsException);
        Task<?> unknownEmail = auth.signInWithEmailAndPassword("nobody@example.org", "secret1");
        assertTrue(unknownEmail.getException() instanceof FirebaseAuthInvalidUserException);
        assertTrue(UserUtils.isGuestUser());

        assertTrue(auth.signInWithEmailAndPassword("cook@example.org", "secret1").isSuccessful());
        assertFalse(UserUtils.isGuestUser());
    }
}
