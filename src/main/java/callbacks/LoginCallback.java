/*
 * Declares a four-hook listener; onProgress reports each numbered step before the final success or
 * failure.
 */
package callbacks;

/**
 * The steps of a sign-in: its start, the progress of each step (a negative result is a failed step), and its end.
 */
public interface LoginCallback {
    void start();

    void onProgress(int step, int result);

    void onSuccess();

    void onFailure();
}
