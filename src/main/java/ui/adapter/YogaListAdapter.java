/*
 * Adapts an untyped list to a RecyclerView. onCreateViewHolder inflates a row, and the Holder
 * looks up its three views once per row. onBindViewHolder then casts each element to YogaItem and
 * fills those views, so any element that is not a YogaItem throws ClassCastException at bind time.
 * The constructor keeps the caller's list by reference, so when the owner changes it later it must
 * also call the adapter's notify methods.
 */
package ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.seltavik.cc.potatoRecipes.R;

import java.util.ArrayList;

import app.model.YogaItem;
import callbacks.ItemClickListener;
import cc.seltavik.com.dorbeno.utils.AppUtils;

/**
 * The videos of one yoga type: one row each, with the type's header background as its thumbnail
 * and, when asked for, the description under the name. A tap tells the listener the row and its
 * position.
 */
public class YogaListAdapter extends RecyclerView.Adapter<YogaListAdapter.Holder> {
    private final Context context;
    private final ArrayList items;
    /**
     * One drawable resource for every row's thumbnail, so all rows show the same background.
     */
    private final int backgroundRes;
    private final boolean showDescription;
    private final ItemClickListener listener;

    public YogaListAdapter(Context context, ArrayList items, int backgroundRes, boolean showDescription, ItemClickListener listener) {
        this.context = context;
        this.items = items;
        this.backgroundRes = backgroundRes;
        this.showDescription = showDescription;
        this.listener = listener;
    }

    static class Holder extends RecyclerView.ViewHolder {
        final View thumbnail;
        final TextView name;
        final TextView description;

        Holder(View view) {
            super(view);
            thumbnail = view.findViewById(R.id.yoga_thumbnail);
            name = view.findViewById(R.id.yoga_name);
            description = view.findViewById(R.id.yoga_description);
        }
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself; the parent is still
        // passed so the row root's layout params resolve against it.
        return new Holder(LayoutInflater.from(context).inflate(R.layout.one_item_yoga_list, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        YogaItem item = (YogaItem) items.get(position);
        holder.name.setText(item.getName());
        holder.description.setText(item.getDescription());
        // Set on every bind because holders are recycled and a reused row keeps whatever
        // visibility it had before.
        holder.description.setVisibility(showDescription ? View.VISIBLE : View.GONE);
        AppUtils.setViewBackground(context, holder.thumbnail, backgroundRes);
        // The position is read when the tap happens rather than captured at bind time, so rows
        // that have moved report where they are now. A row that is being removed reports
        // RecyclerView.NO_POSITION (-1).
        holder.itemView.setOnClickListener(v -> listener.onItemClick(v, holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
