/*
 * Shows one image full screen. When the opener passes the tapped view's screen position and size,
 * the image grows from that rectangle to full size. Missing extras fall back to the default image
 * with no animation.
 */
package cc.seltavik.com.dorbeno.activity;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;

import app.ui.BaseActivity;
import cc.seltavik.com.dorbeno.utils.AppUtils;
import com.seltavik.cc.potatoRecipes.R;

/**
 * A recipe's image (bk_image_name) on the whole screen. It grows from the place and size of the
 * image that was tapped (loc, width, height); a tap on it or on the cross closes it.
 */
public class FullScreenViewActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DataBindingUtil.setContentView(this, R.layout.activity_fullscreen_view);
        ImageView image = findViewById(R.id.full_screen_image);
        Bundle extras = getIntent().getExtras();
        String imageName = extras == null ? null : extras.getString("bk_image_name");
        if (imageName != null) {
            AppUtils.loadLocalOrRemoteImage(this, "https://storage.googleapis.com/recipe_assets/", imageName, image, false);
        } else {
            image.setImageResource(R.drawable.default_image);
        }
        image.setOnClickListener(view -> finish());
        findViewById(R.id.close_button).setOnClickListener(view -> finish());
        int[] loc = extras == null ? null : extras.getIntArray("loc");
        int width = extras == null ? 0 : extras.getInt("width");
        int height = extras == null ? 0 : extras.getInt("height");
        // Posted so that layout has run and the view reports its real width and height.
        image.post(() -> {
            // Any missing position or zero size skips the grow animation and shows the image in
            // place; the zero checks also guard the divisions below.
            if (loc == null || width <= 0 || height <= 0 || image.getWidth() == 0 || image.getHeight() == 0) return;
            // The pivot sits at the top-left corner, so the translation moves that corner to loc
            // and the scaling stretches from it.
            image.setPivotX(0);
            image.setPivotY(0);
            image.setTranslationX(loc[0]);
            image.setTranslationY(loc[1]);
            // Example: a 200 px wide thumbnail in a 1000 px wide view starts at scale 0.2 and
            // reaches 1 over 300 ms.
            image.setScaleX((float) width / image.getWidth());
            image.setScaleY((float) height / image.getHeight());
            image.animate().translationX(0).translationY(0).scaleX(1).scaleY(1).setDuration(300);
        });
    }
}
