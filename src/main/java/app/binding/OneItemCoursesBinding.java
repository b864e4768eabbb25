/*
 * Wraps an inflated root with no view fields: the constructor hands it to StaticLayoutBinding,
 * then to bindRoot.
 */
package app.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding of R.layout.one_item_courses, whose views no screen reads. */
public class OneItemCoursesBinding extends StaticLayoutBinding {

    public OneItemCoursesBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        bindRoot(root);
    }
}
