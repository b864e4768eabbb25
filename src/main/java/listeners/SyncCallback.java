/*
 * Signals that a sync has finished; it carries no result.
 */
package listeners;

/**
 * The end of a sync.
 */
public interface SyncCallback {
    void onComplete();
}
