package app.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding of R.layout.search_layout, whose views no screen reads. */
public class SearchLayoutBinding extends StaticLayoutBinding {

    public SearchLayoutBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        bindRoot(root);
    }
}
