/*
 * Binds a raw list of ApplianceItem objects to tiles, one per item, with a tile's activated state
 * showing the item's selection. The adapter never changes an item's selection itself. A tap only
 * reports the current state and asks for a rebind, so the tile changes only if the listener
 * updated the item meanwhile.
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

import app.model.ApplianceItem;
import n1.ToggleListener;

/**
 * The grid of a first-run filter page: one tile a filter item, marked while selected. A tap tells
 * the listener the item's state before the tap, then flips the tile.
 */
public class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.Holder> {
    private final Context context;
    private final ArrayList items;
    private final ToggleListener listener;

    public FilterAdapter(Context context, ArrayList items, ToggleListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView name;

        Holder(View view) {
            super(view);
            name = view.findViewById(R.id.filter_name);
        }
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.one_item_filter, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // Every element of the list must be an ApplianceItem; anything else fails this cast.
        ApplianceItem item = (ApplianceItem) items.get(position);
        holder.name.setText(item.getName());
        holder.itemView.setActivated(item.isSelected());
        holder.itemView.setOnClickListener(v -> {
            // Read at tap time, since the holder may have moved since it was bound.
            int at = holder.getAdapterPosition();
            ApplianceItem tapped = (ApplianceItem) items.get(at);
            listener.onItemToggle(v, at, tapped.isSelected());
            // Rebinding reads isSelected again, which is how the listener's change reaches the
            // tile.
            notifyItemChanged(at);
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
