/*
 * Holds a content layout and four layout-and-image pairs as final public fields, which a subclass
 * sets once through the protected constructor.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

/** The views of R.layout.activity_preferences that PreferenceActivity uses; ActivityPreferencesBinding finds them. */
public abstract class PreferenceBinding extends StaticLayoutBinding {
    public final LinearLayout contentLayout;
    /**
     * Each of the four options is a LinearLayout followed by its ImageView. The pairs share types,
     * so passing the vegan pair where the veg pair belongs still compiles.
     */
    public final LinearLayout allRecipesLayout;
    public final ImageView allRecipesImage;
    public final LinearLayout veganLayout;
    public final ImageView veganImage;
    public final LinearLayout vegLayout;
    public final ImageView vegImage;
    public final LinearLayout nonVegLayout;
    public final ImageView nonVegImage;

    /**
     * The arguments follow field order after the three base-class inputs, and none is checked for
     * null.
     */
    protected PreferenceBinding(Object bindingComponent, View root, int localFieldCount,
            LinearLayout contentLayout,
            LinearLayout allRecipesLayout,
            ImageView allRecipesImage,
            LinearLayout veganLayout,
            ImageView veganImage,
            LinearLayout vegLayout,
            ImageView vegImage,
            LinearLayout nonVegLayout,
            ImageView nonVegImage) {
        // The base class is initialised before any field here is assigned.
        super(bindingComponent, root, localFieldCount);
        this.contentLayout = contentLayout;
        this.allRecipesLayout = allRecipesLayout;
        this.allRecipesImage = allRecipesImage;
        this.veganLayout = veganLayout;
        this.veganImage = veganImage;
        this.vegLayout = vegLayout;
        this.vegImage = vegImage;
        this.nonVegLayout = nonVegLayout;
        this.nonVegImage = nonVegImage;
    }
}
