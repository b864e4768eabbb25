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
public abstract class HomeScreenBinding extends ViewDataBinding {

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
    public final Button firstButton;
    public final Button secondButton;
    public final Button thirdButton;
    public final LinearLayout bottomBar;
    public final ImageView logoImage;
    public final AppBarLayout appBar;
    public final LinearLayout contentContainer;
    public final RecyclerView mainList;
    /**
     * Declared as plain View, so any view fits here, and code using it can rely on nothing beyond
     * the View API.
     */
    public final View divider;
    public final TextView titleText;
    public final TextView subtitleText;
    public final ImageView headerImage;
    public final CollapsingToolbarLayout collapsingToolbar;
    public final CoordinatorLayout coordinatorRoot;
    public final TextView summaryText;
    public final ImageView iconImage;
    public final LinearLayout footerLayout;
    public final LinearLayout filterLayout;
    public final LinearLayout sortLayout;
    public final DrawerLayout drawerLayout;
    public final ImageView menuIcon;
    public final TextView footerText;
    public final RelativeLayout overlayLayout;
    public final LinearLayout actionLayout;
    public final RecyclerView secondaryList;
    public final ImageView thumbnailImage;
    public final ImageView badgeImage;
    public final ImageView arrowImage;
    public final LinearLayout itemLayout;
    public final LinearLayout rowLayout;
    public final RelativeLayout timerLayout;
    public final LinearLayout progressLayout;
    public final TextView startText;
    public final TextView endText;
    public final RelativeLayout cardLayout;
    public final RelativeLayout bannerLayout;
    public final ImageView bannerImage;
    /**
     * TemplateView comes from Google's native-ads templates library, so this class needs that
     * dependency to compile.
     */
    public final TemplateView adTemplate;
    public final NestedScrollView scrollContainer;
    public final ImageView avatarImage;
    public final LinearLayout buttonRow;
    public final NavigationView navigationView;
    public final ImageView closeIcon;
    public final ImageView shareIcon;
    public final ImageView editIcon;
    public final LinearLayout detailLayout;
    public final LinearLayout extraLayout;
    public final RelativeLayout emptyLayout;
    public final TextView labelOne;
    public final TextView labelTwo;
    public final ImageView starIcon;
    public final ImageView flagIcon;
    public final LinearLayout statsLayout;
    public final TextView valueText;
    public final ImageView pinIcon;
    public final TextView dateText;
    public final LinearLayout infoLayout;
    public final RelativeLayout rateLayout;
    /**
     * There are two RatingBar fields, this one and secondRatingBar further down. They are separate
     * parameters of the same type, so only their position in the constructor call decides which is
     * which.
     */
    public final RatingBar ratingBar;
    public final FloatingActionButton addButton;
    public final LinearLayout tagLayout;
    public final LinearLayout groupLayout;
    public final ProgressBar loadingBar;
    public final RelativeLayout listHeaderLayout;
    public final RelativeLayout listFooterLayout;
    public final LinearLayout searchLayout;
    /**
     * AppCompatSpinner holds its own selection. This class stores no selected value; read it from
     * the view.
     */
    public final AppCompatSpinner sortSpinner;
    public final ImageView searchIcon;
    public final LinearLayout tabLayout;
    public final ImageView moreIcon;
    public final LinearLayout bottomSheetLayout;
    public final TextView nameText;
    public final TextView phoneText;
    public final LinearLayout mediaLayout;
    public final RecyclerView galleryList;
    public final TextView captionText;
    public final LinearLayout commentLayout;
    public final RecyclerView replyList;
    public final TextView authorText;
    public final TextView timeText;
    public final TextView likesText;
    public final TextView sharesText;
    public final TextView codeText;
    public final TextView priceText;
    public final ImageView cartIcon;
    public final TextView discountText;
    public final TextView totalText;
    public final TextView taxText;
    public final TextView shippingText;
    public final TextView couponText;
    public final Toolbar toolbar;
    public final TextView headingText;
    public final TextView subheadingText;
    public final TextView noteText;
    public final TextView warningText;
    public final TextView errorText;
    public final TextView successText;
    public final TextView hintText;
    public final TextView legendText;
    public final LinearLayout leftColumn;
    public final LinearLayout rightColumn;
    public final RatingBar secondRatingBar;
    public final ImageView checkIcon;
    public final LinearLayout chipLayout;
    public final TextView chipText;
    public final LinearLayout extraRowLayout;
    public final RelativeLayout badgeLayout;
    public final LinearLayout spacerLayout;
    public final ImageView lastIcon;

