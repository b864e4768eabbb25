package app.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding of R.layout.menu_plan_list_layout, whose views no screen reads. */
public class MenuPlanListLayoutBinding extends StaticLayoutBinding {

    public MenuPlanListLayoutBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        bindRoot(root);
    }
}
