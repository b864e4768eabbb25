/*
 * Backs a classic list of categories with a BaseAdapter, highlighting at most one selected row.
 * setSelectedPosition stores the index and triggers a redraw, after which getView paints the
 * selected row with the header colour, white text and a visible arrow, and every other row with a
 * striped background, dark text and a hidden arrow. Views are recycled through a holder stored as
 * the view's tag.
 */
package ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.seltavik.cc.potatoRecipes.R;

import model.CategoryItem;

import java.util.List;

public class CategoryAdapter extends BaseAdapter {
    private final Context context;
    private final List items;
    /**
     * -1 means no row is selected, since list positions start at 0.
     */
    private int selectedPosition = -1;

    public CategoryAdapter(Context context, List items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public CategoryItem getItem(int i) {
        return (CategoryItem) items.get(i);
    }

    /**
     * This is how the highlight moves; notifyDataSetChanged makes the list call getView again for
     * the visible rows.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids shift if items are inserted or removed.
        return i;
    }

    @Override
    public View getView(
            final int position, View convertView, ViewGroup viewGroup) {
        CategoryHolder holder = new CategoryHolder();

        // A fresh view gets its holder stored as the tag; a recycled view carries the holder from
        // its first inflation.
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(R.layout.one_item_category, null);
            holder.label = convertView.findViewById(R.id.cat_textView);
            holder.arrow = convertView.findViewById(R.id.arrow_image);
            convertView.setTag(holder);
        } else {
            holder = (CategoryHolder) convertView.getTag();
        }

        // Every branch sets background, text colour and arrow visibility, so a recycled view never
        // keeps the selected look of the position it showed before.
        if (selectedPosition == position) {
            View category = convertView.findViewById(R.id.rl);
            category.setBackgroundColor(ContextCompat.getColor(context, R.color.headerColor));
            TextView categoryText = convertView.findViewById(R.id.cat_textView);
            categoryText.setTextColor(ContextCompat.getColor(context, R.color.white));
            holder.arrow.setVisibility(View.VISIBLE);
        } else {
            // Even positions use the alternate selector and odd ones the plain selector, giving
            // striped rows.
            if (position % 2 == 0) {
                View category = convertView.findViewById(R.id.rl);
                category.setBackgroundResource(R.drawable.selector_category_alternate);
            } else {
                View category = convertView.findViewById(R.id.rl);
                category.setBackgroundResource(R.drawable.selector_category);
            }
            TextView categoryText = convertView.findViewById(R.id.cat_textView);
            categoryText.setTextColor(ContextCompat.getColor(context, R.color.text_color_black_white));
            holder.arrow.setVisibility(View.INVISIBLE);
        }

        // Line breaks are stripped so names stay on one line, e.g. "Soups\r\n" shows as "Soups".
        holder.label.setText(getItem(position).getName().replace("\n", "").replace("\r", ""));
        return convertView;
    }

    public class CategoryHolder {
        TextView label;
        ImageView arrow;
    }
}
