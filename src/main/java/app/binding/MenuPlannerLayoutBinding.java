/*
 * Finds five views by id (a text view, a radio group, a date picker, a time picker and a button)
 * and stores them as final fields of this class itself rather than of an abstract parent.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.databinding.DataBindingComponent;

import com.seltavik.cc.potatoRecipes.R;

/** Binding of R.layout.menu_planner_layout: the views that MenuPlannerActivity uses, found by id. */
public class MenuPlannerLayoutBinding extends StaticLayoutBinding {
    /**
     * Slots 1 to 5 here match the indices the private constructor reads, and slot 0 is not mapped.
     */
    private static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();

    static {
        VIEW_ID_MAP.put(R.id.recipe_names, 1);
        VIEW_ID_MAP.put(R.id.meal_group, 2);
        VIEW_ID_MAP.put(R.id.date_picker, 3);
        VIEW_ID_MAP.put(R.id.time_picker, 4);
        VIEW_ID_MAP.put(R.id.save_button, 5);
    }

    public final TextView recipeNames;
    public final RadioGroup mealGroup;
    public final DatePicker datePicker;
    public final TimePicker timePicker;
    public final Button saveButton;

    public MenuPlannerLayoutBinding(DataBindingComponent bindingComponent, View root) {
        // 6 is the highest slot, 5, plus one, so a sixth view would need slot 6 and a size of 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, VIEW_ID_MAP));
    }

    private MenuPlannerLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount is 0. The fields are assigned after super returns and before bindRoot
        // runs.
        super(bindingComponent, root, 0);
        this.recipeNames = (TextView) bindings[1];
        this.mealGroup = (RadioGroup) bindings[2];
        this.datePicker = (DatePicker) bindings[3];
        this.timePicker = (TimePicker) bindings[4];
        this.saveButton = (Button) bindings[5];
        bindRoot(root);
    }
}
