/*
 * Declares the tap listener that HomeActivity's showRows forwards each row tap to.
 */
package callbacks;

import android.view.View;

/**
 * A tap on an item of a list.
 */
public interface ItemClickListener {
    void onItemClick(View view, int position);
}
