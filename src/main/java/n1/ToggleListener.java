/*
 * Reports a toggled item's view, position and checked state.
 */
package n1;

import android.view.View;

/**
 * An item of a list was switched on or off.
 */
public interface ToggleListener {
    void onItemToggle(View view, int position, boolean checked);
}
