// Stand-in for Firebase Cloud Messaging (not served by any registry): a device token made once and
// kept in filesDir/firebase/messaging/token, and the subscribed topics kept in .../topics (one a line).
// A sent message is appended to .../sent (one JSON object a line); none is ever delivered.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;

public class FirebaseMessaging {
    private static FirebaseMessaging instance;
    private final File dir = FirebaseApp.dataDir("messaging");

    public static synchronized FirebaseMessaging getInstance() {
        if (instance == null) instance = new FirebaseMessaging();
        return instance;
    }

    public Task<String> getToken() {
        File file = new File(dir, "token");
        try {
            if (!file.exists()) Files.write(file.toPath(), UUID.randomUUID().toString().getBytes(StandardCharsets.UTF_8));
            return Tasks.forResult(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
        } catch (IOException e) {
            return Tasks.forException(e);
        }
    }

    public Task<Void> subscribeToTopic(String topic) {
        return changeTopics(topic, true);
    }

    public Task<Void> unsubscribeFromTopic(String topic) {
        return changeTopics(topic, false);
    }

    private synchronized Task<Void> changeTopics(String topic, boolean add) {
        File file = new File(dir, "topics");
        try {
            Set<String> topics = new LinkedHashSet<>();
            if (file.exists()) topics.addAll(Files.readAllLines(file.toPath(), StandardCharsets.UTF_8));
            if (add) topics.add(topic); else topics.remove(topic);
            Files.write(file.toPath(), topics, StandardCharsets.UTF_8);
            return Tasks.forResult(null);
        } catch (IOException e) {
            return Tasks.forException(e);
        }
    }

    public synchronized void send(RemoteMessage message) {
        try {
            Files.write(new File(dir, "sent").toPath(), Collections.singletonList(new Gson().toJson(message)),
                    StandardCharsets.UTF_8, StandardOpenOption.CREATE, StandardOpenOption.APPEND);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
