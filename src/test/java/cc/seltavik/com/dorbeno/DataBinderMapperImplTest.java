/*
 * Exercises the generated data-binding mapper in three ways: binding layouts through
 * setContentView, rejecting roots whose tag does not name the requested layout, and inflating
 * every file under src/main/res/layout. Each test hosts its views in a plain AppCompatActivity
 * built in setUp.
 */
package cc.seltavik.com.dorbeno;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.seltavik.cc.potatoRecipes.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import app.binding.RecipeDetailBindingImpl;
import app.binding.SimpleSearchBinding;
import app.binding.SimpleSearchBindingImpl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

@RunWith(RobolectricTestRunner.class)
public class DataBinderMapperImplTest {
    private AppCompatActivity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    @Test
    public void setContentViewBindsTheLayoutsViewsToTheConcreteBindingsFields() {
        ViewDataBinding binding = DataBindingUtil.setContentView(activity, R.layout.activity_recipe_detail);
        RecipeDetailBindingImpl detail = (RecipeDetailBindingImpl) binding;
        assertSame(activity.findViewById(R.id.recipe_image), detail.recipeImage);
        // The view is an AppCompatSpinner because AppCompatActivity's inflater swaps in AppCompat
        // widgets, and the binding field must hold that same instance.
        assertTrue(activity.findViewById(R.id.serving_count) instanceof AppCompatSpinner);
        assertSame(activity.findViewById(R.id.serving_count), detail.servingCount);
        assertSame(activity.findViewById(R.id.nv), detail.navigationView);
        assertNull("the root's layout tag is cleared once bound", detail.getRoot().getTag());

        SimpleSearchBinding search = DataBindingUtil.setContentView(activity, R.layout.simple_search);
        assertTrue(search instanceof SimpleSearchBindingImpl);
        assertSame(activity.findViewById(R.id.results_list), search.resultsList);
        assertSame(activity.findViewById(R.id.recipe_radio), search.recipeRadio);
    }

    @Test
    public void aRootWithoutTheLayoutsTagIsRejected() {
        DataBinderMapperImpl mapper = new DataBinderMapperImpl();
        View wrong = new FrameLayout(activity);
        // A bound root carries a tag of the form layout/<name>_0; this one names another layout,
        // so the simple_search check must fail.
        wrong.setTag("layout/yoga_activity_0");
        try {
            // A null component does not stop the tag check, which still throws.
            mapper.getDataBinder(null, wrong, R.layout.simple_search);
            fail("a root tagged for another layout must be rejected");
        } catch (IllegalArgumentException e) {
            assertEquals("The tag for simple_search is invalid. Received: layout/yoga_activity_0", e.getMessage());
        }
        try {
            mapper.getDataBinder(null, new FrameLayout(activity), R.layout.simple_search);
            fail("a root without a tag must be rejected");
        } catch (RuntimeException e) {
            assertEquals("view must have a tag", e.getMessage());
        }
        // For a layout the mapper does not map, it returns null without checking the tag at all.
        assertNull(mapper.getDataBinder(null, wrong, R.layout.speak_now_layout));
    }

    /** Inflating builds each mapped layout's binding, so a view of the wrong type fails its cast. */
    @Test
    public void everyLayoutInflatesAndEachMappedLayoutGetsItsBinding() {
        LayoutInflater inflater = activity.getLayoutInflater();
        int bound = 0;
        // The path is relative to the test's working directory; if the folder is missing,
        // listFiles returns null and the loop throws NullPointerException.
        for (File file : new File("src/main/res/layout").listFiles()) {
            String name = file.getName().replace(".xml", "");
            // Turns the file name back into its R.layout id through the resources.
            int id = activity.getResources().getIdentifier(name, "layout", activity.getPackageName());
            ViewDataBinding binding = DataBindingUtil.inflate(inflater, id, null, false);
            // Layouts without data-binding markup inflate to no binding and are skipped, so only
            // mapped layouts are counted.
            if (binding != null) {
                assertNotNull(name, binding.getRoot());
                bound++;
            }
        }
        // Must change whenever a layout gains or loses data binding.
        assertEquals(68, bound);
    }
}
