// Stand-in for Cloud Firestore's DocumentReference: one JSON file (see FirebaseFirestore). Reads and
// writes complete at once; listeners attached to the returned Task run on the main thread.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.util.HashMap;
import java.util.Map;

public class DocumentReference {
    private static final Gson GSON = new GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create();
    private final File file;

    DocumentReference(File file) {
        this.file = file;
    }

    public Task<DocumentSnapshot> get() {
        try {
            return Tasks.forResult(new DocumentSnapshot(read()));
        } catch (IOException e) {
            return Tasks.forException(e);
        }
    }

    /** Replaces the whole document. */
    public Task<Void> set(Map<String, Object> data) {
        return write(new HashMap<>(data));
    }

    public Task<Void> delete() {
        file.delete();
        return Tasks.forResult(null);
    }

    private synchronized Map<String, Object> read() throws IOException {
        if (!file.exists()) return null;
        try (Reader reader = new FileReader(file)) {
            return GSON.fromJson(reader, new TypeToken<HashMap<String, Object>>() {}.getType());
        }
    }

    private synchronized Task<Void> write(Map<String, Object> fields) {
        file.getParentFile().mkdirs();
        try (Writer writer = new FileWriter(file)) {
            GSON.toJson(fields, writer);
            return Tasks.forResult(null);
        } catch (IOException e) {
            return Tasks.forException(e);
        }
    }
}
