/*
 * Opens the recipe image in a full-screen activity after the image's tap animation finishes. The
 * image is disabled while the animation runs so repeated taps cannot start it twice.
 */
package cc.seltavik.com.dorbeno.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import callbacks.ActionCallback;

class FullScreenImageCallback implements ActionCallback {
    final RecipeDetailActivity recipeDetailActivity;
    final View view;

    FullScreenImageCallback(RecipeDetailActivity recipeDetailActivity, View view) {
        this.recipeDetailActivity = recipeDetailActivity;
        this.view = view;
    }

    @Override
    public void onStart() {
        this.recipeDetailActivity.binding.recipeImage.setEnabled(false);
    }

    @Override
    public void onEnd() {
        this.recipeDetailActivity.binding.recipeImage.setEnabled(true);
        // The extras carry the image name plus the image view's current position and size on
        // screen. The location array holds x at index 0 and y at index 1, so the full-screen
        // activity knows where the image sat.
        Bundle bundle = new Bundle();
        bundle.putString("bk_image_name", this.recipeDetailActivity.recipe.getImage());
        int[] location = new int[2];
        this.recipeDetailActivity.binding.recipeImage.getLocationOnScreen(location);
        bundle.putIntArray("loc", location);
        bundle.putInt("width", this.recipeDetailActivity.binding.recipeImage.getWidth());
        bundle.putInt("height", this.recipeDetailActivity.binding.recipeImage.getHeight());
        Intent intent = new Intent(this.view.getContext(), FullScreenViewActivity.class);
        intent.putExtras(bundle);
        this.recipeDetailActivity.startActivity(intent);
    }
}
