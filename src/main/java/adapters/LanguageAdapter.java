/*
 * Lists the given language names, one plain TextView per row, built in code with no layout file
 * and no click handling.
 */
package adapters;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import callbacks.ScrollCallback;

import java.util.ArrayList;

/**
 * The language folders already on the device, one name a row, in a horizontal list.
 */
public class LanguageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Activity activity;
    private final ArrayList<String> languages;

    public LanguageAdapter(Activity activity, boolean isGoogleVoice, int[] offset, ArrayList<String> languages, ScrollCallback scrollCallback) {
        this.activity = activity;
        this.languages = languages;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // setPadding takes pixels, so the 24 on each side is not scaled by screen density.
        TextView row = new TextView(activity);
        row.setPadding(24, 24, 24, 24);
        // An empty anonymous subclass is used because RecyclerView.ViewHolder is abstract and this
        // row holds no child views.
        return new RecyclerView.ViewHolder(row) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(languages.get(position));
    }

    @Override
    public int getItemCount() {
        // The list given at construction is counted, so later changes to it show after a notify
        // call.
        return languages.size();
    }
}
