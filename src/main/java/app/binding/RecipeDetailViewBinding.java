/*
 * Holds direct references to the views of a recipe detail screen, so code can reach each view
 * through a field instead of looking it up. A subclass passes every view into the protected
 * constructor. The constructor forwards the binding component, root and local field count to
 * ViewDataBinding, then copies each view argument into a public final field. Nothing is read from
 * the views or checked here, so a null argument leaves its field null for the life of the binding.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

/**
 * Abstract because it implements none of ViewDataBinding's abstract methods, such as
 * executeBindings, so a concrete subclass must supply them.
 */
public abstract class RecipeDetailViewBinding extends ViewDataBinding {

    public final LinearLayout actionButtonLayout;
    public final AppBarLayout appBarLayout;
    /**
     * Each card is filled from its own constructor argument, in first, second, third, fourth
     * order.
     */
    public final CardView cardFirst, cardSecond, cardThird, cardFourth;
    public final CollapsingToolbarLayout collapsingToolbarLayout;
    public final CoordinatorLayout coordinateLayout;
    public final EditText searchEditText;
    public final ImageView caloriesImage, currentViewCountImage, photoVideoShareImageNav, printImage, recipeImage, shareImage, videoImage;
    public final LinearLayout currentViewCountLayout, edubankLayout, descriptionLayout, servingLayout, nutritionLayout, applianceLayout, tagsLayout, similarRecipesLayout;
    public final NestedScrollView nestedScrollView;
    public final ProgressBar reviewProgress;
    public final RecyclerView ingredientsRecyclerView;
    public final RelativeLayout optionItemLayout, userNameLayout;
    /**
     * The text fields span two declarations, plus titleText further down, for fourteen TextView
     * fields in all. Their constructor parameters come in a different order, so match them by
     * name, not by position.
     */
    public final TextView edubankCounterText, recipeNameText, reviewDateText, reviewDescriptionText, reviewTitleText, servingCountText, caloriesCountText;
    public final TextView timeUnitText, titleCalorieText, titleServingText, totalTimeText, viewAllReviewsText, writeReviewText;
    public final Toolbar toolbar;
    public final TextView titleText;

    /**
     * Parameters are grouped by role rather than in field declaration order, and many share a
     * type: seven ImageView, nine LinearLayout and fourteen TextView parameters. A caller that
     * swaps two same-typed arguments still compiles. For example, exchanging servingCountText and
     * caloriesCountText would leave each field pointing at the other's view.
     */
    protected RecipeDetailViewBinding(Object bindingComponent, View root, int localFieldCount,
                                      LinearLayout actionButtonLayout,
                                      AppBarLayout appBarLayout,
                                      CollapsingToolbarLayout collapsingToolbarLayout,
                                      CoordinatorLayout coordinateLayout,
                                      androidx.cardview.widget.CardView cardFirst, androidx.cardview.widget.CardView cardSecond, androidx.cardview.widget.CardView cardThird, androidx.cardview.widget.CardView cardFourth,

                                      ImageView recipeImage,
                                      ImageView videoImage,
                                      ImageView photoVideoShareImageNav,
                                      ImageView printImage,
                                      ImageView shareImage,
                                      ImageView currentViewCountImage,
                                      ImageView caloriesImage,
                                      LinearLayout currentViewCountLayout,
                                      LinearLayout descriptionLayout,
                                      LinearLayout edubankLayout,
                                      LinearLayout servingLayout,
                                      LinearLayout nutritionLayout,
                                      LinearLayout applianceLayout,
                                      LinearLayout tagsLayout,
                                      LinearLayout similarRecipesLayout,
                                      NestedScrollView nestedScrollView,
                                      ProgressBar reviewProgress,
                                      RelativeLayout userNameLayout,
                                      RelativeLayout optionItemLayout,
                                      RecyclerView ingredientsRecyclerView,
                                      TextView titleText,
                                      Toolbar toolbar,
                                      TextView recipeNameText,
                                      TextView timeUnitText,
                                      TextView servingCountText,
                                      TextView caloriesCountText,
                                      TextView totalTimeText,
                                      TextView titleServingText,
                                      TextView titleCalorieText,
                                      EditText searchEditText,
                                      TextView edubankCounterText,
                                      TextView reviewDateText,
                                      TextView reviewDescriptionText,
                                      TextView reviewTitleText,
                                      TextView viewAllReviewsText,
                                      TextView writeReviewText) {

        // Must run before the fields are assigned. localFieldCount tells ViewDataBinding how many
        // observable fields the subclass tracks.
        super(bindingComponent, root, localFieldCount);
        // Each assignment stores the argument as given, with no null check. A view missing from
        // the layout stays null in its field, and any call on it throws NullPointerException.
        this.actionButtonLayout = actionButtonLayout;
        this.appBarLayout = appBarLayout;
        this.collapsingToolbarLayout = collapsingToolbarLayout;
        this.coordinateLayout = coordinateLayout;
        // The four card arguments are stored in the same first-to-fourth order in which they
        // arrive.
        this.cardFirst = cardFirst;
        this.cardSecond = cardSecond;
        this.cardThird = cardThird;
        this.cardFourth = cardFourth;
        this.recipeImage = recipeImage;
        this.videoImage = videoImage;
        this.photoVideoShareImageNav = photoVideoShareImageNav;
        this.printImage = printImage;
        this.shareImage = shareImage;
        this.currentViewCountImage = currentViewCountImage;
        this.caloriesImage = caloriesImage;
        this.currentViewCountLayout = currentViewCountLayout;
        this.descriptionLayout = descriptionLayout;
        this.edubankLayout = edubankLayout;
        this.servingLayout = servingLayout;
        this.nutritionLayout = nutritionLayout;
        this.applianceLayout = applianceLayout;
        this.tagsLayout = tagsLayout;
        this.similarRecipesLayout = similarRecipesLayout;
        this.nestedScrollView = nestedScrollView;
        this.reviewProgress = reviewProgress;
        this.userNameLayout = userNameLayout;
        this.optionItemLayout = optionItemLayout;
        this.ingredientsRecyclerView = ingredientsRecyclerView;
        this.titleText = titleText;
        this.toolbar = toolbar;
        this.recipeNameText = recipeNameText;
        this.timeUnitText = timeUnitText;
        this.servingCountText = servingCountText;
        this.caloriesCountText = caloriesCountText;
        this.totalTimeText = totalTimeText;
        this.titleServingText = titleServingText;
        this.titleCalorieText = titleCalorieText;
        // searchEditText is the only EditText parameter, sitting between titleCalorieText and
        // edubankCounterText. A plain TextView passed in that position fails to compile, because
        // EditText is the narrower type.
        this.searchEditText = searchEditText;
        this.edubankCounterText = edubankCounterText;
        this.reviewDateText = reviewDateText;
        this.reviewDescriptionText = reviewDescriptionText;
        this.reviewTitleText = reviewTitleText;
        this.viewAllReviewsText = viewAllReviewsText;
        // Every final field must be assigned exactly once before the constructor ends. Adding a
        // field therefore means adding both a parameter and an assignment, or the class will not
        // compile.
        this.writeReviewText = writeReviewText;
    }

}
