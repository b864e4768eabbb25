/*
 * Fills platform two-line list rows from a raw list of SearchResult objects, the name on top and
 * the other names below. A null list counts as empty. Item ids come from each result's own id
 * rather than its position.
 */
package ui.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import app.model.SearchResult;

/**
 * The search results of SearchFragment: each row shows a recipe's or an ingredient's name, and
 * below it its other names when it has any.
 */
public class SuggestionAdapter extends BaseAdapter {
    private final Activity activity;
    private final List items;

    public SuggestionAdapter(Activity activity, List items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public SearchResult getItem(int position) {
        // Every element must be a SearchResult, or this cast fails.
        return (SearchResult) items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return getItem(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(android.R.layout.simple_list_item_2, parent, false);
        }
        SearchResult item = getItem(position);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(item.getName());
        TextView alsoKnownAs = convertView.findViewById(android.R.id.text2);
        alsoKnownAs.setText(item.getAlsoKnownAs());
        // Visibility is reset on every bind, so a recycled row never keeps a hidden or shown
        // second line from an earlier item; null and empty both hide it.
        alsoKnownAs.setVisibility(item.getAlsoKnownAs() == null || item.getAlsoKnownAs().isEmpty() ? View.GONE : View.VISIBLE);
        return convertView;
    }
}
