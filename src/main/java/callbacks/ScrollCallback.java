/*
 * Declares a listener for reaching either end of a list's scroll.
 */
package callbacks;

/**
 * A list was scrolled to its end or back to its start.
 */
public interface ScrollCallback {
    void onScrollToEnd(int position);

    void onScrollToStart(int position);
}
