/*
 * Declares a single hook that receives the finished image as raw bytes.
 */
package callbacks;

/**
 * The bytes of an image, once they are ready.
 */
public interface ImageBytesCallback {
    void onBytesReady(byte[] bytes);
}
