/*
 * Builds a new ImageView for each page as the pager asks for it, using the dialog's context and
 * the item's bitmap, and removes it again when the page is destroyed. The page view itself is the
 * key object returned to the pager, so isViewFromObject only needs an identity check.
 */
package ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import app.dialogs.KnowHowDialog;
import app.model.KnowHowItem;

import java.util.ArrayList;

/**
 * The know-how pages: one image a page.
 */
public class KnowHowPagerAdapter extends PagerAdapter {
    private final ArrayList<KnowHowItem> items;
    private final KnowHowDialog dialog;

    public KnowHowPagerAdapter(ArrayList<KnowHowItem> items, KnowHowDialog dialog) {
        this.items = items;
        this.dialog = dialog;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView page = new ImageView(dialog.getContext());
        page.setImageBitmap(items.get(position).getImage());
        // The view must be added to the container here; the pager does not add it.
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
