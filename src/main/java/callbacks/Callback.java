/*
 * Declares a two-outcome listener whose failure carries the causing Exception.
 */
package callbacks;

/**
 * The result of a task that succeeds or fails.
 */
public interface Callback {
    void onSuccess();

    void onFailure(Exception e);
}
