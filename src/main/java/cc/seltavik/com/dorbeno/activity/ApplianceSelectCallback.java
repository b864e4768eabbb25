/*
 * Finishes an appliance tap once its animation ends. The list is disabled when the animation
 * starts, which blocks repeated taps, and is re-enabled at the end before the recipe list for the
 * chosen appliance opens.
 */
package cc.seltavik.com.dorbeno.activity;

import callbacks.ActionCallback;

import app.model.ApplianceInfo;

class ApplianceSelectCallback implements ActionCallback {
    final ApplianceClickListener applianceClickListener;
    final int position;

    ApplianceSelectCallback(ApplianceClickListener applianceClickListener, int position) {
        this.applianceClickListener = applianceClickListener;
        this.position = position;
    }

    @Override
    public void onStart() {
        this.applianceClickListener.recyclerView.setEnabled(false);
    }

    @Override
    public void onEnd() {
        this.applianceClickListener.recyclerView.setEnabled(true);
        // The entry at the captured position is cast to ApplianceInfo, and its name is passed
        // together with the "appliance" list type.
        this.applianceClickListener.activity.openRecipeList(((ApplianceInfo) this.applianceClickListener.appliances.get(this.position)).getName(), "appliance");
    }
}
