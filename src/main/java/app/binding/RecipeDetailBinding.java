/*
 * Stores references to 110 views of one screen as public fields of an abstract ViewDataBinding.
 * They include a drawer and a coordinator layout, an app bar and toolbar, four lists, two rating
 * bars, a spinner, an ad template and many text and image views. A subclass passes the three
 * base-class inputs and every view to the protected constructor, which forwards the first three to
 * ViewDataBinding and copies the rest into fields one by one. No method reads the fields
 * afterwards, and nothing here binds data or attaches listeners. The only view the base class
 * receives is root, which ViewDataBinding exposes through getRoot().
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;

/**
 * Holds one final reference per view of a single screen, each reachable through a public field.
 * The class is abstract with a protected constructor, so it is only ever instantiated through a
 * subclass. Because every field is final, callers may change a view itself (text, visibility,
 * adapter) but can never point a field at a different view.
 */
public abstract class RecipeDetailBinding extends ViewDataBinding {

    /**
     * Fields are declared in the same order as the constructor parameters. Keep the two in step
     * when adding or removing a view: every final field must be assigned exactly once in the
     * constructor, or the class will not compile.
     */
    public final LinearLayout leftPanel;
    /**
     * The three buttons share one type, as do long runs of neighbouring fields (TextView,
     * ImageView, LinearLayout). If two same-typed arguments are passed in swapped order, the code
     * still compiles. The mistake only shows at run time, when the wrong view reacts.
     */
    public final Button actionPause;
    public final Button actionPlay;
    public final Button actionReplay;
    public final LinearLayout bottomBar;
    /**
     * addAllIngredientToShoppingList is only a view reference, and nothing in this class attaches
     * a click listener to it or to any other view.
     */
    public final ImageView addAllIngredientToShoppingList;
    /**
     * AppBarLayout, CollapsingToolbarLayout, FloatingActionButton and NavigationView come from the
     * Material Components library, so this class also needs that dependency to compile.
     */
    public final AppBarLayout appBar;
    public final LinearLayout applianceLayout;
    /**
     * applianceRecyclerView is one of four RecyclerView fields, along with
     * ingredientsRecyclerView, relatedRecipesView and tagsRecyclerView. None gets an adapter or
     * layout manager here, and a RecyclerView without a layout manager lays out no items.
     */
    public final RecyclerView applianceRecyclerView;
    /**
     * Declared as plain View, so any view fits here, and code using it can rely on nothing beyond
     * the View API.
     */
    public final View divider;
    /**
     * titleText and title, further down, are separate TextView fields. Only their positions, 11th
     * and 88th among the view arguments, tell them apart.
     */
    public final TextView titleText;
    public final TextView caloriesCount;
    public final ImageView headerImage;
    public final CollapsingToolbarLayout collapsingToolbar;
    /**
     * coordinatorRoot and drawerLayout are stored as plain references. Nothing here checks how
     * they nest or whether either is the root passed to the base class.
     */
    public final CoordinatorLayout coordinatorRoot;
    public final TextView currentViewCount;
    public final ImageView iconImage;
    public final LinearLayout footerLayout;
    public final LinearLayout filterLayout;
    public final LinearLayout sortLayout;
    public final DrawerLayout drawerLayout;
    /**
     * edubank, edubankCounter and edubankLayout are an ImageView, a TextView and a RelativeLayout,
     * in that order. Because their types differ, passing any two of them swapped fails to compile.
     */
    public final ImageView edubank;
    public final TextView edubankCounter;
    public final RelativeLayout edubankLayout;
    public final LinearLayout actionLayout;
    public final RecyclerView ingredientsRecyclerView;
    public final ImageView ivReviewEdit;
    public final ImageView badgeImage;
    public final ImageView arrowImage;
    public final LinearLayout itemLayout;
    public final LinearLayout loginForReviewLayoutMain;
    public final RelativeLayout timerLayout;
    public final LinearLayout menuPlannerButton;
    public final TextView methodText;
    public final TextView endText;
    public final RelativeLayout cardLayout;
    public final RelativeLayout bannerLayout;
    public final ImageView bannerImage;
    /**
     * TemplateView comes from Google's native-ads templates library, so this class needs that
     * dependency to compile.
     */
    public final TemplateView adTemplate;
    /**
     * scrollContainer is a NestedScrollView, which can host only one direct child; nothing here
     * adds or checks that child.
     */
    public final NestedScrollView scrollContainer;
    /**
     * nextRecipe and previousRecipe are both ImageView, the 41st and 52nd view arguments, so
     * passing them in each other's place compiles.
     */
    public final ImageView nextRecipe;
    public final LinearLayout nutritionLayout;
    /**
     * navigationView and drawerLayout are held separately. Nothing here opens the drawer or sets a
     * listener on the navigation menu.
     */
    public final NavigationView navigationView;
    /**
     * closeIcon, shareIcon and editIcon are three adjacent ImageViews, the 44th to 46th view
     * arguments, so their relative order is checked only at run time.
     */
    public final ImageView closeIcon;
    public final ImageView shareIcon;
    public final ImageView editIcon;
    public final LinearLayout contributeMediaButton;
    /**
     * photoVideoShareLayoutNav is a LinearLayout and photoVideoShareLayoutTop a RelativeLayout, so
     * mixing these two up is a compile error.
     */
    public final LinearLayout photoVideoShareLayoutNav;
    public final RelativeLayout photoVideoShareLayoutTop;
    /**
     * labelOne and labelTwo are adjacent TextViews, the 50th and 51st view arguments.
     */
    public final TextView labelOne;
    public final TextView labelTwo;
    public final ImageView previousRecipe;
    public final ImageView flagIcon;
    public final LinearLayout statsLayout;
    public final TextView valueText;
    public final ImageView recipeImage;
    public final TextView recipeName;
    public final LinearLayout infoLayout;
    public final RelativeLayout rateLayout;
    /**
     * There are two RatingBar fields, this one and userReviewRating further down. They are separate
     * parameters of the same type, so only their position in the constructor call decides which is
     * which.
     */
    public final RatingBar recipeRating;
    /**
     * FloatingActionButton is a subclass of ImageButton, but this parameter requires an actual
     * FloatingActionButton, so a plain ImageButton would fail the cast in a subclass.
     */
    public final FloatingActionButton recipeVideoPlay;
    /**
     * tagLayout here and tagsLayout further down are two different LinearLayout fields whose names
     * differ by one letter. The 62nd view argument fills tagLayout and the 78th fills tagsLayout.
     */
    public final LinearLayout tagLayout;
    public final LinearLayout groupLayout;
    /**
     * loadingBar is the only ProgressBar. Nothing here shows or hides it, so its starting
     * visibility is whatever the inflated layout gives it.
     */
    public final ProgressBar loadingBar;
    public final RelativeLayout listHeaderLayout;
    public final RelativeLayout rlOptionItem;
    public final LinearLayout searchLayout;
    /**
     * AppCompatSpinner holds its own selection. This class stores no selected value; read it from
     * the view.
     */
    public final AppCompatSpinner servingCount;
    public final ImageView searchIcon;
    public final LinearLayout tabLayout;
    public final ImageView moreIcon;
    public final LinearLayout shareLayout;
    public final TextView nameText;
    public final TextView phoneText;
    public final LinearLayout similarRecipesLayout;
    public final RecyclerView relatedRecipesView;
    public final TextView captionText;
    public final LinearLayout tagsLayout;
    public final RecyclerView tagsRecyclerView;
    /**
     * authorText through priceText are six TextViews in a row, the 80th to 85th view arguments.
     */
    public final TextView authorText;
    public final TextView timeText;
    public final TextView likesText;
    public final TextView sharesText;
    public final TextView codeText;
    public final TextView priceText;
    public final ImageView cartIcon;
    public final TextView discountText;
    public final TextView title;
    public final TextView taxText;
    public final TextView shippingText;
    public final TextView couponText;
    /**
     * This is the AppCompat Toolbar. A platform android.widget.Toolbar is a different class and
     * would fail the cast in any subclass.
     */
    public final Toolbar toolbar;
    /**
     * totalTime through legendText are eight TextViews in a row, the 93rd to 100th view arguments
     * and the longest run of one type in the list, so an argument shifted by one place within it
     * still compiles.
     */
    public final TextView totalTime;
    public final TextView subheadingText;
    /**
     * The tvReview fields are not contiguous: errorText sits between tvReviewDescription and
     * tvReviewUserName as the 97th view argument.
     */
    public final TextView tvReviewDate;
    public final TextView tvReviewDescription;
    public final TextView errorText;
    public final TextView tvReviewUserName;
    public final TextView hintText;
    public final TextView legendText;
    /**
     * leftColumn and leftPanel, the first field, are both LinearLayout, and they are the 101st and
     * 1st view arguments.
     */
    public final LinearLayout leftColumn;
    public final LinearLayout userReviewDetailLayoutGroup;
    public final RatingBar userReviewRating;
    public final ImageView checkIcon;
    public final LinearLayout videoLayout;
    public final TextView chipText;
    public final LinearLayout viewAllReviewsLayout;
    public final RelativeLayout badgeLayout;
    public final LinearLayout writeReviewLayoutMain;
    /**
     * With this field the constructor takes 113 parameters, 110 views after the three base inputs.
     * The JVM allows at most 255 parameter slots per method, counting the implicit this, so 141
     * more reference parameters would fit before the constructor stops compiling.
     */
    public final ImageView youtubePlayButton;

