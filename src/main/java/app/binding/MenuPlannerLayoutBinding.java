package app.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding of R.layout.menu_planner_layout, whose views no screen reads. */
public class MenuPlannerLayoutBinding extends StaticLayoutBinding {

    public MenuPlannerLayoutBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        bindRoot(root);
    }
}
