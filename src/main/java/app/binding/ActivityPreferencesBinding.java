/*
 * Binds the preference picker: an outer content layout holding four choices (all recipes, vegan,
 * veg, non-veg), each a layout paired with an image. The views are located by id through
 * mapBindings and passed in slot order to PreferenceBinding.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;

import com.seltavik.cc.potatoRecipes.R;

/** Binding of R.layout.activity_preferences: finds the views of PreferenceBinding by id. */
public class ActivityPreferencesBinding extends PreferenceBinding {
    /**
     * Keys are R.id values and values are slots 1 to 9. Each choice keeps its layout at an even
     * slot and its image at the next odd one, for example vegan at 4 and 5.
     */
    private static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();

    static {
        VIEW_ID_MAP.put(R.id.content_layout, 1);
        VIEW_ID_MAP.put(R.id.all_recipes_layout, 2);
        VIEW_ID_MAP.put(R.id.all_recipes_image, 3);
        VIEW_ID_MAP.put(R.id.vegan_layout, 4);
        VIEW_ID_MAP.put(R.id.vegan_image, 5);
        VIEW_ID_MAP.put(R.id.veg_layout, 6);
        VIEW_ID_MAP.put(R.id.veg_image, 7);
        VIEW_ID_MAP.put(R.id.non_veg_layout, 8);
        VIEW_ID_MAP.put(R.id.non_veg_image, 9);
    }

    public ActivityPreferencesBinding(DataBindingComponent bindingComponent, View root) {
        // The count of 10 is one more than the top index, 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, VIEW_ID_MAP));
    }

    private ActivityPreferencesBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 is the outer content layout. The remaining slots alternate LinearLayout and
        // ImageView in the order PreferenceBinding expects.
        super(bindingComponent, root, 0,
                (LinearLayout) bindings[1],
                (LinearLayout) bindings[2],
                (ImageView) bindings[3],
                (LinearLayout) bindings[4],
                (ImageView) bindings[5],
                (LinearLayout) bindings[6],
                (ImageView) bindings[7],
                (LinearLayout) bindings[8],
                (ImageView) bindings[9]);
        bindRoot(root);
    }
}
