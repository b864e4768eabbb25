/*
 * Binds the recipe photo and video layout with no id lookups: only the root and 0 go to
 * StaticLayoutBinding, then bindRoot.
 */
package app.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding of R.layout.activity_recipe_photo_video, whose views no screen reads. */
public class ActivityRecipePhotoVideoBinding extends StaticLayoutBinding {

    public ActivityRecipePhotoVideoBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        bindRoot(root);
    }
}
