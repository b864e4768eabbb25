/*
 * A single callback that hands the chosen option's index to the dialog's owner.
 */
package app.listeners;

/**
 * The option chosen in a menu dialog (-1 when none).
 */
public interface MenuItemListener {
    void onMenuItemSelected(int item);
}
