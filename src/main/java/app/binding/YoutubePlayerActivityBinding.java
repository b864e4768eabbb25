/*
 * The close button is a final field set once by the subclass constructor. The root and field count
 * go to StaticLayoutBinding unchanged.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

/** The views of R.layout.youtube_player that YoutubePlayerActivity uses; YoutubePlayerBinding finds them. */
public abstract class YoutubePlayerActivityBinding extends StaticLayoutBinding {
    public final ImageView closeButton;

    protected YoutubePlayerActivityBinding(Object bindingComponent, View root, int localFieldCount,
            ImageView closeButton) {
        super(bindingComponent, root, localFieldCount);
        this.closeButton = closeButton;
    }
}
