/*
 * Adds no behavior to ShoppingListAdapter; the constructor passes the context, groups and child
 * map straight through, so every row works as the parent defines.
 */
package ui.adapter;

import android.content.Context;

import java.util.HashMap;
import java.util.List;

/**
 * The manual tab of the shopping list: the user's own lists as groups and their items, shown,
 * ticked and deleted as the recipe tab's are, without merging (ShoppingListActivity does not merge
 * them).
 */
public class ManualListAdapter extends ShoppingListAdapter {

    public ManualListAdapter(Context context, List groups, HashMap children) {
        super(context, groups, children);
    }
}
