package cc.seltavik.com.dorbeno.activity;

import callbacks.Callback;

/**
 * Raises the demographic show count on success so the prompt is not shown again.
 */
class DemographicCallback implements Callback {
    final HomeActivity homeActivity;

    DemographicCallback(HomeActivity homeActivity) {
        this.homeActivity = homeActivity;
    }

    @Override
    public void onFailure(Exception exception) {
    }

    @Override
    public void onSuccess() {
        // The count is set to a fixed 100, whatever its current value. onError leaves the count
        // unchanged.
        homeActivity.prefsEditor.putInt("sp_demographic_show_count", 100).apply();
    }
}
