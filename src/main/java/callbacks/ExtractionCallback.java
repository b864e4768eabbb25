/*
 * Declares a listener with a finished flag and a separate error path.
 */
package callbacks;

/**
 * The end of an archive extraction.
 */
public interface ExtractionCallback {
    void onFinished(boolean success);

    void onError();
}
