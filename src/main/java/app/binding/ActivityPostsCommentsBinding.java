/*
 * Builds the comments screen binding: mapBindings walks the inflated root and drops each view
 * whose id is in VIEW_ID_MAP into its slot. The private constructor then passes slots 1 to 34 to
 * PostCommentsBinding as typed views. The slots fall into runs: the post header and its media
 * list, the comment list with its empty and loading states, and three input bars for writing,
 * editing and replying.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.seltavik.cc.potatoRecipes.R;

/** Binding of R.layout.activity_posts_comments: finds the views of PostCommentsBinding by id. */
public class ActivityPostsCommentsBinding extends PostCommentsBinding {
    /**
     * One static map serves all instances, with R.id values as keys and slot numbers as values. A
     * repeated R.id key would replace its earlier entry and leave that earlier slot null.
     */
    private static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();

    static {
        VIEW_ID_MAP.put(R.id.toolbar, 1);
        VIEW_ID_MAP.put(R.id.post_content, 2);
        VIEW_ID_MAP.put(R.id.profile_image, 3);
        VIEW_ID_MAP.put(R.id.channel_name_text, 4);
        VIEW_ID_MAP.put(R.id.user_name_text, 5);
        VIEW_ID_MAP.put(R.id.caption_text, 6);
        VIEW_ID_MAP.put(R.id.read_more_text, 7);
        VIEW_ID_MAP.put(R.id.tags_text, 8);
        VIEW_ID_MAP.put(R.id.media_list, 9);
        VIEW_ID_MAP.put(R.id.like_button, 10);
        VIEW_ID_MAP.put(R.id.like_count_text, 11);
        VIEW_ID_MAP.put(R.id.comment_count_text, 12);
        VIEW_ID_MAP.put(R.id.post_date_text, 13);
        VIEW_ID_MAP.put(R.id.no_comments_text, 14);
        VIEW_ID_MAP.put(R.id.comments_recycler, 15);
        VIEW_ID_MAP.put(R.id.loading_view, 16);
        VIEW_ID_MAP.put(R.id.write_comment_layout, 17);
        VIEW_ID_MAP.put(R.id.user_avatar, 18);
        VIEW_ID_MAP.put(R.id.comment_input, 19);
        VIEW_ID_MAP.put(R.id.comment_counter, 20);
        VIEW_ID_MAP.put(R.id.comment_submit, 21);
        VIEW_ID_MAP.put(R.id.comment_bar_overlay, 22);
        VIEW_ID_MAP.put(R.id.edit_comment_layout, 23);
        VIEW_ID_MAP.put(R.id.edit_comment_avatar, 24);
        VIEW_ID_MAP.put(R.id.edit_comment_input, 25);
        VIEW_ID_MAP.put(R.id.edit_comment_counter, 26);
        VIEW_ID_MAP.put(R.id.edit_comment_submit, 27);
        VIEW_ID_MAP.put(R.id.delete_comment_button, 28);
        VIEW_ID_MAP.put(R.id.reply_layout, 29);
        VIEW_ID_MAP.put(R.id.reply_avatar, 30);
        VIEW_ID_MAP.put(R.id.reply_input, 31);
        VIEW_ID_MAP.put(R.id.reply_counter, 32);
        VIEW_ID_MAP.put(R.id.reply_submit, 33);
        VIEW_ID_MAP.put(R.id.delete_reply_button, 34);
    }

    public ActivityPostsCommentsBinding(DataBindingComponent bindingComponent, View root) {
        // The count of 35 covers the highest index, 34, used for delete_reply_button. Adding a
        // view needs both a new index in the map and a matching increase here.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 35, null, VIEW_ID_MAP));
    }

    private ActivityPostsCommentsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order is also argument order. Slot 22 is passed as a plain View, so
        // comment_bar_overlay may be any widget type. The EditText and ImageView casts throw
        // ClassCastException if the layout uses another type under those ids.
        super(bindingComponent, root, 0,
                (Toolbar) bindings[1],
                (LinearLayout) bindings[2],
                (ImageView) bindings[3],
                (TextView) bindings[4],
                (TextView) bindings[5],
                (TextView) bindings[6],
                (TextView) bindings[7],
                (TextView) bindings[8],
                (RecyclerView) bindings[9],
                (ImageView) bindings[10],
                (TextView) bindings[11],
                (TextView) bindings[12],
                (TextView) bindings[13],
                (TextView) bindings[14],
                (RecyclerView) bindings[15],
                (ProgressBar) bindings[16],
                (LinearLayout) bindings[17],
                (ImageView) bindings[18],
                (EditText) bindings[19],
                (TextView) bindings[20],
                (ImageView) bindings[21],
                (View) bindings[22],
                (LinearLayout) bindings[23],
                (ImageView) bindings[24],
                (EditText) bindings[25],
                (TextView) bindings[26],
                (ImageView) bindings[27],
                (ImageView) bindings[28],
                (LinearLayout) bindings[29],
                (ImageView) bindings[30],
                (EditText) bindings[31],
                (TextView) bindings[32],
                (ImageView) bindings[33],
                (ImageView) bindings[34]);
        // Runs only after super has received every view, so the binding is complete when bindRoot
        // sees it.
        bindRoot(root);
    }
}
