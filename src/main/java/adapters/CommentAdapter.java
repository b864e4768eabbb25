/*
 * Binds each Comment to a row showing its channel name, its text and, when there is one, the
 * owner's reply. It also decides per row which actions the signed-in user gets. The current user
 * id from UserUtils is read on every bind and compared case-insensitively. It shows the edit
 * action when it matches the comment's writer and the reply action when it matches the post
 * owner's id. Both actions only report the row's current position to the screen's listener; the
 * adapter changes nothing itself.
 */
package adapters;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.seltavik.cc.potatoRecipes.R;

import java.util.ArrayList;

import cc.seltavik.com.dorbeno.utils.UserUtils;
import models.Comment;

/**
 * A post's comments with the owner's replies. The writer of a comment can edit it (the screen's
 * comment edit listener); the post's owner can reply to any comment (the reply edit listener).
 */
public class CommentAdapter extends RecyclerView.Adapter<CommentAdapter.CommentHolder> {
    private final Context context;
    /**
     * Raw list: each element is cast to Comment at bind time.
     */
    private final ArrayList comments;
    /**
     * Compared with the current user on every row to decide whether the reply action shows.
     */
    private final String ownerId;
    private final ReplyEditListener replyEditListener;
    private final CommentEditListener commentEditListener;

    public interface ReplyEditListener {
        void onReplyEdit(View v, int position);
    }

    public interface CommentEditListener {
        void onCommentEdit(View v, int position);
    }

    static class CommentHolder extends RecyclerView.ViewHolder {
        final TextView author;
        final TextView text;
        final TextView reply;
        final TextView edit;
        final TextView replyButton;

        CommentHolder(View v) {
            super(v);
            author = v.findViewById(R.id.comment_author);
            text = v.findViewById(R.id.comment_text);
            reply = v.findViewById(R.id.comment_reply);
            edit = v.findViewById(R.id.comment_edit);
            replyButton = v.findViewById(R.id.comment_reply_button);
        }
    }

    /** postTime and preferences are unused here; the screen keeps them. */
    public CommentAdapter(Context context, ArrayList comments, String ownerId, String postTime, SharedPreferences preferences,
                          ReplyEditListener replyEditListener, CommentEditListener commentEditListener) {
        this.context = context;
        this.comments = comments;
        this.ownerId = ownerId;
        this.replyEditListener = replyEditListener;
        this.commentEditListener = commentEditListener;
    }

    @NonNull
    @Override
    public CommentHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CommentHolder(LayoutInflater.from(context).inflate(R.layout.item_post_comment, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull CommentHolder holder, int position) {
        Comment comment = (Comment) comments.get(position);
        // Read on each bind, so a change of signed-in user shows on the next rebind.
        String uid = UserUtils.getCurrentUserId();
        holder.author.setText(comment.getChannelName());
        holder.text.setText(comment.getCommentText());
        // A muted commenter's comment stays in the list, dimmed.
        holder.itemView.setAlpha(comment.isMuted() ? 0.5f : 1f);
        // A null reply and an empty reply both count as no reply and hide the view; the text is
        // still set so a recycled row never keeps an old reply.
        boolean replied = comment.getReplyText() != null && !comment.getReplyText().isEmpty();
        holder.reply.setVisibility(replied ? View.VISIBLE : View.GONE);
        holder.reply.setText(comment.getReplyText());
        // The comparison ignores letter case, so ids differing only in case count as the same
        // user.
        holder.edit.setVisibility(comment.getUserId().equalsIgnoreCase(uid) ? View.VISIBLE : View.GONE);
        // The owner gets the reply action on every row, including rows holding the owner's own
        // comments.
        holder.replyButton.setVisibility(ownerId.equalsIgnoreCase(uid) ? View.VISIBLE : View.GONE);
        // Positions are read at click time, so a row that moved reports its current index.
        holder.edit.setOnClickListener(v -> commentEditListener.onCommentEdit(v, holder.getAdapterPosition()));
        holder.replyButton.setOnClickListener(v -> replyEditListener.onReplyEdit(v, holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return comments.size();
    }
}
