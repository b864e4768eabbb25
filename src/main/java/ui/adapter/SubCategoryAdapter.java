/*
 * Backs a ListView of subcategories with striped rows and one optional highlighted row.
 * setSelectedPosition records the highlighted index and redraws the list; getView then passes each
 * name through capitalizeWords, strips line breaks, and gives the selected row white text on the
 * header colour and every other row dark text on an alternating selector background.
 */
package ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cc.seltavik.com.dorbeno.utils.AppUtils;

import com.seltavik.cc.potatoRecipes.R;

import androidx.appcompat.content.res.AppCompatResources;
import model.SubCategoryItem;

import java.util.List;

public class SubCategoryAdapter extends BaseAdapter {
    private final Context context;
    private final List items;
    /**
     * -1 selects nothing, as no position is negative.
     */
    private int selectedPosition = -1;

    public SubCategoryAdapter(Context context, List items) {
        this.context = context;
        this.items = items;
    }
    @Override
    public SubCategoryItem getItem(int i) {
        return (SubCategoryItem) items.get(i);
    }

    /**
     * Storing the index alone would not repaint; notifyDataSetChanged makes the list call getView
     * again for visible rows.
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
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        SubCategoryHolder holder = new SubCategoryHolder();
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(R.layout.one_item_subcategory_turbo_search_listview,
                    null);
            holder.label = convertView.findViewById(R.id.sub_cattextview);
            holder.container = convertView.findViewById(R.id.rl);
            convertView.setTag(holder);
        } else {
            holder = (SubCategoryHolder) convertView.getTag();
        }

        // Line breaks are removed after capitalizeWords runs, so a name stored over two lines
        // shows on one.
        String name = AppUtils.capitalizeWords(getItem(position).getName(), " ").
                replace("\n", "").replace("\r", "");
        holder.label.setText(name);

        holder.label.setTextColor(ContextCompat.getColor(context,
                selectedPosition == position? R.color.white : R.color.text_color_black_white));

        // Even positions take the alternate selector and odd ones the plain selector.
        int resId = position % 2 == 0 ? R.drawable.selector_category_alternate :
                R.drawable.selector_category;

        // The striped background is set on every call so a recycled view that was selected loses
        // its header colour; the selected row then overrides it just below.
        holder.container.setBackground(AppCompatResources.getDrawable(context, resId));

        if(selectedPosition == position){
            holder.container.setBackgroundColor(
                    ContextCompat.getColor(context, R.color.headerColor)
            );
        }
        return convertView;
    }

    public class SubCategoryHolder {
        private RelativeLayout container;
        private TextView label;
    }
}
