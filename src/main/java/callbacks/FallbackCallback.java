/*
 * Declares a single no-argument hook taken when a code grants nothing.
 */
package callbacks;

/**
 * Called when a purchase code grants nothing, so the caller goes on its own way.
 */
public interface FallbackCallback {
    void onFallback();
}
