/*
 * Declares a listener for integer progress, then success or an Exception failure.
 */
package callbacks;

/**
 * The progress and the result of an upload.
 */
public interface UploadCallback {
    void onProgress(int progress);

    void onSuccess();

    void onFailure(Exception e);
}
