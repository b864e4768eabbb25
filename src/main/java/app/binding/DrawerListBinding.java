/*
 * Holds public final references to 56 views of a screen built around a DrawerLayout, including a
 * Toolbar, a NavigationView, a FragmentContainerView, eleven RecyclerView lists, many TextViews
 * and nine plain View separators. The abstract class exists only through a subclass, which passes
 * the three ViewDataBinding arguments and then each view in declaration order to the protected
 * constructor. The constructor forwards the base arguments to ViewDataBinding before storing the
 * views. The class adds no methods, so all behaviour comes from ViewDataBinding and from code that
 * reads these fields.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;

public abstract class DrawerListBinding extends ViewDataBinding {

    /**
     * References are final and fixed at construction, while any holder of the binding can still
     * change the views they reach.
     */
    public final DrawerLayout drawerLayout;
    public final LinearLayout adView;
    public final RelativeLayout topBarLayout;
    public final TextView catDetail;
    public final RelativeLayout searchBarLayout;
    /**
     * catItemList and catTitleList are adjacent RecyclerView parameters, so passing them in
     * swapped order compiles and silently binds each name to the other list.
     */
    public final RecyclerView catItemList;
    public final RecyclerView catTitleList;
    /**
     * Separators are typed as the base View class, so any widget fits this slot and the compiler
     * checks nothing beyond its being a View; only View methods are available without a cast.
     */
    public final View channelSeparator;
    public final TextView exploreYoga;
    public final RecyclerView festivalList;
    /**
     * festivalSeparator and festivalSeparatorTop are two consecutive View parameters, the easiest
     * pair to mix up at a call site.
     */
    public final View festivalSeparator;
    public final View festivalSeparatorTop;
    public final TextView festivalText;
    public final RecyclerView foodChannelList;
    public final View foodChannelSeparator;
    public final TextView foodChannelText;
    public final FragmentContainerView contentFragment;
    public final RecyclerView healthMetricsList;
    public final TextView healthMetricsText;
    public final RecyclerView healthWellnessList;
    public final TextView healthWellnessText;
    public final LinearLayout footerLayout;
    public final RecyclerView healthyDietPrefList;
    public final TextView healthyDietPrefText;
    public final LinearLayout bottomLayout;
    public final NavigationView navigationMenu;
    public final LinearLayout menuLayout;
    public final RecyclerView popularRecipesList;
    public final TextView popularRecipesText;
    public final View popularSeparator;
    public final ProgressBar loadingBar;
    public final RecyclerView recommendedRecipeList;
    public final TextView recommendedRecipeText;
    public final View recommendedSeparator;
    public final RecyclerView tipsCookWithList;
    public final View tipsSeparator;
    public final TextView title;
    public final Toolbar toolbar;
    public final RecyclerView trendingRecipeList;
    public final TextView trendingRecipeText;
    public final LinearLayout trendingRecipeTextLayout;
    public final View trendingSeparator;
    /**
     * The parameter order puts overlayLayout, a RelativeLayout, between userDetail and userName,
     * so the declared order, not the name grouping, decides each position.
     */
    public final TextView userDetail;
    public final RelativeLayout overlayLayout;
    public final TextView userName;
    public final TextView userSignIn;
    public final ImageView viewAllArrow;
    public final TextView viewAllFoodChannel;
    public final ImageView viewAllFoodChannelArrow;
    public final RelativeLayout viewAllFoodChannelLayout;
    public final TextView statusText;
    /**
     * bannerLayout, bannerDivider, bannerText and bannerIcon have four different types, so a
     * misplaced banner argument is caught at compile time, unlike the same-typed runs above.
     */
    public final RelativeLayout bannerLayout;
    public final View bannerDivider;
    public final TextView bannerText;
    public final ImageView bannerIcon;
    public final RelativeLayout viewAllYogaLayout;

    /**
     * Takes 59 positional parameters, three for ViewDataBinding and 56 views in the same order as
     * the field declarations. Nothing is checked: a null view is stored as given and surfaces as a
     * NullPointerException only when that field is used.
     */
    protected DrawerListBinding(
            Object bindingComponent,
            View root,
            int localFieldCount,
            DrawerLayout drawerLayout,
            LinearLayout adView,
            RelativeLayout topBarLayout,
            TextView catDetail,
            RelativeLayout searchBarLayout,
            RecyclerView catItemList,
            RecyclerView catTitleList,
            View channelSeparator,
            TextView exploreYoga,
            RecyclerView festivalList,
            View festivalSeparator,
            View festivalSeparatorTop,
            TextView festivalText,
            RecyclerView foodChannelList,
            View foodChannelSeparator,
            TextView foodChannelText,
            FragmentContainerView contentFragment,
            RecyclerView healthMetricsList,
            TextView healthMetricsText,
            RecyclerView healthWellnessList,
            TextView healthWellnessText,
            LinearLayout footerLayout,
            RecyclerView healthyDietPrefList,
            TextView healthyDietPrefText,
            LinearLayout bottomLayout,
            NavigationView navigationMenu,
            LinearLayout menuLayout,
            RecyclerView popularRecipesList,
            TextView popularRecipesText,
            View popularSeparator,
            ProgressBar loadingBar,
            RecyclerView recommendedRecipeList,
            TextView recommendedRecipeText,
            View recommendedSeparator,
            RecyclerView tipsCookWithList,
            View tipsSeparator,
            TextView title,
            Toolbar toolbar,
            RecyclerView trendingRecipeList,
            TextView trendingRecipeText,
            LinearLayout trendingRecipeTextLayout,
            View trendingSeparator,
            TextView userDetail,
            RelativeLayout overlayLayout,
            TextView userName,
            TextView userSignIn,
            ImageView viewAllArrow,
            TextView viewAllFoodChannel,
            ImageView viewAllFoodChannelArrow,
            RelativeLayout viewAllFoodChannelLayout,
            TextView statusText,
            RelativeLayout bannerLayout,
            View bannerDivider,
            TextView bannerText,
            ImageView bannerIcon,
            RelativeLayout viewAllYogaLayout
    ) {
        // The superclass call must come first in Java, so ViewDataBinding is set up before any
        // field below is assigned, and anything the base constructor runs sees these fields as
        // null.
        super(bindingComponent, root, localFieldCount);
        // Assignments mirror the declaration order one to one, which makes a missing or misplaced
        // line easy to spot against the field list.
        this.drawerLayout = drawerLayout;
        this.adView = adView;
        this.topBarLayout = topBarLayout;
        this.catDetail = catDetail;
        this.searchBarLayout = searchBarLayout;
        this.catItemList = catItemList;
        this.catTitleList = catTitleList;
        this.channelSeparator = channelSeparator;
        this.exploreYoga = exploreYoga;
        this.festivalList = festivalList;
        this.festivalSeparator = festivalSeparator;
        this.festivalSeparatorTop = festivalSeparatorTop;
        this.festivalText = festivalText;
        this.foodChannelList = foodChannelList;
        this.foodChannelSeparator = foodChannelSeparator;
        this.foodChannelText = foodChannelText;
        // contentFragment is stored like any other view; this constructor neither adds nor looks
        // up a fragment in it.
        this.contentFragment = contentFragment;
        this.healthMetricsList = healthMetricsList;
        this.healthMetricsText = healthMetricsText;
        this.healthWellnessList = healthWellnessList;
        this.healthWellnessText = healthWellnessText;
        this.footerLayout = footerLayout;
        this.healthyDietPrefList = healthyDietPrefList;
        this.healthyDietPrefText = healthyDietPrefText;
        this.bottomLayout = bottomLayout;
        this.navigationMenu = navigationMenu;
        this.menuLayout = menuLayout;
        this.popularRecipesList = popularRecipesList;
        this.popularRecipesText = popularRecipesText;
        this.popularSeparator = popularSeparator;
        this.loadingBar = loadingBar;
        this.recommendedRecipeList = recommendedRecipeList;
        this.recommendedRecipeText = recommendedRecipeText;
        this.recommendedSeparator = recommendedSeparator;
        this.tipsCookWithList = tipsCookWithList;
        this.tipsSeparator = tipsSeparator;
        this.title = title;
        this.toolbar = toolbar;
        this.trendingRecipeList = trendingRecipeList;
        this.trendingRecipeText = trendingRecipeText;
        this.trendingRecipeTextLayout = trendingRecipeTextLayout;
        this.trendingSeparator = trendingSeparator;
        this.userDetail = userDetail;
        this.overlayLayout = overlayLayout;
        this.userName = userName;
        this.userSignIn = userSignIn;
        this.viewAllArrow = viewAllArrow;
        this.viewAllFoodChannel = viewAllFoodChannel;
        this.viewAllFoodChannelArrow = viewAllFoodChannelArrow;
        this.viewAllFoodChannelLayout = viewAllFoodChannelLayout;
        this.statusText = statusText;
        this.bannerLayout = bannerLayout;
        this.bannerDivider = bannerDivider;
        this.bannerText = bannerText;
        this.bannerIcon = bannerIcon;
        // Leaving any final field unassigned fails compilation, so adding a view means a new
        // field, a new parameter in its chosen position and an assignment here, and every subclass
        // call must be updated to match.
        this.viewAllYogaLayout = viewAllYogaLayout;
    }

}
