/*
 * Wraps Firebase Cloud Messaging topic calls: subscribing the device to a user's uid topic or to
 * any named topic, unsubscribing, and sending a data message to a topic. All methods are static
 * and keep no state. The subscribe and unsubscribe calls skip null arguments, so callers may pass
 * the null id of a user who is not signed in.
 */
package cc.seltavik.com.dorbeno.notifications.fcmNotification;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.RemoteMessage;

import cc.seltavik.com.dorbeno.utils.UserUtils;

/**
 * The app's side of Firebase Cloud Messaging: a signed-in user gets the messages sent to the topic
 * of its uid; channel events (likes, comments, replies, follows, edit and post requests) are sent
 * to the topic of the user they concern, or to the admins' topics NewChannelRequest and NewPostRequest.
 */
public class FcmIntentService {

    public static void registerUser(String uid) {
        if (uid != null) FirebaseMessaging.getInstance().subscribeToTopic(uid);
    }

    /** A user who liked, commented or followed gets the messages about it (sent to its uid). */
    public static void registerUserInteraction(String uid) {
        registerUser(uid);
    }

    public static void subscribeToTopic(String topic) {
        if (topic != null) FirebaseMessaging.getInstance().subscribeToTopic(topic);
    }

    public static void unsubscribeFromTopic(String topic) {
        if (topic != null) FirebaseMessaging.getInstance().unsubscribeFromTopic(topic);
    }

    /** Sends title and body to the topic target, from the signed-in user. */
    public static void sendNotification(Context context, String title, String body, String target, SharedPreferences preferences) {
        // A topic message is addressed as "/topics/" plus the target. Title, body and the sender's
        // uid travel as data fields. When no one is signed in, String.valueOf turns the null id
        // into the text "null".
        FirebaseMessaging.getInstance().send(new RemoteMessage.Builder("/topics/" + target)
                .addData("title", title)
                .addData("body", body)
                .addData("sender", String.valueOf(UserUtils.getCurrentUserId()))
                .build());
    }
}