    /**
     * Takes the three base-class inputs first, then every view in field order. No argument is
     * checked for null, so a null passed here stays null in its field. It only surfaces when a
     * caller later dereferences that field.
     */
    protected RecipeDetailBinding(
            Object bindingComponent,
            View root,
            int localFieldCount,
            LinearLayout leftPanel,
            Button actionPause,
            Button actionPlay,
            Button actionReplay,
            LinearLayout bottomBar,
            ImageView addAllIngredientToShoppingList,
            AppBarLayout appBar,
            LinearLayout applianceLayout,
            RecyclerView applianceRecyclerView,
            View divider,
            TextView titleText,
            TextView caloriesCount,
            ImageView headerImage,
            CollapsingToolbarLayout collapsingToolbar,
            CoordinatorLayout coordinatorRoot,
            TextView currentViewCount,
            ImageView iconImage,
            LinearLayout footerLayout,
            LinearLayout filterLayout,
            LinearLayout sortLayout,
            DrawerLayout drawerLayout,
            ImageView edubank,
            TextView edubankCounter,
            RelativeLayout edubankLayout,
            LinearLayout actionLayout,
            RecyclerView ingredientsRecyclerView,
            ImageView ivReviewEdit,
            ImageView badgeImage,
            ImageView arrowImage,
            LinearLayout itemLayout,
            LinearLayout loginForReviewLayoutMain,
            RelativeLayout timerLayout,
            LinearLayout menuPlannerButton,
            TextView methodText,
            TextView endText,
            RelativeLayout cardLayout,
            RelativeLayout bannerLayout,
            ImageView bannerImage,
            TemplateView adTemplate,
            NestedScrollView scrollContainer,
            ImageView nextRecipe,
            LinearLayout nutritionLayout,
            NavigationView navigationView,
            ImageView closeIcon,
            ImageView shareIcon,
            ImageView editIcon,
            LinearLayout contributeMediaButton,
            LinearLayout photoVideoShareLayoutNav,
            RelativeLayout photoVideoShareLayoutTop,
            TextView labelOne,
            TextView labelTwo,
            ImageView previousRecipe,
            ImageView flagIcon,
            LinearLayout statsLayout,
            TextView valueText,
            ImageView recipeImage,
            TextView recipeName,
            LinearLayout infoLayout,
            RelativeLayout rateLayout,
            RatingBar recipeRating,
            FloatingActionButton recipeVideoPlay,
            LinearLayout tagLayout,
            LinearLayout groupLayout,
            ProgressBar loadingBar,
            RelativeLayout listHeaderLayout,
            RelativeLayout rlOptionItem,
            LinearLayout searchLayout,
            AppCompatSpinner servingCount,
            ImageView searchIcon,
            LinearLayout tabLayout,
            ImageView moreIcon,
            LinearLayout shareLayout,
            TextView nameText,
            TextView phoneText,
            LinearLayout similarRecipesLayout,
            RecyclerView relatedRecipesView,
            TextView captionText,
            LinearLayout tagsLayout,
            RecyclerView tagsRecyclerView,
            TextView authorText,
            TextView timeText,
            TextView likesText,
            TextView sharesText,
            TextView codeText,
            TextView priceText,
            ImageView cartIcon,
            TextView discountText,
            TextView title,
            TextView taxText,
            TextView shippingText,
            TextView couponText,
            Toolbar toolbar,
            TextView totalTime,
            TextView subheadingText,
            TextView tvReviewDate,
            TextView tvReviewDescription,
            TextView errorText,
            TextView tvReviewUserName,
            TextView hintText,
            TextView legendText,
            LinearLayout leftColumn,
            LinearLayout userReviewDetailLayoutGroup,
            RatingBar userReviewRating,
            ImageView checkIcon,
            LinearLayout videoLayout,
            TextView chipText,
            LinearLayout viewAllReviewsLayout,
            RelativeLayout badgeLayout,
            LinearLayout writeReviewLayoutMain,
            ImageView youtubePlayButton
    ) {
        // Java requires this call before anything else, so the base class is initialised while
        // every view field here is still unassigned. bindingComponent is typed Object and
        // localFieldCount is an int; both are handed on unchanged for the base class to interpret.
        super(bindingComponent, root, localFieldCount);
        // Plain one-to-one copies with no default, conversion or wrapping. Each field ends up
        // holding the exact object the caller passed, so the caller and this instance share the
        // same views.
        this.leftPanel = leftPanel;
        this.actionPause = actionPause;
        this.actionPlay = actionPlay;
        this.actionReplay = actionReplay;
        this.bottomBar = bottomBar;
        this.addAllIngredientToShoppingList = addAllIngredientToShoppingList;
        this.appBar = appBar;
        this.applianceLayout = applianceLayout;
        this.applianceRecyclerView = applianceRecyclerView;
        this.divider = divider;
        this.titleText = titleText;
        this.caloriesCount = caloriesCount;
        this.headerImage = headerImage;
        this.collapsingToolbar = collapsingToolbar;
        this.coordinatorRoot = coordinatorRoot;
        this.currentViewCount = currentViewCount;
        this.iconImage = iconImage;
        this.footerLayout = footerLayout;
        this.filterLayout = filterLayout;
        this.sortLayout = sortLayout;
        this.drawerLayout = drawerLayout;
        this.edubank = edubank;
        this.edubankCounter = edubankCounter;
        this.edubankLayout = edubankLayout;
        this.actionLayout = actionLayout;
        this.ingredientsRecyclerView = ingredientsRecyclerView;
        this.ivReviewEdit = ivReviewEdit;
        this.badgeImage = badgeImage;
        this.arrowImage = arrowImage;
        this.itemLayout = itemLayout;
        this.loginForReviewLayoutMain = loginForReviewLayoutMain;
        this.timerLayout = timerLayout;
        this.menuPlannerButton = menuPlannerButton;
        this.methodText = methodText;
        this.endText = endText;
        this.cardLayout = cardLayout;
        this.bannerLayout = bannerLayout;
        this.bannerImage = bannerImage;
        // adTemplate is stored like every other view, and nothing here loads an ad into it.
        this.adTemplate = adTemplate;
        this.scrollContainer = scrollContainer;
        this.nextRecipe = nextRecipe;
        this.nutritionLayout = nutritionLayout;
        this.navigationView = navigationView;
        this.closeIcon = closeIcon;
        this.shareIcon = shareIcon;
        this.editIcon = editIcon;
        this.contributeMediaButton = contributeMediaButton;
        this.photoVideoShareLayoutNav = photoVideoShareLayoutNav;
        this.photoVideoShareLayoutTop = photoVideoShareLayoutTop;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.previousRecipe = previousRecipe;
        this.flagIcon = flagIcon;
        this.statsLayout = statsLayout;
        this.valueText = valueText;
        this.recipeImage = recipeImage;
        this.recipeName = recipeName;
        this.infoLayout = infoLayout;
        this.rateLayout = rateLayout;
        // recipeRating takes the 60th view argument and userReviewRating the 103rd.
        this.recipeRating = recipeRating;
        this.recipeVideoPlay = recipeVideoPlay;
        this.tagLayout = tagLayout;
        this.groupLayout = groupLayout;
        this.loadingBar = loadingBar;
        this.listHeaderLayout = listHeaderLayout;
        this.rlOptionItem = rlOptionItem;
        this.searchLayout = searchLayout;
        // servingCount gets no adapter or selection here, so it starts with whatever the inflated
        // layout defines.
        this.servingCount = servingCount;
        this.searchIcon = searchIcon;
        this.tabLayout = tabLayout;
        this.moreIcon = moreIcon;
        this.shareLayout = shareLayout;
        this.nameText = nameText;
        this.phoneText = phoneText;
        this.similarRecipesLayout = similarRecipesLayout;
        this.relatedRecipesView = relatedRecipesView;
        this.captionText = captionText;
        this.tagsLayout = tagsLayout;
        this.tagsRecyclerView = tagsRecyclerView;
        this.authorText = authorText;
        this.timeText = timeText;
        this.likesText = likesText;
        this.sharesText = sharesText;
        this.codeText = codeText;
        this.priceText = priceText;
        this.cartIcon = cartIcon;
        this.discountText = discountText;
        this.title = title;
        this.taxText = taxText;
        this.shippingText = shippingText;
        this.couponText = couponText;
        this.toolbar = toolbar;
        this.totalTime = totalTime;
        this.subheadingText = subheadingText;
        this.tvReviewDate = tvReviewDate;
        this.tvReviewDescription = tvReviewDescription;
        this.errorText = errorText;
        this.tvReviewUserName = tvReviewUserName;
        this.hintText = hintText;
        this.legendText = legendText;
        this.leftColumn = leftColumn;
        this.userReviewDetailLayoutGroup = userReviewDetailLayoutGroup;
        this.userReviewRating = userReviewRating;
        this.checkIcon = checkIcon;
        this.videoLayout = videoLayout;
        this.chipText = chipText;
        this.viewAllReviewsLayout = viewAllReviewsLayout;
        this.badgeLayout = badgeLayout;
        this.writeReviewLayoutMain = writeReviewLayoutMain;
        // This is the last assignment. After it the constructor returns with every field set, so a
        // subclass body that runs after its super call can read any field.
        this.youtubePlayButton = youtubePlayButton;
    }

}
