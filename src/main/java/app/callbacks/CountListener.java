/*
 * Reports how a purchase sync ended: with a code to apply, or with nothing.
 */
package app.callbacks;

/**
 * The benefit code of a purchase found for the user.
 */
public interface CountListener {
    /** The sync ended without a purchase to apply. */
    void onSuccess();

    void onCount(int code);
}
