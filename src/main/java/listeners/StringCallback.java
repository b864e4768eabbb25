/*
 * Passes back one text response; there is no failure method here.
 */
package listeners;

/**
 * A text result.
 */
public interface StringCallback {
    void onSuccess(String response);
}
