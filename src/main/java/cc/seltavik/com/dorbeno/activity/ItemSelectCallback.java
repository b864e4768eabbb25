/*
 * onStart disables the festival list and opens the banner at the stored position right away,
 * rather than after the action; onEnd enables the list again. If bannerItems is null, only the
 * disable and enable happen.
 */
package cc.seltavik.com.dorbeno.activity;

import l1.BannerItem;

import callbacks.ActionCallback;

/**
 * Opens the selected banner item, keeping the banner list disabled until the action ends.
 */
class ItemSelectCallback implements ActionCallback {
    final HomeActivity homeActivity;
    final int position;

    ItemSelectCallback(HomeActivity homeActivity, int position) {
        this.homeActivity = homeActivity;
        this.position = position;
    }

    @Override
    public void onStart() {
        homeActivity.binding.festivalList.setEnabled(false);
        if (homeActivity.bannerItems != null) {
            homeActivity.onFestivalSelected((BannerItem) homeActivity.bannerItems.get(position));
        }
    }

    @Override
    public void onEnd() {
        homeActivity.binding.festivalList.setEnabled(true);
    }
}
