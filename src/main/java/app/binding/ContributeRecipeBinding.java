/*
 * Binds the recipe submission form: mapBindings places six form views by id into a 7-slot array.
 * The private constructor casts each into a final field before bindRoot.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import androidx.databinding.DataBindingComponent;

import com.seltavik.cc.potatoRecipes.R;

/** Binding of R.layout.contribute_recipe, the form of ContributeActivity. */
public class ContributeRecipeBinding extends StaticLayoutBinding {
    /**
     * Maps R.id values to slots 1 to 6. Slot 0 is never read by this class.
     */
    private static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();

    static {
        VIEW_ID_MAP.put(R.id.recipe_name_input, 1);
        VIEW_ID_MAP.put(R.id.ingredients_input, 2);
        VIEW_ID_MAP.put(R.id.step_input, 3);
        VIEW_ID_MAP.put(R.id.add_step_button, 4);
        VIEW_ID_MAP.put(R.id.steps_list, 5);
        VIEW_ID_MAP.put(R.id.submit_button, 6);
    }

    public final EditText recipeNameInput;
    public final EditText ingredientsInput;
    public final EditText stepInput;
    public final Button addStepButton;
    public final ListView stepsList;
    public final Button submitButton;

    public ContributeRecipeBinding(DataBindingComponent bindingComponent, View root) {
        // The count of 7 is one more than the top slot, 6. A new view needs its own index and a
        // larger count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, VIEW_ID_MAP));
    }

    /**
     * The array is a parameter because super must run before anything else, and every final field
     * must be set in this constructor.
     */
    private ContributeRecipeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        recipeNameInput = (EditText) bindings[1];
        ingredientsInput = (EditText) bindings[2];
        stepInput = (EditText) bindings[3];
        addStepButton = (Button) bindings[4];
        stepsList = (ListView) bindings[5];
        submitButton = (Button) bindings[6];
        bindRoot(root);
    }
}
