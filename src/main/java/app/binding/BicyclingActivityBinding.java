/*
 * Wires one layout's views into the fields of `CardFormBinding` and keeps a single
 * pending/not-pending flag for it. The static map gives each layout view id a slot from 1 to 35 in
 * a 36-slot array. The constructor fills that array with `mapBindings`, casts every slot into the
 * superclass constructor, keeps slot 0 as the root layout and then calls `invalidateAll`. No data
 * values are bound. `invalidateAll` marks the binding pending, `hasPendingBindings` reports that
 * flag, and `executeBindings` clears it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;

public class BicyclingActivityBinding extends CardFormBinding {

    /**
     * Static, so it is built once by the static block and shared by every instance. Slot 0 is
     * given no id here, yet slot 0 is read as the root layout further down.
     */
    private static final SparseIntArray viewIdMap;
    // views
    private final RelativeLayout rootLayout2;
    /**
     * Guarded by this object's monitor in all three methods below. The only values ever written
     * are -1, 0 and 1, and the code only tests for zero versus nonzero.
     */
    private long dirtyFlags;

    static {
        // layout view ids mapped to their index in the bindings array
        viewIdMap = new SparseIntArray();
        // Each slot number must stay below the array size passed in the public constructor. A new
        // view therefore needs a slot number no higher than 35, or that size must be raised. For
        // example, adView maps to 35, and bindings[35] is the last slot the constructor reads.
        viewIdMap.put(com.seltavik.cc.potatoRecipes.R.id.rr_progress_bar, 1);
        viewIdMap.put(com.seltavik.cc.potatoRecipes.R.id.ll_bicycling_intro_layout, 2);
        viewIdMap.put(com.seltavik.cc.potatoRecipes.R.id.iv_activity_icon, 3);
        viewIdMap.put(com.seltavik.cc.potatoRecipes.R.id.tv_activity_name_intro_layout, 4);
        viewIdMap.put(com.seltavik.cc.potatoRecipes.R.id.ll_already_recorded, 5);
        viewIdMap.put(com.seltavik.cc.potatoRecipes.R.id.tv_bicycling_already_completed, 6);
        viewIdMap.put(com.seltavik.cc.potatoRecipes.R.id.ll_live_tracking, 7);
        viewIdMap.put(com.seltavik.cc.potatoRecipes.R.id.tv_start_recording_bicycling, 8);
        viewIdMap.put(com.seltavik.cc.potatoRecipes.R.id.ll_already_recorded_bicycling, 9);
        viewIdMap.put(com.seltavik.cc.potatoRecipes.R.id.activity_name_ll, 10);
        viewIdMap.put(com.seltavik.cc.potatoRecipes.R.id.iv_bicycling, 11);
        viewIdMap.put(com.seltavik.cc.potatoRecipes.R.id.tv_already_completed_activity_name, 12);
        viewIdMap.put(com.seltavik.cc.potatoRecipes.R.id.activity_detail_ll, 13);
        viewIdMap.put(com.seltavik.cc.potatoRecipes.R.id.tv_enter_time, 14);
        viewIdMap.put(com.seltavik.cc.potatoRecipes.R.id.cv_enter_distance, 15);
        viewIdMap.put(com.seltavik.cc.potatoRecipes.R.id.tv_enter_distance, 16);
        viewIdMap.put(com.seltavik.cc.potatoRecipes.R.id.distance_unit, 17);
        viewIdMap.put(com.seltavik.cc.potatoRecipes.R.id.or_text, 18);
        viewIdMap.put(com.seltavik.cc.potatoRecipes.R.id.tv_enter_calories_burned_directly, 19);
        viewIdMap.put(com.seltavik.cc.potatoRecipes.R.id.track_ll, 20);
        viewIdMap.put(com.seltavik.cc.potatoRecipes.R.id.button_track_bicycling_calories, 21);
        viewIdMap.put(com.seltavik.cc.potatoRecipes.R.id.ll_start_recording_bicycling, 22);
        viewIdMap.put(com.seltavik.cc.potatoRecipes.R.id.iv_activity_icon_live_tracking, 23);
        viewIdMap.put(com.seltavik.cc.potatoRecipes.R.id.tv_activity_name, 24);
        viewIdMap.put(com.seltavik.cc.potatoRecipes.R.id.tv_stopWatch, 25);
        viewIdMap.put(com.seltavik.cc.potatoRecipes.R.id.ll_distance, 26);
        viewIdMap.put(com.seltavik.cc.potatoRecipes.R.id.tv_distance_travelled, 27);
        viewIdMap.put(com.seltavik.cc.potatoRecipes.R.id.ll_speed, 28);
        viewIdMap.put(com.seltavik.cc.potatoRecipes.R.id.tv_speed, 29);
        viewIdMap.put(com.seltavik.cc.potatoRecipes.R.id.tv_calories_burned, 30);
        viewIdMap.put(com.seltavik.cc.potatoRecipes.R.id.ll_start_recording, 31);
        viewIdMap.put(com.seltavik.cc.potatoRecipes.R.id.button_start, 32);
        viewIdMap.put(com.seltavik.cc.potatoRecipes.R.id.ll_stop_recording, 33);
        viewIdMap.put(com.seltavik.cc.potatoRecipes.R.id.button_stop, 34);
        viewIdMap.put(com.seltavik.cc.potatoRecipes.R.id.adView, 35);
    }

    public BicyclingActivityBinding(DataBindingComponent bindingComponent, final View root) {
        // 36 is the highest slot, 35, plus one. The null argument leaves out include data, so this
        // layout uses only the id map to fill slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 36, null, viewIdMap));
    }

    private BicyclingActivityBinding(DataBindingComponent bindingComponent, final View root,
                                     final Object[] bindings) {
        // The arguments must follow the superclass constructor's parameter order. Each cast must
        // also match the view type at that slot, or construction fails with a ClassCastException.
        // For example, slot 13 is activity_detail_ll and is cast to `LinearLayout`, while slot 19
        // is tv_enter_calories_burned_directly and is cast to `EditText`.
        super(bindingComponent, root, 0,
                (LinearLayout) bindings[13],
                (CardView) bindings[10],
                (LinearLayout) bindings[35],
                (ImageView) bindings[32],
                (ImageView) bindings[34],
                (Button) bindings[21],
                (LinearLayout) bindings[15],
                (TextView) bindings[17],
                (ImageView) bindings[3],
                (ImageView) bindings[23],
                (ImageView) bindings[11],
                (LinearLayout) bindings[5],
                (RelativeLayout) bindings[9],
                (LinearLayout) bindings[2],
                (LinearLayout) bindings[26],
                (LinearLayout) bindings[7],
                (LinearLayout) bindings[28],
                (LinearLayout) bindings[31],
                (LinearLayout) bindings[22],
                (LinearLayout) bindings[33],
                (TextView) bindings[18],
                (RelativeLayout) bindings[1],
                (RelativeLayout) bindings[20],
                (TextView) bindings[24],
                (TextView) bindings[4],
                (TextView) bindings[12],
                (TextView) bindings[6],
                (TextView) bindings[30],
                (TextView) bindings[27],
                (EditText) bindings[19],
                (EditText) bindings[16],
                (EditText) bindings[14],
                (TextView) bindings[29],
                (TextView) bindings[8],
                (TextView) bindings[25]);
        // -1 sets every bit, so the binding counts as pending from the start. invalidateAll below
        // narrows it to 1, which is still nonzero.
        this.dirtyFlags = -1;

        // No id in viewIdMap points to slot 0, so this slot is the one reserved for the root
        // layout. The root is read after the superclass constructor has received all the other
        // views.
        this.rootLayout2 = (RelativeLayout) bindings[0];
        // The root's tag is set to null before the same root view is passed to setRootTag.
        this.rootLayout2.setTag(null);
        setRootTag(root);
        // This call comes last, so requestRebind() is reached only after every field above is assigned.
        this.invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // This drops every pending bit. hasPendingBindings() then returns false until invalidateAll sets the
            // flag again.
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value, -1 or 1, counts as pending. The read takes the same lock that executeBindings
            // and invalidateAll use to write.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Writing 1 instead of -1 changes nothing for `hasPendingBindings`, which only checks
            // whether the flag is nonzero.
            dirtyFlags = 1;
        }
        // requestRebind() is called after the synchronized block ends, so this method does not hold the
        // monitor while requestRebind() runs.
        requestRebind();
    }
}
