/*
 * Binds the recipe detail layout to typed view references without evaluating any data expressions.
 * The public constructor has the data binding library walk the inflated view tree into a 110-slot
 * array, using VIEW_ID_MAP to place each view with a known id at a fixed index. It then hands that
 * array to the private constructor, which casts each slot and passes it up to RecipeDetailBinding.
 * The only mutable state is mDirtyFlags, which invalidateAll, hasPendingBindings and
 * executeBindings share under the instance lock. Construction ends by marking the binding dirty
 * and requesting a rebind, so a new binding reports pending work until its first executeBindings
 * run.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.seltavik.cc.potatoRecipes.R;

public class RecipeDetailBindingImpl extends RecipeDetailBinding {

    /**
     * Static and filled once in the class initializer, so every instance shares the same
     * id-to-slot table. Indices run from 1 to 109 with no gaps. Slot 0 has no entry here, and it
     * is the slot the private constructor casts to DrawerLayout. Each index must stay below the
     * 110 slots requested from mapBindings, so a view added at index 110 also needs that count
     * raised.
     */
    private static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();

    // Maps each view id to its index in the bindings array
    static {
        // Example: the view with id main_layout lands in bindings[1], which the private
        // constructor casts to RelativeLayout before passing it to the superclass.
        VIEW_ID_MAP.put(R.id.main_layout, 1);
        VIEW_ID_MAP.put(R.id.coordinate_layout, 2);
        VIEW_ID_MAP.put(R.id.app_bar_layout, 3);
        VIEW_ID_MAP.put(R.id.collapsing_toolbar_layout, 4);
        VIEW_ID_MAP.put(R.id.recipe_image, 5);
        VIEW_ID_MAP.put(R.id.youtube_play_button, 6);
        VIEW_ID_MAP.put(R.id.toolbar, 7);
        VIEW_ID_MAP.put(R.id.title, 8);
        VIEW_ID_MAP.put(R.id.current_view_count_ll, 9);
        VIEW_ID_MAP.put(R.id.current_view_count_image, 10);
        VIEW_ID_MAP.put(R.id.current_view_count, 11);
        VIEW_ID_MAP.put(R.id.video_layout, 12);
        VIEW_ID_MAP.put(R.id.video_image, 13);
        VIEW_ID_MAP.put(R.id.video_text, 14);
        VIEW_ID_MAP.put(R.id.photo_video_share_layout_nav, 15);
        VIEW_ID_MAP.put(R.id.photo_video_share_image_nav, 16);
        VIEW_ID_MAP.put(R.id.photo_video_share_text_nav, 17);
        VIEW_ID_MAP.put(R.id.print_layout, 18);
        VIEW_ID_MAP.put(R.id.print_image_view, 19);
        VIEW_ID_MAP.put(R.id.print_text, 20);
        VIEW_ID_MAP.put(R.id.share_layout, 21);
        VIEW_ID_MAP.put(R.id.share_image_view, 22);
        VIEW_ID_MAP.put(R.id.share_text, 23);
        VIEW_ID_MAP.put(R.id.photo_video_share_layout_top, 24);
        VIEW_ID_MAP.put(R.id.photo_video_share_icon, 25);
        VIEW_ID_MAP.put(R.id.photo_video_share_text_top, 26);
        VIEW_ID_MAP.put(R.id.recipe_name_layout, 27);
        VIEW_ID_MAP.put(R.id.recipe_name, 28);
        VIEW_ID_MAP.put(R.id.recipe_rating, 29);
        VIEW_ID_MAP.put(R.id.edubank_layout, 30);
        VIEW_ID_MAP.put(R.id.edubank, 31);
        VIEW_ID_MAP.put(R.id.edubank_counter, 32);
        VIEW_ID_MAP.put(R.id.nested_scroll_view, 33);
        VIEW_ID_MAP.put(R.id.serving_layout, 34);
        VIEW_ID_MAP.put(R.id.serving_image, 35);
        VIEW_ID_MAP.put(R.id.title_serving, 36);
        VIEW_ID_MAP.put(R.id.serving_count, 37);
        VIEW_ID_MAP.put(R.id.calories_image, 38);
        VIEW_ID_MAP.put(R.id.title_calorie, 39);
        VIEW_ID_MAP.put(R.id.calories_count, 40);
        VIEW_ID_MAP.put(R.id.time_image, 41);
        VIEW_ID_MAP.put(R.id.title_time, 42);
        VIEW_ID_MAP.put(R.id.total_time, 43);
        VIEW_ID_MAP.put(R.id.time_unit, 44);
        VIEW_ID_MAP.put(R.id.nutrition_layout, 45);
        VIEW_ID_MAP.put(R.id.text_nutrition, 46);
        VIEW_ID_MAP.put(R.id.menu_planner_layout, 47);
        VIEW_ID_MAP.put(R.id.text_menu_planner, 48);
        VIEW_ID_MAP.put(R.id.add_all_ingredient_to_shopping_list, 49);
        VIEW_ID_MAP.put(R.id.text_add_all_ingredient, 50);
        VIEW_ID_MAP.put(R.id.ingredients_recycler_view, 51);
        VIEW_ID_MAP.put(R.id.native_layout1, 52);
        VIEW_ID_MAP.put(R.id.native_template1, 53);
        VIEW_ID_MAP.put(R.id.native_promo_image, 54);
        VIEW_ID_MAP.put(R.id.method_title, 55);
        VIEW_ID_MAP.put(R.id.method_text, 56);
        VIEW_ID_MAP.put(R.id.handsfree_layout, 57);
        VIEW_ID_MAP.put(R.id.text_handsfree, 58);
        // Example: action_button_layout goes to slot 59, and bindings[59] is the first view
        // argument the private constructor hands to the superclass, cast to LinearLayout.
        VIEW_ID_MAP.put(R.id.action_button_layout, 59);
        VIEW_ID_MAP.put(R.id.action_play, 60);
        VIEW_ID_MAP.put(R.id.action_replay, 61);
        VIEW_ID_MAP.put(R.id.action_pause, 62);
        VIEW_ID_MAP.put(R.id.photo_video_share_layout, 63);
        VIEW_ID_MAP.put(R.id.text_video, 64);
        VIEW_ID_MAP.put(R.id.tv_review_heading, 65);
        VIEW_ID_MAP.put(R.id.review_progress, 66);
        VIEW_ID_MAP.put(R.id.user_review_detail_layout_group, 67);
        VIEW_ID_MAP.put(R.id.user_review_detail_layout, 68);
        VIEW_ID_MAP.put(R.id.review_user_image_layout, 69);
        VIEW_ID_MAP.put(R.id.iv_review_user_image, 70);
        VIEW_ID_MAP.put(R.id.review_detail_user_layout, 71);
        VIEW_ID_MAP.put(R.id.rl_user_name, 72);
        VIEW_ID_MAP.put(R.id.tv_review_user_name, 73);
        VIEW_ID_MAP.put(R.id.rl_option_item, 74);
        VIEW_ID_MAP.put(R.id.option_item, 75);
        VIEW_ID_MAP.put(R.id.tv_review_date, 76);
        VIEW_ID_MAP.put(R.id.user_review_rating, 77);
        VIEW_ID_MAP.put(R.id.iv_review_edit, 78);
        VIEW_ID_MAP.put(R.id.description_layout_main, 79);
        VIEW_ID_MAP.put(R.id.review_description_layout, 80);
        VIEW_ID_MAP.put(R.id.tv_review_description, 81);
        VIEW_ID_MAP.put(R.id.view_all_reviews_layout, 82);
        VIEW_ID_MAP.put(R.id.tv_view_all_reviews, 83);
        VIEW_ID_MAP.put(R.id.write_review_layout_main, 84);
        VIEW_ID_MAP.put(R.id.write_review_inner_layout, 85);
        VIEW_ID_MAP.put(R.id.iv_write_review, 86);
        VIEW_ID_MAP.put(R.id.tv_write_review, 87);
        VIEW_ID_MAP.put(R.id.login_for_review_layout_main, 88);
        VIEW_ID_MAP.put(R.id.login_for_review_inner_layout, 89);
        VIEW_ID_MAP.put(R.id.tv_login_for_review, 90);
        VIEW_ID_MAP.put(R.id.native_layout2, 91);
        VIEW_ID_MAP.put(R.id.start_video, 92);
        VIEW_ID_MAP.put(R.id.appliance_layout, 93);
        VIEW_ID_MAP.put(R.id.appliance_title, 94);
        VIEW_ID_MAP.put(R.id.appliance_recycler_view, 95);
        VIEW_ID_MAP.put(R.id.appliance_separator, 96);
        VIEW_ID_MAP.put(R.id.tags_layout, 97);
        VIEW_ID_MAP.put(R.id.tags_title, 98);
        VIEW_ID_MAP.put(R.id.tags_recycler_view, 99);
        VIEW_ID_MAP.put(R.id.similar_recipes_layout, 100);
        VIEW_ID_MAP.put(R.id.similar_recipes, 101);
        VIEW_ID_MAP.put(R.id.similar_recipes_recycler_view, 102);
        VIEW_ID_MAP.put(R.id.recipe_video_play, 103);
        VIEW_ID_MAP.put(R.id.recipe_next_previous_layout, 104);
        VIEW_ID_MAP.put(R.id.previous_recipe, 105);
        VIEW_ID_MAP.put(R.id.next_recipe, 106);
        VIEW_ID_MAP.put(R.id.detailAdViewLL, 107);
        VIEW_ID_MAP.put(R.id.adView, 108);
        // nv takes the highest index, 109, which is why mapBindings is asked for 110 slots
        // (indices 0 to 109).
        VIEW_ID_MAP.put(R.id.nv, 109);
    }
    /**
     * Bit set of pending work. Starting at -1 sets every bit, so the binding already counts as
     * pending before invalidateAll runs. invalidateAll narrows it to 1, and executeBindings clears
     * it to 0. Every read and write happens inside synchronized(this), so a change made on one
     * thread is seen by a check on another.
     */
    private long mDirtyFlags = -1;

    /**
     * Entry point used when the layout is inflated. mapBindings is asked for 110 slots and given
     * null for included layouts, so only views listed in VIEW_ID_MAP, plus slot 0, are placed. The
     * resulting array goes straight to the private constructor. There, a slot holding a view of a
     * different type fails its cast with ClassCastException, while an empty slot is passed on as
     * null.
     */
    public RecipeDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 110, null, VIEW_ID_MAP));
    }

    /**
     * This binding has no expressions to evaluate, so running the bindings only clears the dirty
     * bits. After this call, hasPendingBindings returns false until invalidateAll sets a bit
     * again.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * Trace: right after construction mDirtyFlags is 1, because the constructor calls
     * invalidateAll, so this returns true. Once executeBindings has run, the value is 0 and this
     * falls through to return false. Any nonzero value counts, including the initial -1.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * The flag is written under the lock first. requestRebind is then called outside the lock, so
     * the library can schedule executeBindings without this binding's lock being held. After
     * scheduling, hasPendingBindings already reports true.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    /**
     * Receives the array built by mapBindings. Arguments to super follow RecipeDetailBinding's
     * parameter order, not slot order. For example, the first view argument is bindings[59]
     * (action_button_layout) and the last is bindings[6] (youtube_play_button). Swapping two slots
     * of the same view type still compiles but wires the wrong view into the field.
     */
    private RecipeDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observable local fields the binding tracks. There are none, which
        // matches executeBindings having nothing to evaluate.
        super(bindingComponent, root, 0
                , (android.widget.LinearLayout) bindings[59]
                , (android.widget.Button) bindings[62]
                , (android.widget.Button) bindings[60]
                , (android.widget.Button) bindings[61]
                , (android.widget.LinearLayout) bindings[108]
                , (android.widget.ImageView) bindings[49]
                , (com.google.android.material.appbar.AppBarLayout) bindings[3]
                , (android.widget.LinearLayout) bindings[93]
                , (androidx.recyclerview.widget.RecyclerView) bindings[95]
                , (android.view.View) bindings[96]
                , (android.widget.TextView) bindings[94]
                , (android.widget.TextView) bindings[40]
                , (android.widget.ImageView) bindings[38]
                , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[4]
                , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[2]
                , (android.widget.TextView) bindings[11]
                , (android.widget.ImageView) bindings[10]
                , (android.widget.LinearLayout) bindings[9]
                , (android.widget.LinearLayout) bindings[79]
                , (android.widget.LinearLayout) bindings[107]
                , (androidx.drawerlayout.widget.DrawerLayout) bindings[0]
                , (android.widget.ImageView) bindings[31]
                , (android.widget.TextView) bindings[32]
                , (android.widget.RelativeLayout) bindings[30]
                , (android.widget.LinearLayout) bindings[57]
                , (androidx.recyclerview.widget.RecyclerView) bindings[51]
                , (android.widget.ImageView) bindings[78]
                , (android.widget.ImageView) bindings[70]
                , (android.widget.ImageView) bindings[86]
                , (android.widget.LinearLayout) bindings[89]
                , (android.widget.LinearLayout) bindings[88]
                , (android.widget.RelativeLayout) bindings[1]
                , (android.widget.LinearLayout) bindings[47]
                , (android.widget.TextView) bindings[56]
                , (android.widget.TextView) bindings[55]
                , (android.widget.RelativeLayout) bindings[52]
                , (android.widget.RelativeLayout) bindings[91]
                , (android.widget.ImageView) bindings[54]
                , (com.google.android.ads.nativetemplates.TemplateView) bindings[53]
                , (androidx.core.widget.NestedScrollView) bindings[33]
                , (android.widget.ImageView) bindings[106]
                , (android.widget.LinearLayout) bindings[45]
                , (com.google.android.material.navigation.NavigationView) bindings[109]
                , (android.widget.ImageView) bindings[75]
                , (android.widget.ImageView) bindings[25]
                , (android.widget.ImageView) bindings[16]
                , (android.widget.LinearLayout) bindings[63]
                , (android.widget.LinearLayout) bindings[15]
                , (android.widget.RelativeLayout) bindings[24]
                , (android.widget.TextView) bindings[17]
                , (android.widget.TextView) bindings[26]
                , (android.widget.ImageView) bindings[105]
                , (android.widget.ImageView) bindings[19]
                , (android.widget.LinearLayout) bindings[18]
                , (android.widget.TextView) bindings[20]
                , (android.widget.ImageView) bindings[5]
                , (android.widget.TextView) bindings[28]
                , (android.widget.LinearLayout) bindings[27]
                , (android.widget.RelativeLayout) bindings[104]
                , (android.widget.RatingBar) bindings[29]
                , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[103]
                , (android.widget.LinearLayout) bindings[80]
                , (android.widget.LinearLayout) bindings[71]
                , (android.widget.ProgressBar) bindings[66]
                , (android.widget.RelativeLayout) bindings[69]
                , (android.widget.RelativeLayout) bindings[74]
                , (android.widget.LinearLayout) bindings[72]
                , (androidx.appcompat.widget.AppCompatSpinner) bindings[37]
                , (android.widget.ImageView) bindings[35]
                , (android.widget.LinearLayout) bindings[34]
                , (android.widget.ImageView) bindings[22]
                , (android.widget.LinearLayout) bindings[21]
                , (android.widget.TextView) bindings[23]
                , (android.widget.TextView) bindings[101]
                , (android.widget.LinearLayout) bindings[100]
                , (androidx.recyclerview.widget.RecyclerView) bindings[102]
                , (android.widget.TextView) bindings[92]
                , (android.widget.LinearLayout) bindings[97]
                , (androidx.recyclerview.widget.RecyclerView) bindings[99]
                , (android.widget.TextView) bindings[98]
                , (android.widget.TextView) bindings[50]
                , (android.widget.TextView) bindings[58]
                , (android.widget.TextView) bindings[48]
                , (android.widget.TextView) bindings[46]
                , (android.widget.TextView) bindings[64]
                , (android.widget.ImageView) bindings[41]
                , (android.widget.TextView) bindings[44]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[39]
                , (android.widget.TextView) bindings[36]
                , (android.widget.TextView) bindings[42]
                , (androidx.appcompat.widget.Toolbar) bindings[7]
                , (android.widget.TextView) bindings[43]
                , (android.widget.TextView) bindings[90]
                , (android.widget.TextView) bindings[76]
                , (android.widget.TextView) bindings[81]
                , (android.widget.TextView) bindings[65]
                , (android.widget.TextView) bindings[73]
                , (android.widget.TextView) bindings[83]
                , (android.widget.TextView) bindings[87]
                , (android.widget.LinearLayout) bindings[68]
                , (android.widget.LinearLayout) bindings[67]
                , (android.widget.RatingBar) bindings[77]
                , (android.widget.ImageView) bindings[13]
                , (android.widget.LinearLayout) bindings[12]
                , (android.widget.TextView) bindings[14]
                , (android.widget.LinearLayout) bindings[82]
                , (android.widget.RelativeLayout) bindings[85]
                , (android.widget.LinearLayout) bindings[84]
                , (android.widget.ImageView) bindings[6]
                );
        // Removes the tag from the drawerLayout view once mapping is finished, leaving that view
        // with no tag set by this binding.
        this.drawerLayout.setTag(null);
        // Stores this binding on the root view, so the library can find the binding again from the
        // view alone.
        setRootTag(root);
        // Runs last, after every superclass field has been assigned, so the rebind it requests
        // never works on a half-built binding. It also moves mDirtyFlags from -1 to 1.
        invalidateAll();
    }
}
