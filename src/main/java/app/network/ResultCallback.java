/*
 * Two-outcome callback: onSuccess carries nothing, while onFailure carries the exception.
 */
package app.network;

public interface ResultCallback {
    void onSuccess();
    void onFailure(Exception e);
}
