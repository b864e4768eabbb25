/*
 * Exposes the root as the single named view and registers the binding on it.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;

/** Binding of R.layout.search_layout: its root is SearchActivity's frame that holds SearchFragment. */
public class SearchLayoutBinding extends StaticLayoutBinding {
    public final FrameLayout searchContainer;

    public SearchLayoutBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The root itself is the container, so no id lookup runs; a root of another type throws
        // ClassCastException here.
        searchContainer = (FrameLayout) root;
        bindRoot(root);
    }
}
