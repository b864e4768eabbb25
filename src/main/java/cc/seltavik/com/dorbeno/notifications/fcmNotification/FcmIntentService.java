package cc.seltavik.com.dorbeno.notifications.fcmNotification;

import com.google.firebase.messaging.FirebaseMessaging;

/**
 * The app's side of Firebase Cloud Messaging: a signed-in user gets the messages sent to the topic
 * of its uid.
 */
public class FcmIntentService {

    public static void registerUser(String uid) {
        if (uid != null) FirebaseMessaging.getInstance().subscribeToTopic(uid);
    }
}
