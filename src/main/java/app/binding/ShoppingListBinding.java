/*
 * Holds the shopping screen's two tab strips, the note, the list and its empty and loading states
 * as final fields that a concrete subclass fills once, in its constructor. The base class owns
 * dirty tracking. The subclass must end with bindRoot after this constructor returns, so that the
 * first pass runs with every field set.
 */
package app.binding;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/** The views of R.layout.activity_shopping that ShoppingListActivity uses; ActivityShoppingBinding finds them. */
public abstract class ShoppingListBinding extends StaticLayoutBinding {
    public final LinearLayout recipesTab;
    public final TextView recipesTabTitle;
    public final View recipesTabIndicator;
    public final LinearLayout manualTab;
    public final TextView manualTabTitle;
    public final View manualTabIndicator;
    public final TextView asRequiredNote;
    public final ExpandableListView shoppingList;
    public final TextView emptyView;
    public final ProgressBar loadingView;

    /**
     * Arguments are positional and four of them are TextViews, so a subclass that passes them in
     * another order still compiles but swaps the views without any error.
     */
    protected ShoppingListBinding(Object bindingComponent, View root, int localFieldCount,
            LinearLayout recipesTab,
            TextView recipesTabTitle,
            View recipesTabIndicator,
            LinearLayout manualTab,
            TextView manualTabTitle,
            View manualTabIndicator,
            TextView asRequiredNote,
            ExpandableListView shoppingList,
            TextView emptyView,
            ProgressBar loadingView) {
        super(bindingComponent, root, localFieldCount);
        this.recipesTab = recipesTab;
        this.recipesTabTitle = recipesTabTitle;
        this.recipesTabIndicator = recipesTabIndicator;
        this.manualTab = manualTab;
        this.manualTabTitle = manualTabTitle;
        this.manualTabIndicator = manualTabIndicator;
        this.asRequiredNote = asRequiredNote;
        this.shoppingList = shoppingList;
        this.emptyView = emptyView;
        this.loadingView = loadingView;
    }
}
