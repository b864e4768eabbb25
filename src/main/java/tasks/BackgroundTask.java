/*
 * Subclasses supply doInBackground; each execute() starts a new thread, so a second call runs the
 * work again.
 */
package tasks;

import android.os.Handler;
import android.os.Looper;

/**
 * Work kept off the main thread: execute() runs onPreExecute on the calling (main) thread,
 * doInBackground on a worker thread, then onPostExecute on the main thread.
 */
public abstract class BackgroundTask {

    protected abstract void doInBackground();

    protected void onPreExecute() {
    }

    protected void onPostExecute() {
    }

    public void execute() {
        Handler mainThread = new Handler(Looper.getMainLooper());
        onPreExecute();
        new Thread(() -> {
            doInBackground();
            // Posted only after doInBackground returns; if it throws, the worker thread ends and
            // onPostExecute is never called.
            mainThread.post(this::onPostExecute);
        }).start();
    }
}
