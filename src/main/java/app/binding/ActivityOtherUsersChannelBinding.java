/*
 * Maps the channel page's views to fixed slots and passes them to OtherUsersChannelBinding, each
 * cast to its widget type. The public constructor runs mapBindings over the inflated root with
 * VIEW_ID_MAP, then chains to the private constructor. That constructor reads slots 1 to 21 in
 * order and finishes with bindRoot.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.appbar.AppBarLayout;

import com.seltavik.cc.potatoRecipes.R;

/** Binding of R.layout.activity_other_users_channel: finds the views of OtherUsersChannelBinding by id. */
public class ActivityOtherUsersChannelBinding extends OtherUsersChannelBinding {
    /**
     * Shared by every instance and filled once in the static block. The key is an R.id value and
     * the value is the slot in the array that mapBindings returns. Each binding class has its own
     * map, so ids such as profile_image can sit at different slots in other classes without
     * clashing.
     */
    private static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();

    static {
        VIEW_ID_MAP.put(R.id.app_bar_layout, 1);
        VIEW_ID_MAP.put(R.id.banner_image, 2);
        VIEW_ID_MAP.put(R.id.collapsed_header, 3);
        VIEW_ID_MAP.put(R.id.header_follow_button_background, 4);
        VIEW_ID_MAP.put(R.id.header_follow_button, 5);
        VIEW_ID_MAP.put(R.id.profile_image, 6);
        VIEW_ID_MAP.put(R.id.channel_name_text, 7);
        VIEW_ID_MAP.put(R.id.user_name_text, 8);
        VIEW_ID_MAP.put(R.id.options_button, 9);
        VIEW_ID_MAP.put(R.id.options_layout, 10);
        VIEW_ID_MAP.put(R.id.sync_likes_button, 11);
        VIEW_ID_MAP.put(R.id.description_button, 12);
        VIEW_ID_MAP.put(R.id.description_text, 13);
        VIEW_ID_MAP.put(R.id.followers_count_text, 14);
        VIEW_ID_MAP.put(R.id.posts_count_text, 15);
        VIEW_ID_MAP.put(R.id.follow_button_background, 16);
        VIEW_ID_MAP.put(R.id.follow_button, 17);
        VIEW_ID_MAP.put(R.id.scroll_view, 18);
        VIEW_ID_MAP.put(R.id.posts_recycler_view, 19);
        VIEW_ID_MAP.put(R.id.empty_view, 20);
        VIEW_ID_MAP.put(R.id.load_more_progress, 21);
    }

    public ActivityOtherUsersChannelBinding(DataBindingComponent bindingComponent, View root) {
        // The count is 22 because the largest index in the map is 21. A smaller count would leave
        // no slot for load_more_progress.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, null, VIEW_ID_MAP));
    }

    private ActivityOtherUsersChannelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Java allows no statement before super, so the array arrives as a parameter. The casts
        // follow slot order and must match the parameter order of OtherUsersChannelBinding. A view
        // whose id is missing from the layout arrives as null.
        super(bindingComponent, root, 0,
                (AppBarLayout) bindings[1],
                (ImageView) bindings[2],
                (LinearLayout) bindings[3],
                (LinearLayout) bindings[4],
                (TextView) bindings[5],
                (ImageView) bindings[6],
                (TextView) bindings[7],
                (TextView) bindings[8],
                (ImageView) bindings[9],
                (LinearLayout) bindings[10],
                (TextView) bindings[11],
                (TextView) bindings[12],
                (TextView) bindings[13],
                (TextView) bindings[14],
                (TextView) bindings[15],
                (LinearLayout) bindings[16],
                (TextView) bindings[17],
                (NestedScrollView) bindings[18],
                (RecyclerView) bindings[19],
                (TextView) bindings[20],
                (ProgressBar) bindings[21]);
        bindRoot(root);
    }
}
