package cc.seltavik.com.dorbeno.utils;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

/**
 * The signed-in user, through Firebase Auth, and the user's data in Firestore and Storage.
 */
public class UserUtils {

    /** No one is signed in, or only anonymously: no purchases, posts, likes or follows. */
    public static boolean isGuestUser() {
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        return user == null || user.isAnonymous();
    }

    /** The signed-in user's id; null when no one is signed in. */
    public static String getCurrentUserId() {
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        return user == null ? null : user.getUid();
    }
}
