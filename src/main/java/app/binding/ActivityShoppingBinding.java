/*
 * Binds the shopping list screen: two tabs, each a layout with a title and an indicator view, plus
 * an expandable list with its note, empty text and progress bar. The views are found by id through
 * mapBindings and passed in slot order to ShoppingListBinding.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.seltavik.cc.potatoRecipes.R;

/** Binding of R.layout.activity_shopping: finds the views of ShoppingListBinding by id. */
public class ActivityShoppingBinding extends ShoppingListBinding {
    /**
     * Maps R.id values to slots. The recipes tab takes slots 1 to 3 and the manual tab slots 4 to
     * 6, each in layout, title, indicator order.
     */
    private static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();

    static {
        VIEW_ID_MAP.put(R.id.recipes_tab, 1);
        VIEW_ID_MAP.put(R.id.recipes_tab_title, 2);
        VIEW_ID_MAP.put(R.id.recipes_tab_indicator, 3);
        VIEW_ID_MAP.put(R.id.manual_tab, 4);
        VIEW_ID_MAP.put(R.id.manual_tab_title, 5);
        VIEW_ID_MAP.put(R.id.manual_tab_indicator, 6);
        VIEW_ID_MAP.put(R.id.as_required_note, 7);
        VIEW_ID_MAP.put(R.id.shopping_list, 8);
        VIEW_ID_MAP.put(R.id.empty_view, 9);
        VIEW_ID_MAP.put(R.id.loading_view, 10);
    }

    public ActivityShoppingBinding(DataBindingComponent bindingComponent, View root) {
        // 11 slots cover indices up to 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, VIEW_ID_MAP));
    }

    private ActivityShoppingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The indicators at slots 3 and 6 are cast only to View, so the layout may use any widget
        // there.
        super(bindingComponent, root, 0,
                (LinearLayout) bindings[1],
                (TextView) bindings[2],
                (View) bindings[3],
                (LinearLayout) bindings[4],
                (TextView) bindings[5],
                (View) bindings[6],
                (TextView) bindings[7],
                (ExpandableListView) bindings[8],
                (TextView) bindings[9],
                (ProgressBar) bindings[10]);
        bindRoot(root);
    }
}
