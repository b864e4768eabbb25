/*
 * Finds the eleven views of the allergy and cuisine filter layout and keeps them in its own final
 * fields, not in a parent class. mapBindings fills a 12-slot array using the ids in VIEW_ID_MAP,
 * and the private constructor casts each slot into its field. The layout has a layout and icon
 * pair for each allergy (nut, dairy, seafood), a cuisine recycler and skip and submit buttons. The
 * allergy views take slots 1 to 7 and the rest take 8 to 11.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.seltavik.cc.potatoRecipes.R;

/** Binding of R.layout.activity_home_filter_allergy_cuisine: the views that HomeFilterAllergyCuisineActivity uses, found by id. */
public class ActivityHomeFilterAllergyCuisineBinding extends StaticLayoutBinding {
    /**
     * Each slot number must equal the bindings index its field reads in the constructor; changing
     * one means changing both.
     */
    private static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();

    static {
        VIEW_ID_MAP.put(R.id.allergy_filter_section, 1);
        VIEW_ID_MAP.put(R.id.nut_filter_layout, 2);
        VIEW_ID_MAP.put(R.id.nut_filter_icon, 3);
        VIEW_ID_MAP.put(R.id.dairy_filter_layout, 4);
        VIEW_ID_MAP.put(R.id.dairy_filter_icon, 5);
        VIEW_ID_MAP.put(R.id.seafood_filter_layout, 6);
        VIEW_ID_MAP.put(R.id.seafood_filter_icon, 7);
        VIEW_ID_MAP.put(R.id.cuisine_filter_section, 8);
        VIEW_ID_MAP.put(R.id.cuisine_recycler_view, 9);
        VIEW_ID_MAP.put(R.id.skip_button, 10);
        VIEW_ID_MAP.put(R.id.submit_button, 11);
    }

    public final LinearLayout allergyFilterSection;
    public final LinearLayout nutFilterLayout;
    public final ImageView nutFilterIcon;
    public final LinearLayout dairyFilterLayout;
    public final ImageView dairyFilterIcon;
    public final LinearLayout seafoodFilterLayout;
    public final ImageView seafoodFilterIcon;
    public final LinearLayout cuisineFilterSection;
    public final RecyclerView cuisineRecyclerView;
    public final Button skipButton;
    public final Button submitButton;

    public ActivityHomeFilterAllergyCuisineBinding(DataBindingComponent bindingComponent, View root) {
        // 12 slots, 0 to 11; the count must stay one above the highest slot in VIEW_ID_MAP.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, VIEW_ID_MAP));
    }

    private ActivityHomeFilterAllergyCuisineBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, since nothing in this layout is tracked for changes.
        super(bindingComponent, root, 0);
        this.allergyFilterSection = (LinearLayout) bindings[1];
        this.nutFilterLayout = (LinearLayout) bindings[2];
        this.nutFilterIcon = (ImageView) bindings[3];
        this.dairyFilterLayout = (LinearLayout) bindings[4];
        this.dairyFilterIcon = (ImageView) bindings[5];
        this.seafoodFilterLayout = (LinearLayout) bindings[6];
        this.seafoodFilterIcon = (ImageView) bindings[7];
        this.cuisineFilterSection = (LinearLayout) bindings[8];
        this.cuisineRecyclerView = (RecyclerView) bindings[9];
        this.skipButton = (Button) bindings[10];
        this.submitButton = (Button) bindings[11];
        bindRoot(root);
    }
}
