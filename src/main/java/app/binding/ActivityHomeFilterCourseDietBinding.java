package app.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding of R.layout.activity_home_filter_course_diet, whose views no screen reads. */
public class ActivityHomeFilterCourseDietBinding extends StaticLayoutBinding {

    public ActivityHomeFilterCourseDietBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        bindRoot(root);
    }
}
