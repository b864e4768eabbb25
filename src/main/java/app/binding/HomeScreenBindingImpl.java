/*
 * Connects the home screen's inflated view tree to the fields of DrawerListBinding. The static
 * block maps each layout view id to a slot number; the public constructor has mapBindings walk the
 * tree into a 56-slot array, and the private constructor casts each slot to its view type and
 * passes the views to DrawerListBinding in that class's parameter order. No variables are bound,
 * so the only state of its own is dirtyFlags, which invalidateAll, hasPendingBindings and
 * executeBindings share under the object's lock. Construction ends by invalidating, and the later
 * executeBindings only clears the flag without writing to any view.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;

/**
 * Binds the home screen's views to the fields of DrawerListBinding. Slot 0 of the bindings array
 * is the DrawerLayout root, and slots 1 to 55 are the views listed in viewIdMap.
 */
public class HomeScreenBindingImpl extends DrawerListBinding {

    /**
     * Maps a layout view id to its slot in the array that mapBindings fills. It is static and
     * filled once when the class loads, so every instance reads the same mapping. A slot number
     * here must match the index the private constructor reads for that view.
     */
    private static final SparseIntArray viewIdMap;
    /**
     * A nonzero value means an update is pending. It is written under this object's lock in executeBindings,
     * invalidateAll and the constructor's path, and read under the same lock in hasPendingBindings.
     */
    private long dirtyFlags;

