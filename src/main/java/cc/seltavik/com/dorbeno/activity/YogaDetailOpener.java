package cc.seltavik.com.dorbeno.activity;

import java.util.ArrayList;

import callbacks.ActionCallback;
import app.model.YogaItem;

/**
 * Animation callback for a list tap. onEnd opens the detail screen for the item at the tapped
 * position; onStart does nothing.
 */
class YogaDetailOpener implements ActionCallback {
    final YogaListActivity activity;
    final ArrayList list;
    final int position;
    YogaDetailOpener(YogaListActivity activity, ArrayList list, int position) {
        this.activity = activity;
        this.list = list;
        this.position = position;
    }
    @Override public void onStart() {}
    @Override public void onEnd() {
        activity.openYogaDetail((YogaItem) list.get(position));
    }
}
