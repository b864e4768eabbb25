/*
 * Holds nine views (a toolbar, three image views, three text views, a progress bar and a list) as
 * final public fields that a subclass sets once through the protected constructor.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

/** The views of R.layout.nutrition_footer_layout that NutritionValuesActivity uses; NutritionFooterLayoutBinding finds them. */
public abstract class NutritionBinding extends StaticLayoutBinding {
    /**
     * This is the AppCompat Toolbar, so a subclass that casts a platform android.widget.Toolbar to
     * it throws ClassCastException.
     */
    public final Toolbar toolbar;
    /**
     * backgroundImage and recipeImage are neighbouring ImageView parameters. Passing them in
     * swapped order still compiles, and the mistake only shows at run time.
     */
    public final ImageView backgroundImage;
    public final ImageView recipeImage;
    public final TextView titleText;
    public final TextView quantityHeader;
    public final ImageView driInfoButton;
    public final ProgressBar progressBar;
    public final RecyclerView nutritionRecyclerView;
    public final TextView notUsedText;

    protected NutritionBinding(Object bindingComponent, View root, int localFieldCount,
            Toolbar toolbar,
            ImageView backgroundImage,
            ImageView recipeImage,
            TextView titleText,
            TextView quantityHeader,
            ImageView driInfoButton,
            ProgressBar progressBar,
            RecyclerView nutritionRecyclerView,
            TextView notUsedText) {
        // The base class is initialised before any view field is assigned.
        super(bindingComponent, root, localFieldCount);
        this.toolbar = toolbar;
        this.backgroundImage = backgroundImage;
        this.recipeImage = recipeImage;
        this.titleText = titleText;
        this.quantityHeader = quantityHeader;
        this.driInfoButton = driInfoButton;
        this.progressBar = progressBar;
        this.nutritionRecyclerView = nutritionRecyclerView;
        this.notUsedText = notUsedText;
    }
}
