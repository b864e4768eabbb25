package cc.seltavik.com.dorbeno.activity;

import java.util.ArrayList;

import callbacks.ActionCallback;
import app.model.YogaItem;

/**
 * Animation callback for a home grid tap. onEnd opens the list screen for the item at the
 * tapped position; onStart does nothing.
 */
class YogaListOpener implements ActionCallback {
    final YogaActivity activity;
    final ArrayList list;
    final int position;
    YogaListOpener(YogaActivity activity, ArrayList list, int position) {
        this.activity = activity;
        this.list = list;
        this.position = position;
    }
    @Override public void onStart() {}
    @Override public void onEnd() {
        activity.openYogaList((YogaItem) list.get(position));
    }

}
