/*
 * Unpacks a zip stream on a worker thread into a per-language folder, then reports back on the
 * activity's UI thread. run() creates the folder and walks the entries in order. It makes folders
 * for directory entries and copies file entries through one shared buffer. Any IOException stops
 * the walk and takes the error route.
 */
package extraction;

import android.app.Activity;
import android.os.Bundle;

import cc.seltavik.com.dorbeno.application.GlobalApplication;

import callbacks.ExtractionCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Extracts a language's zip (dorbeno.zip) into that language's folder, the folder named by
 * bk_language_module_key under GlobalApplication.getLanguageDirPath, on its own thread. The callback
 * runs on the activity's main thread: onFinished(true) once every entry is written; a null stream
 * or a read failure gives onError and then onFinished(false).
 */
public class ModuleExtractor extends Thread {
    private final Activity activity;
    private final InputStream zip;
    private final Bundle extras;
    private final ExtractionCallback callback;

    public ModuleExtractor(Activity activity, InputStream zip, Bundle extras, ExtractionCallback callback) {
        this.activity = activity;
        this.zip = zip;
        this.extras = extras;
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            // A null stream is turned into an IOException so it takes the same error route as a
            // broken archive.
            if (zip == null) throw new IOException("no language archive");
            File dir = new File(GlobalApplication.getLanguageDirPath(activity), extras.getString("bk_language_module_key"));
            dir.mkdirs();
            try (ZipInputStream in = new ZipInputStream(zip)) {
                byte[] buffer = new byte[8192];
                for (ZipEntry entry; (entry = in.getNextEntry()) != null; ) {
                    File file = new File(dir, entry.getName());
                    if (entry.isDirectory()) {
                        file.mkdirs();
                        continue;
                    }
                    // Creating the parent first lets a file entry be written even when no
                    // directory entry for its folder came before it.
                    file.getParentFile().mkdirs();
                    try (OutputStream out = new FileOutputStream(file)) {
                        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
                    }
                }
            }
            // Posted only after every entry is written; a failure part way leaves the files
            // already written in place.
            activity.runOnUiThread(() -> callback.onFinished(true));
        } catch (IOException e) {
            e.printStackTrace();
            activity.runOnUiThread(() -> {
                callback.onError();
                callback.onFinished(false);
            });
        }
    }
}
