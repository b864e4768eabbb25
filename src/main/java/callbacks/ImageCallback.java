/*
 * Declares a two-outcome image-load listener that carries no error detail.
 */
package callbacks;

/**
 * Whether an image was loaded.
 */
public interface ImageCallback {
    void onSuccess();

    void onFailure();
}
