/*
 * Declares the search screen's views as final fields: the query box and voice button, the mode
 * radio group with its two choices, three message texts, the progress bar, the result list and the
 * contribute button. A concrete binding finds each view and passes it here, and dirty tracking
 * comes from StaticLayoutBinding.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SearchView;
import android.widget.TextView;

/** The views of R.layout.simple_search that SearchFragment uses; SimpleSearchBindingImpl finds them. */
public abstract class SimpleSearchBinding extends StaticLayoutBinding {
    public final SearchView searchView;
    public final ImageView voiceButton;
    public final RadioGroup searchModeGroup;
    public final RadioButton recipeRadio;
    public final RadioButton ingredientRadio;
    public final TextView emptyQueryView;
    public final TextView noResultsView;
    public final TextView multiWordHint;
    public final ProgressBar progressView;
    public final ListView resultsList;
    public final Button contributeButton;

    /**
     * Three arguments are TextViews and two are RadioButtons, so the order here must match the
     * subclass's call exactly; a swap compiles and puts views in the wrong fields.
     */
    protected SimpleSearchBinding(Object bindingComponent, View root, int localFieldCount,
            SearchView searchView,
            ImageView voiceButton,
            RadioGroup searchModeGroup,
            RadioButton recipeRadio,
            RadioButton ingredientRadio,
            TextView emptyQueryView,
            TextView noResultsView,
            TextView multiWordHint,
            ProgressBar progressView,
            ListView resultsList,
            Button contributeButton) {
        // The superclass is built first, and the field assignments after it set every view before
        // the subclass calls bindRoot.
        super(bindingComponent, root, localFieldCount);
        this.searchView = searchView;
        this.voiceButton = voiceButton;
        this.searchModeGroup = searchModeGroup;
        this.recipeRadio = recipeRadio;
        this.ingredientRadio = ingredientRadio;
        this.emptyQueryView = emptyQueryView;
        this.noResultsView = noResultsView;
        this.multiWordHint = multiWordHint;
        this.progressView = progressView;
        this.resultsList = resultsList;
        this.contributeButton = contributeButton;
    }
}