    static {
        // layout view ids mapped to their index in the bindings array
        viewIdMap = new SparseIntArray();
        // Slots run from 1 to 55 with no gaps. Slot 0 is left out because the constructor casts it
        // to DrawerLayout as the root.
        viewIdMap.put(com.seltavik.cc.potatoRecipes.R.id.toolbar, 1);
        viewIdMap.put(com.seltavik.cc.potatoRecipes.R.id.title, 2);
        viewIdMap.put(com.seltavik.cc.potatoRecipes.R.id.user_layout, 3);
        viewIdMap.put(com.seltavik.cc.potatoRecipes.R.id.user_name, 4);
        viewIdMap.put(com.seltavik.cc.potatoRecipes.R.id.user_detail, 5);
        viewIdMap.put(com.seltavik.cc.potatoRecipes.R.id.user_sign_in, 6);
        viewIdMap.put(com.seltavik.cc.potatoRecipes.R.id.cat_title_list, 7);
        viewIdMap.put(com.seltavik.cc.potatoRecipes.R.id.cat_detail_ll, 8);
        viewIdMap.put(com.seltavik.cc.potatoRecipes.R.id.cat_detail, 9);
        viewIdMap.put(com.seltavik.cc.potatoRecipes.R.id.cat_item_list, 10);
        viewIdMap.put(com.seltavik.cc.potatoRecipes.R.id.view_all_recipe_layout, 11);
        viewIdMap.put(com.seltavik.cc.potatoRecipes.R.id.view_all_recipe, 12);
        viewIdMap.put(com.seltavik.cc.potatoRecipes.R.id.view_all_arrow, 13);
        viewIdMap.put(com.seltavik.cc.potatoRecipes.R.id.view_all_separator, 14);
        viewIdMap.put(com.seltavik.cc.potatoRecipes.R.id.health_metrics_txt, 15);
        // Slot 16 is cast to FragmentContainerView, so the view carrying this id must be that
        // class or a subclass, or construction throws ClassCastException.
        viewIdMap.put(com.seltavik.cc.potatoRecipes.R.id.health_metrics_frag, 16);
        viewIdMap.put(com.seltavik.cc.potatoRecipes.R.id.health_metrics_list, 17);
        viewIdMap.put(com.seltavik.cc.potatoRecipes.R.id.food_channel_separator, 18);
        viewIdMap.put(com.seltavik.cc.potatoRecipes.R.id.tips_separator, 19);
        viewIdMap.put(com.seltavik.cc.potatoRecipes.R.id.tips_cook_with_list, 20);
        viewIdMap.put(com.seltavik.cc.potatoRecipes.R.id.channel_separator, 21);
        viewIdMap.put(com.seltavik.cc.potatoRecipes.R.id.ll_food_channel, 22);
        viewIdMap.put(com.seltavik.cc.potatoRecipes.R.id.food_channel_text, 23);
        viewIdMap.put(com.seltavik.cc.potatoRecipes.R.id.food_channel_list, 24);
        viewIdMap.put(com.seltavik.cc.potatoRecipes.R.id.view_all_food_channel_ll, 25);
        viewIdMap.put(com.seltavik.cc.potatoRecipes.R.id.view_all_food_channel, 26);
        viewIdMap.put(com.seltavik.cc.potatoRecipes.R.id.view_all_food_channel_arrow, 27);
        viewIdMap.put(com.seltavik.cc.potatoRecipes.R.id.health_yoga_bg, 28);
        viewIdMap.put(com.seltavik.cc.potatoRecipes.R.id.explore_yoga, 29);
        viewIdMap.put(com.seltavik.cc.potatoRecipes.R.id.health_wellness_txt, 30);
        viewIdMap.put(com.seltavik.cc.potatoRecipes.R.id.health_wellness_list, 31);
        viewIdMap.put(com.seltavik.cc.potatoRecipes.R.id.view_all_yoga_ll, 32);
        viewIdMap.put(com.seltavik.cc.potatoRecipes.R.id.view_all_yoga, 33);
        viewIdMap.put(com.seltavik.cc.potatoRecipes.R.id.view_all_yoga_arrow, 34);
        viewIdMap.put(com.seltavik.cc.potatoRecipes.R.id.festival_separator_top, 35);
        viewIdMap.put(com.seltavik.cc.potatoRecipes.R.id.festival_txt, 36);
        viewIdMap.put(com.seltavik.cc.potatoRecipes.R.id.festival_list, 37);
        viewIdMap.put(com.seltavik.cc.potatoRecipes.R.id.festival_separator, 38);
        viewIdMap.put(com.seltavik.cc.potatoRecipes.R.id.trending_recipe_txt_ll, 39);
        viewIdMap.put(com.seltavik.cc.potatoRecipes.R.id.trending_recipe_txt, 40);
        viewIdMap.put(com.seltavik.cc.potatoRecipes.R.id.trending_recipe_list, 41);
        viewIdMap.put(com.seltavik.cc.potatoRecipes.R.id.trending_separator, 42);
        viewIdMap.put(com.seltavik.cc.potatoRecipes.R.id.healthy_diet_pref_txt, 43);
        viewIdMap.put(com.seltavik.cc.potatoRecipes.R.id.healthy_diet_pref_list, 44);
        viewIdMap.put(com.seltavik.cc.potatoRecipes.R.id.popular_separator, 45);
        viewIdMap.put(com.seltavik.cc.potatoRecipes.R.id.popular_recipe_txt_ll, 46);
        viewIdMap.put(com.seltavik.cc.potatoRecipes.R.id.popular_recipes_txt, 47);
        viewIdMap.put(com.seltavik.cc.potatoRecipes.R.id.popular_recipes_list, 48);
        viewIdMap.put(com.seltavik.cc.potatoRecipes.R.id.recommended_separator, 49);
        viewIdMap.put(com.seltavik.cc.potatoRecipes.R.id.recommended_recipe_txt, 50);
        viewIdMap.put(com.seltavik.cc.potatoRecipes.R.id.recommended_recipe_list, 51);
        viewIdMap.put(com.seltavik.cc.potatoRecipes.R.id.progress_bar, 52);
        // Slot 53 is cast to LinearLayout and is the second view argument to the superclass, so
        // changing this view's type in the layout also means changing that cast.
        viewIdMap.put(com.seltavik.cc.potatoRecipes.R.id.adView, 53);
        viewIdMap.put(com.seltavik.cc.potatoRecipes.R.id.blank_bg, 54);
        viewIdMap.put(com.seltavik.cc.potatoRecipes.R.id.nv, 55);
    }

    /**
     * Public entry point. mapBindings fills a new 56-element array from root's tree using
     * viewIdMap, and the null argument means no included layouts are mapped. An id missing from
     * the tree leaves its slot null. Casting null never throws, so the matching superclass field
     * just ends up null.
     */
    public HomeScreenBindingImpl(DataBindingComponent bindingComponent, final View root) {
        // 56 is the highest slot, 55, plus one. A view added at slot 56 would need 57 here, and a
        // matching argument in the superclass call.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 56, null, viewIdMap));
    }

