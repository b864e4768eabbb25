/*
 * Binds the courses list layout with no id lookups, passing the root and 0 to StaticLayoutBinding
 * before bindRoot.
 */
package app.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding of R.layout.courses_list_layout, whose views no screen reads. */
public class CoursesListLayoutBinding extends StaticLayoutBinding {

    public CoursesListLayoutBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        bindRoot(root);
    }
}
