/*
 * Lists the ingredients a user has picked in a ListView, each row showing the category name and
 * its first subcategory, next to a cross button. Both the text and the cross forward clicks to one
 * ItemClickListener with the row position, and the listener tells them apart by the view it
 * receives.
 */
package ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.seltavik.cc.potatoRecipes.R;

import model.CategoryItem;
import model.SubCategoryItem;
import callbacks.ItemClickListener;

import java.util.List;

public class SelectedIngredientAdapter extends BaseAdapter {
    private final Context context;
    private final List items;
    /**
     * May be null, in which case clicks are ignored.
     */
    private final ItemClickListener listener;

    private class IngredientHolder {
        TextView text;
        ImageView crossButton;
    }

    public SelectedIngredientAdapter(Context context, List items, ItemClickListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    private void onTextClicked(int i, View v) {
        if(listener!=null) {
            listener.onItemClick(v, i);
        }
    }

    private void onCrossClicked(int i, View v) {
        if(listener!=null) {
            listener.onItemClick(v, i);
        }
    }

    /**
     * Gives "category - subcategory", e.g. "Vegetables - Potato"; only the first subcategory is
     * shown, and an item with an empty subcategory list throws IndexOutOfBoundsException.
     */
    @Override
    public String getItem(int position) {
        CategoryItem item = (CategoryItem) items.get(position);
        return item.getName() + " - " +
                ((SubCategoryItem) item.getSubCategories().get(0)).getName();
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return  items == null ? 0 : items.size();
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int pos, View convertView, ViewGroup viewGroup) {
        IngredientHolder holder = new IngredientHolder();
        if (convertView == null) {
            // Uses the activity's inflater, so the context must be an Activity or the cast throws
            // ClassCastException.
            LayoutInflater inflater = ((Activity) context).getLayoutInflater();
            convertView =
                    inflater.inflate(R.layout.one_item_selected_ingredient, viewGroup, false);
            holder.text = convertView.findViewById(R.id.text);
            holder.crossButton = convertView.findViewById(R.id.cross_button);
            convertView.setTag(holder);
        } else {
            holder = (IngredientHolder) convertView.getTag();
        }

        holder.text.setText(getItem(pos));
        // Listeners are reset on every call because a recycled row may have been bound to another
        // position.
        holder.text.setOnClickListener(v -> onTextClicked(pos, v));
        holder.crossButton.setOnClickListener(v -> onCrossClicked(pos, v));
        return convertView;
    }
}
