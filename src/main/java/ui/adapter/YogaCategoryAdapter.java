/*
 * Binds yoga items to tiles showing each type name. The category is fixed per adapter, so every
 * tile of one grid gets the same background color. A tap reports the tile's view and its current
 * adapter position to the listener.
 */
package ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.seltavik.cc.potatoRecipes.R;

import java.util.ArrayList;

import app.model.YogaItem;
import callbacks.ItemClickListener;

/**
 * A grid of the yoga screen: one tile a yoga type, tinted by its category (1 = body focus,
 * 2 = daily). A tap tells the listener the tile and its position.
 */
public class YogaCategoryAdapter extends RecyclerView.Adapter<YogaCategoryAdapter.Holder> {
    private final Context context;
    private final int category;
    private final ArrayList items;
    private final ItemClickListener listener;

    public YogaCategoryAdapter(Context context, int category, ArrayList items, ItemClickListener listener) {
        this.context = context;
        this.category = category;
        this.items = items;
        this.listener = listener;
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView name;

        Holder(View view) {
            super(view);
            name = view.findViewById(R.id.yoga_type_name);
        }
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.one_item_yoga_category, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // Every element must be a YogaItem for this cast to succeed.
        holder.name.setText(((YogaItem) items.get(position)).getTypeName());
        // Only category 1 gets category_row; any other value, 2 or anything else, gets
        // category_row_alternate.
        holder.itemView.setBackgroundColor(ContextCompat.getColor(context,
                category == 1 ? R.color.category_row : R.color.category_row_alternate));
        // The position is read when tapped, so it reflects moves made after binding.
        holder.itemView.setOnClickListener(v -> listener.onItemClick(v, holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