    /**
     * Takes the three base-class inputs first, then every view in field order. No argument is
     * checked for null, so a null passed here stays null in its field. It only surfaces when a
     * caller later dereferences that field.
     */
    protected HomeScreenBinding(
            Object bindingComponent,
            View root,
            int localFieldCount,
            LinearLayout leftPanel,
            Button firstButton,
            Button secondButton,
            Button thirdButton,
            LinearLayout bottomBar,
            ImageView logoImage,
            AppBarLayout appBar,
            LinearLayout contentContainer,
            RecyclerView mainList,
            View divider,
            TextView titleText,
            TextView subtitleText,
            ImageView headerImage,
            CollapsingToolbarLayout collapsingToolbar,
            CoordinatorLayout coordinatorRoot,
            TextView summaryText,
            ImageView iconImage,
            LinearLayout footerLayout,
            LinearLayout filterLayout,
            LinearLayout sortLayout,
            DrawerLayout drawerLayout,
            ImageView menuIcon,
            TextView footerText,
            RelativeLayout overlayLayout,
            LinearLayout actionLayout,
            RecyclerView secondaryList,
            ImageView thumbnailImage,
            ImageView badgeImage,
            ImageView arrowImage,
            LinearLayout itemLayout,
            LinearLayout rowLayout,
            RelativeLayout timerLayout,
            LinearLayout progressLayout,
            TextView startText,
            TextView endText,
            RelativeLayout cardLayout,
            RelativeLayout bannerLayout,
            ImageView bannerImage,
            TemplateView adTemplate,
            NestedScrollView scrollContainer,
            ImageView avatarImage,
            LinearLayout buttonRow,
            NavigationView navigationView,
            ImageView closeIcon,
            ImageView shareIcon,
            ImageView editIcon,
            LinearLayout detailLayout,
            LinearLayout extraLayout,
            RelativeLayout emptyLayout,
            TextView labelOne,
            TextView labelTwo,
            ImageView starIcon,
            ImageView flagIcon,
            LinearLayout statsLayout,
            TextView valueText,
            ImageView pinIcon,
            TextView dateText,
            LinearLayout infoLayout,
            RelativeLayout rateLayout,
            RatingBar ratingBar,
            FloatingActionButton addButton,
            LinearLayout tagLayout,
            LinearLayout groupLayout,
            ProgressBar loadingBar,
            RelativeLayout listHeaderLayout,
            RelativeLayout listFooterLayout,
            LinearLayout searchLayout,
            AppCompatSpinner sortSpinner,
            ImageView searchIcon,
            LinearLayout tabLayout,
            ImageView moreIcon,
            LinearLayout bottomSheetLayout,
            TextView nameText,
            TextView phoneText,
            LinearLayout mediaLayout,
            RecyclerView galleryList,
            TextView captionText,
            LinearLayout commentLayout,
            RecyclerView replyList,
            TextView authorText,
            TextView timeText,
            TextView likesText,
            TextView sharesText,
            TextView codeText,
            TextView priceText,
            ImageView cartIcon,
            TextView discountText,
            TextView totalText,
            TextView taxText,
            TextView shippingText,
            TextView couponText,
            Toolbar toolbar,
            TextView headingText,
            TextView subheadingText,
            TextView noteText,
            TextView warningText,
            TextView errorText,
            TextView successText,
            TextView hintText,
            TextView legendText,
            LinearLayout leftColumn,
            LinearLayout rightColumn,
            RatingBar secondRatingBar,
            ImageView checkIcon,
            LinearLayout chipLayout,
            TextView chipText,
            LinearLayout extraRowLayout,
            RelativeLayout badgeLayout,
            LinearLayout spacerLayout,
            ImageView lastIcon
    ) {
        // Java requires this call before anything else, so the base class is initialised while
        // every view field here is still unassigned. bindingComponent is typed Object and
        // localFieldCount is an int; both are handed on unchanged for the base class to interpret.
        super(bindingComponent, root, localFieldCount);
        // Plain one-to-one copies with no default, conversion or wrapping. Each field ends up
        // holding the exact object the caller passed, so the caller and this instance share the
        // same views.
        this.leftPanel = leftPanel;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.bottomBar = bottomBar;
        this.logoImage = logoImage;
        this.appBar = appBar;
        this.contentContainer = contentContainer;
        this.mainList = mainList;
        this.divider = divider;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.headerImage = headerImage;
        this.collapsingToolbar = collapsingToolbar;
        this.coordinatorRoot = coordinatorRoot;
        this.summaryText = summaryText;
        this.iconImage = iconImage;
        this.footerLayout = footerLayout;
        this.filterLayout = filterLayout;
        this.sortLayout = sortLayout;
        this.drawerLayout = drawerLayout;
        this.menuIcon = menuIcon;
        this.footerText = footerText;
        this.overlayLayout = overlayLayout;
        this.actionLayout = actionLayout;
        this.secondaryList = secondaryList;
        this.thumbnailImage = thumbnailImage;
        this.badgeImage = badgeImage;
        this.arrowImage = arrowImage;
        this.itemLayout = itemLayout;
        this.rowLayout = rowLayout;
        this.timerLayout = timerLayout;
        this.progressLayout = progressLayout;
        this.startText = startText;
        this.endText = endText;
        this.cardLayout = cardLayout;
        this.bannerLayout = bannerLayout;
        this.bannerImage = bannerImage;
        this.adTemplate = adTemplate;
        this.scrollContainer = scrollContainer;
        this.avatarImage = avatarImage;
        this.buttonRow = buttonRow;
        this.navigationView = navigationView;
        this.closeIcon = closeIcon;
        this.shareIcon = shareIcon;
        this.editIcon = editIcon;
        this.detailLayout = detailLayout;
        this.extraLayout = extraLayout;
        this.emptyLayout = emptyLayout;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.starIcon = starIcon;
        this.flagIcon = flagIcon;
        this.statsLayout = statsLayout;
        this.valueText = valueText;
        this.pinIcon = pinIcon;
        this.dateText = dateText;
        this.infoLayout = infoLayout;
        this.rateLayout = rateLayout;
        this.ratingBar = ratingBar;
        this.addButton = addButton;
        this.tagLayout = tagLayout;
        this.groupLayout = groupLayout;
        this.loadingBar = loadingBar;
        this.listHeaderLayout = listHeaderLayout;
        this.listFooterLayout = listFooterLayout;
        this.searchLayout = searchLayout;
        this.sortSpinner = sortSpinner;
        this.searchIcon = searchIcon;
        this.tabLayout = tabLayout;
        this.moreIcon = moreIcon;
        this.bottomSheetLayout = bottomSheetLayout;
        this.nameText = nameText;
        this.phoneText = phoneText;
        this.mediaLayout = mediaLayout;
        this.galleryList = galleryList;
        this.captionText = captionText;
        this.commentLayout = commentLayout;
        this.replyList = replyList;
        this.authorText = authorText;
        this.timeText = timeText;
        this.likesText = likesText;
        this.sharesText = sharesText;
        this.codeText = codeText;
        this.priceText = priceText;
        this.cartIcon = cartIcon;
        this.discountText = discountText;
        this.totalText = totalText;
        this.taxText = taxText;
        this.shippingText = shippingText;
        this.couponText = couponText;
        this.toolbar = toolbar;
        this.headingText = headingText;
        this.subheadingText = subheadingText;
        this.noteText = noteText;
        this.warningText = warningText;
        this.errorText = errorText;
        this.successText = successText;
        this.hintText = hintText;
        this.legendText = legendText;
        this.leftColumn = leftColumn;
        this.rightColumn = rightColumn;
        this.secondRatingBar = secondRatingBar;
        this.checkIcon = checkIcon;
        this.chipLayout = chipLayout;
        this.chipText = chipText;
        this.extraRowLayout = extraRowLayout;
        this.badgeLayout = badgeLayout;
        this.spacerLayout = spacerLayout;
        this.lastIcon = lastIcon;
    }

}
