/*
 * Gives the restart-download dialog's root a binding that exposes no views and watches nothing;
 * its queued pass only resets the dirty state.
 */
package app.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding of R.layout.restart_download_dialog, whose views no screen reads. */
public class RestartDownloadDialogBinding extends StaticLayoutBinding {

    public RestartDownloadDialogBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        bindRoot(root);
    }
}
