/*
 * Finds the course and diet recyclers and the skip and submit buttons of its layout by id and
 * stores them in final fields. Slots 1 to 4 of the 5-slot array from mapBindings are cast into
 * those fields in VIEW_ID_MAP's order.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.seltavik.cc.potatoRecipes.R;

/** Binding of R.layout.activity_home_filter_course_diet: the views that HomeFilterCourseDietActivity uses, found by id. */
public class ActivityHomeFilterCourseDietBinding extends StaticLayoutBinding {
    private static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();

    static {
        VIEW_ID_MAP.put(R.id.course_recycler_view, 1);
        VIEW_ID_MAP.put(R.id.diet_recycler_view, 2);
        VIEW_ID_MAP.put(R.id.skip_button, 3);
        VIEW_ID_MAP.put(R.id.submit_button, 4);
    }

    public final RecyclerView courseRecyclerView;
    public final RecyclerView dietRecyclerView;
    public final Button skipButton;
    public final Button submitButton;

    public ActivityHomeFilterCourseDietBinding(DataBindingComponent bindingComponent, View root) {
        // 5 is the highest slot (4) plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, VIEW_ID_MAP));
    }

    private ActivityHomeFilterCourseDietBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.courseRecyclerView = (RecyclerView) bindings[1];
        this.dietRecyclerView = (RecyclerView) bindings[2];
        this.skipButton = (Button) bindings[3];
        this.submitButton = (Button) bindings[4];
        bindRoot(root);
    }
}
