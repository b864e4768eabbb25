/*
 * Receives compression events (start, float progress, completion, failure) and upload events (int
 * progress, success, failure), each failure carrying its exception.
 */
package listener;

/**
 * The steps of compressing and uploading a media file.
 */
public interface MediaUploadListener {
    void onCompressionStart();

    void onCompressionProgress(float progress);

    void onCompressionComplete();

    void onCompressionFail(Exception e);

    void onUploadProgress(int progress);

    void onUploadSuccess();

    void onUploadFail(Exception e);
}
