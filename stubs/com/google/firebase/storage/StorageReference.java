// Stand-in for Firebase Storage's StorageReference: one file under filesDir/firebase/storage (see
// FirebaseStorage). Each call completes at once; listeners on the returned Task run on the main thread.
// Without a network each call fails, as the service's do.
package com.google.firebase.storage;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.file.Files;

public class StorageReference {
    private final File root;
    private final String path;

    StorageReference(File root, String path) {
        this.root = root;
        this.path = path;
    }

    public StorageReference child(String pathString) {
        String child = pathString.replaceAll("^/+|/+$", "");
        return new StorageReference(root, path.isEmpty() ? child : path + "/" + child);
    }

    private File file() {
        return new File(root, path);
    }

    public Task<Void> putBytes(byte[] bytes) {
        if (!FirebaseApp.isOnline()) return Tasks.forException(new IOException("The network is unavailable."));
        try {
            file().getParentFile().mkdirs();
            Files.write(file().toPath(), bytes);
            return Tasks.forResult(null);
        } catch (IOException e) {
            return Tasks.forException(e);
        }
    }

    /** Copies the file that a file: Uri names; fails when it cannot be read. */
    public Task<Void> putFile(Uri uri) {
        try {
            return putBytes(Files.readAllBytes(new File(uri.getPath()).toPath()));
        } catch (IOException e) {
            return Tasks.forException(e);
        }
    }

    /** Fails, as Firebase does, when the object is larger than maxDownloadSizeBytes. */
    public Task<byte[]> getBytes(long maxDownloadSizeBytes) {
        if (!FirebaseApp.isOnline()) return Tasks.forException(new IOException("The network is unavailable."));
        if (!file().isFile()) return Tasks.forException(new FileNotFoundException("Object does not exist at location: " + path));
        if (file().length() > maxDownloadSizeBytes) return Tasks.forException(new IOException("the maximum allowed buffer size was exceeded"));
        try {
            return Tasks.forResult(Files.readAllBytes(file().toPath()));
        } catch (IOException e) {
            return Tasks.forException(e);
        }
    }

    public Task<Uri> getDownloadUrl() {
        if (!FirebaseApp.isOnline()) return Tasks.forException(new IOException("The network is unavailable."));
        if (!file().isFile()) return Tasks.forException(new FileNotFoundException("Object does not exist at location: " + path));
        return Tasks.forResult(Uri.fromFile(file()));
    }
}
