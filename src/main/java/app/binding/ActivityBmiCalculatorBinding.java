/*
 * Wraps the BMI layout's root with nothing mapped by id and zero local fields, so only the root is
 * reachable.
 */
package app.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding of R.layout.activity_bmi_calculator, whose views no screen reads. */
public class ActivityBmiCalculatorBinding extends StaticLayoutBinding {

    public ActivityBmiCalculatorBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        bindRoot(root);
    }
}
