package app.callbacks;

/**
 * The benefit code of a purchase found for the user.
 */
public interface CountListener {
    void onCount(int code);
}
