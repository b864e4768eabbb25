/*
 * Keeps the yoga detail screen's player and image containers, header image, title and description
 * as final fields. A subclass fills them once and then calls bindRoot.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/** The views of R.layout.yoga_detail that YogaDetailActivity uses; YogaDetailBinding finds them. */
public abstract class YogaDetailActivityBinding extends StaticLayoutBinding {
    public final FrameLayout playerContainer;
    public final FrameLayout imageContainer;
    public final View headerImage;
    public final TextView titleText;
    public final TextView descriptionText;

    /**
     * The two FrameLayouts and the two TextViews are told apart only by position, so the
     * subclass's argument order must match this list.
     */
    protected YogaDetailActivityBinding(Object bindingComponent, View root, int localFieldCount,
            FrameLayout playerContainer,
            FrameLayout imageContainer,
            View headerImage,
            TextView titleText,
            TextView descriptionText) {
        super(bindingComponent, root, localFieldCount);
        this.playerContainer = playerContainer;
        this.imageContainer = imageContainer;
        this.headerImage = headerImage;
        this.titleText = titleText;
        this.descriptionText = descriptionText;
    }
}