    /**
     * The bindings array is read only here and never stored, so after construction the references
     * passed to the superclass are the only ones kept.
     */
    private HomeScreenBindingImpl(DataBindingComponent bindingComponent, final View root,
                               final Object[] bindings) {
        // These arguments follow the parameter order of the superclass constructor, so slots
        // appear out of order; for example, 53 and 54 come right after the root. Every cast must
        // match the type of that slot's view, or construction throws ClassCastException. The
        // separators are cast to plain View, which accepts any view type.
        super(bindingComponent, root, 0,
                (DrawerLayout) bindings[0],
                (LinearLayout) bindings[53],
                (RelativeLayout) bindings[54],
                (TextView) bindings[9],
                (RelativeLayout) bindings[8],
                (RecyclerView) bindings[10],
                (RecyclerView) bindings[7],
                (View) bindings[21],
                (TextView) bindings[29],
                (RecyclerView) bindings[37],
                (View) bindings[38],
                (View) bindings[35],
                (TextView) bindings[36],
                (RecyclerView) bindings[24],
                (View) bindings[18],
                (TextView) bindings[23],
                (FragmentContainerView) bindings[16],
                (RecyclerView) bindings[17],
                (TextView) bindings[15],
                (RecyclerView) bindings[31],
                (TextView) bindings[30],
                (LinearLayout) bindings[28],
                (RecyclerView) bindings[44],
                (TextView) bindings[43],
                (LinearLayout) bindings[22],
                (NavigationView) bindings[55],
                (LinearLayout) bindings[46],
                (RecyclerView) bindings[48],
                (TextView) bindings[47],
                (View) bindings[45],
                (ProgressBar) bindings[52],
                (RecyclerView) bindings[51],
                (TextView) bindings[50],
                (View) bindings[49],
                (RecyclerView) bindings[20],
                (View) bindings[19],
                (TextView) bindings[2],
                (Toolbar) bindings[1],
                (RecyclerView) bindings[41],
                (TextView) bindings[40],
                (LinearLayout) bindings[39],
                (View) bindings[42],
                (TextView) bindings[5],
                (RelativeLayout) bindings[3],
                (TextView) bindings[4],
                (TextView) bindings[6],
                (ImageView) bindings[13],
                (TextView) bindings[26],
                (ImageView) bindings[27],
                (RelativeLayout) bindings[25],
                (TextView) bindings[12],
                (RelativeLayout) bindings[11],
                (View) bindings[14],
                (TextView) bindings[33],
                (ImageView) bindings[34],
                (RelativeLayout) bindings[32]);

        // -1 sets every bit, so hasPendingBindings() reports pending even before invalidateAll runs. invalidateAll
        // then sets the flag to 1.
        this.dirtyFlags = -1;

        // drawerLayout is read only after super has returned. Its tag is set to null before root
        // is passed to setRootTag.
        drawerLayout.setTag(null);
        // setRootTag stores this binding on the root view under the library's own tag key, which
        // is how the library later finds the binding from that view.
        setRootTag(root);
        // This call runs last, so requestRebind() is reached only after every field has been assigned.
        this.invalidateAll();
    }

    /**
     * Runs when the library executes pending bindings. There are no bound variables or
     * expressions, so its whole effect is to clear the flag, and no view is written.
     */
    @Override
    protected void executeBindings() {
        // Locks on this, the same monitor invalidateAll uses, so a concurrent write of 1 lands
        // wholly before or after this clear and the long is never seen half-written.
        synchronized (this) {
            // This drops every pending bit. After it, hasPendingBindings() returns false until invalidateAll sets
            // the flag again.
            dirtyFlags = 0;
        }
    }

    /**
     * Reads the flag under the lock, so a write made by invalidateAll or executeBindings on
     * another thread is visible here.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value, -1 from construction or 1 from invalidateAll, counts as pending.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Reached only when the flag read 0, meaning executeBindings has run since the last
        // invalidateAll.
        return false;
    }

    /**
     * Marks the binding pending and asks for a rebind. The private constructor calls it as its
     * last step, and any caller may call it to refresh the whole layout.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // dirtyFlags is private and only ever compared with 0, so writing 1 outright, rather
            // than ORing in a bit, loses nothing.
            dirtyFlags = 1;
        }
        // This is called outside the synchronized block, so this method does not hold the monitor
        // while requestRebind() runs.
        requestRebind();
    }

}
