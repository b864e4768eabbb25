/*
 * Exposes the inflated root as its one RecyclerView field.
 */
package app.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

/** Binding of R.layout.menu_plan_list_layout: the list of planned meals that MenuPlannerListActivity shows. */
public class MenuPlanListLayoutBinding extends StaticLayoutBinding {
    public final RecyclerView planList;

    public MenuPlanListLayoutBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // There is no id lookup: the root is cast directly, so the layout's top-level view must be
        // a RecyclerView or construction throws ClassCastException.
        this.planList = (RecyclerView) root;
        bindRoot(root);
    }
}
