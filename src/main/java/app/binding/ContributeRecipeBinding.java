package app.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding of R.layout.contribute_recipe, whose views no screen reads. */
public class ContributeRecipeBinding extends StaticLayoutBinding {

    public ContributeRecipeBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        bindRoot(root);
    }
}
