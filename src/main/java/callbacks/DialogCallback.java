/*
 * Declares a one-method listener; the int's meaning belongs to each dialog.
 */
package callbacks;

/**
 * The button a dialog was closed with.
 */
public interface DialogCallback {
    void onResult(int result);
}
