/*
 * Shows each LanguageEntry as a plain TextView row, with row ids equal to positions.
 */
package ui.adapter;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.model.LanguageEntry;

import java.util.ArrayList;

/**
 * The app languages, one a row by display name; the saved language's row is bold.
 */
public class LanguageListAdapter extends BaseAdapter {
    private final Activity activity;
    private final ArrayList<LanguageEntry> languages;
    private final String savedLocale;

    public LanguageListAdapter(Activity activity, ArrayList<LanguageEntry> languages, String savedLocale, String deviceLanguage) {
        this.activity = activity;
        this.languages = languages;
        this.savedLocale = savedLocale;
    }

    @Override
    public int getCount() {
        return languages.size();
    }

    @Override
    public LanguageEntry getItem(int position) {
        return languages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only TextViews are ever created here, so a recycled row can be cast and reused.
        TextView row = convertView != null ? (TextView) convertView : new TextView(activity);
        // setPadding takes pixels, so the 32 gives different physical spacing on screens of
        // different density.
        row.setPadding(32, 32, 32, 32);
        row.setText(getItem(position).getDisplayName());
        // Set on every bind so a reused bold row resets; "en" matches a saved "EN", and a null
        // savedLocale bolds no row.
        row.setTypeface(null, getItem(position).getLocale().equalsIgnoreCase(savedLocale) ? Typeface.BOLD : Typeface.NORMAL);
        return row;
    }
}
