/*
 * Resolves the simple_search views and hands them to SimpleSearchBinding. mapBindings walks the
 * inflated tree once and fills an array by the slots in a static id table. The private constructor
 * then casts each slot into its field before bindRoot queues the first pass.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.seltavik.cc.potatoRecipes.R;

/** Binding of R.layout.simple_search: finds the views of SimpleSearchBinding by id. */
public class SimpleSearchBindingImpl extends SimpleSearchBinding {
    /**
     * Slot 0 is left for the root, so the views take slots 1 to 11; R.id.search_view, for example,
     * lands in bindings[1].
     */
    private static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();

    static {
        VIEW_ID_MAP.put(R.id.search_view, 1);
        VIEW_ID_MAP.put(R.id.voice_button, 2);
        VIEW_ID_MAP.put(R.id.search_mode_group, 3);
        VIEW_ID_MAP.put(R.id.recipe_radio, 4);
        VIEW_ID_MAP.put(R.id.ingredient_radio, 5);
        VIEW_ID_MAP.put(R.id.empty_query_view, 6);
        VIEW_ID_MAP.put(R.id.no_results_view, 7);
        VIEW_ID_MAP.put(R.id.multi_word_hint, 8);
        VIEW_ID_MAP.put(R.id.progress_view, 9);
        VIEW_ID_MAP.put(R.id.results_list, 10);
        VIEW_ID_MAP.put(R.id.contribute_button, 11);
    }

    public SimpleSearchBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The lookup sits in the this(...) argument because no statement may run before a
        // constructor call; 12 covers slot 0 plus eleven views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, VIEW_ID_MAP));
    }

    private SimpleSearchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A missing id leaves a null slot and therefore a null field; a view of the wrong type
        // throws ClassCastException.
        super(bindingComponent, root, 0,
                (SearchView) bindings[1],
                (ImageView) bindings[2],
                (RadioGroup) bindings[3],
                (RadioButton) bindings[4],
                (RadioButton) bindings[5],
                (TextView) bindings[6],
                (TextView) bindings[7],
                (TextView) bindings[8],
                (ProgressBar) bindings[9],
                (ListView) bindings[10],
                (Button) bindings[11]);
        bindRoot(root);
    }
}
