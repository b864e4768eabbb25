/*
 * Turns a layout resource id and the root view inflated from it into the binding object that
 * belongs to that layout. getDataBinder first translates the resource id into a small index
 * through INTERNAL_LAYOUT_ID_LOOKUP, then rejects a root view without a tag, then picks one of two
 * switch methods by the index's block of 50. Each switch case compares the root view's tag with
 * the one tag string it accepts, and then either constructs the binding class for that case or
 * throws. Layouts missing from the table give null, and collectDependencies hands the runtime one
 * further mapper from the androidx base adapters library.
 */
package cc.seltavik.com.dorbeno;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.seltavik.cc.potatoRecipes.R;

import java.util.ArrayList;
import java.util.List;

import app.binding.ActivityAddChannelPostBinding;
import app.binding.ActivityAppliancesListBinding;
import app.binding.ActivityBenefitsBinding;
import app.binding.ActivityBmiCalculatorBinding;
import app.binding.ActivityChannelBinding;
import app.binding.ActivityChannelDescriptionBinding;
import app.binding.ActivityCreateChannelBinding;
import app.binding.ActivityEditChannelPostBinding;
import app.binding.ActivityEditChannelProfileBindingImpl;
import app.binding.ActivityFilterLayoutBinding;
import app.binding.ActivityFullscreenViewBinding;
import app.binding.ActivityHomeFilterAllergyCuisineBinding;
import app.binding.ActivityHomeFilterCourseDietBinding;
import app.binding.ActivityHomeLoginBinding;
import app.binding.ActivityLanguageLoaderBinding;
import app.binding.ActivityOtherUsersChannelBinding;
import app.binding.ActivityPostsCommentsBinding;
import app.binding.ActivityPreferencesBinding;
import app.binding.ActivityPremiumBinding;
import app.binding.RecipeDetailBindingImpl;
import app.binding.ActivityRecipePhotoVideoBinding;
import app.binding.ActivityRecipeReviewsBinding;
import app.binding.ActivitySeeDescriptionBinding;
import app.binding.ActivityShoppingBinding;
import app.binding.ActivitySplashBinding;
import app.binding.ActivityTempDistanceTrackingBinding;
import app.binding.ActivityUserReviewsBinding;
import app.binding.CaloriesActivityBinding;
import app.binding.ContributeRecipeBinding;
import app.binding.CookWithLayoutBinding;
import app.binding.CoursesListLayoutBinding;
import app.binding.DailyActivitiesBinding;
import app.binding.BicyclingActivityBinding;
import app.binding.DailyPerformResultBinding;
import app.binding.DailyRecentActivitiesBinding;
import app.binding.DialogAppExitBinding;
import app.binding.DialogChannelDescriptionBinding;
import app.binding.DialogFirebaseAddDetailBinding;
import app.binding.DialogFirebaseLinkAccountBinding;
import app.binding.DialogGoogleFitPermissionBinding;
import app.binding.DialogUserDeleteAccountBinding;
import app.binding.DialogVideoPlayerBinding;
import app.binding.FragmentShoppingIngredientBinding;
import app.binding.HomeAboutYouActivityBinding;
import app.binding.HomeActivityGoogleFitBinding;
import app.binding.HomeScreenBindingImpl;
import app.binding.HtmlOpenerLayoutBinding;
import app.binding.ItemDailyActivityBinding;
import app.binding.LumenPromoBinding;
import app.binding.MenuPlanListLayoutBinding;
import app.binding.MenuPlannerLayoutBinding;
import app.binding.NutritionFooterLayoutBinding;
import app.binding.OneItemCoursesBinding;
import app.binding.OneItemIngredientRecipeDetailBinding;
import app.binding.OneItemRecipeDetailsTagBinding;
import app.binding.RecipeListBinding;
import app.binding.RestartDownloadDialogBinding;
import app.binding.SearchLayoutBinding;
import app.binding.SettingsLayoutBinding;
import app.binding.SimpleSearchBindingImpl;
import app.binding.StepsActivityBinding;
import app.binding.TipsLayoutBinding;
import app.binding.TurboSearchBinding;
import app.binding.YogaActivityBindingImpl;
import app.binding.YogaDetailBinding;
import app.binding.YogaListActivityBindingImpl;
import app.binding.YoutubePlayerBinding;
import app.binding.YoutubePlayerCustomBinding;

/**
 * The only state is the static table, which is filled once when the class loads and only read
 * afterwards, so every instance of this mapper answers the same way. Adding a layout means three
 * matching edits: a table entry with a new index, a case with that index in the right switch
 * method, and the tag string and binding class inside that case.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  // Maps layout resource ids to internal indices (1..68), handled in blocks of 50.
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(68);

  static {
    // Numbering starts at 1, not 0, because SparseIntArray.get returns 0 for a missing key and
    // getDataBinder reads 0 as a layout this mapper does not know. Giving any layout index 0 would
    // therefore make that layout look unknown.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_channel_post, 1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_applances_list, 2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_benefits, 3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_bmi_calculator, 4);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_channel, 5);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_channel_description, 6);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_create_channel, 7);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_edit_channel_post, 8);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_edit_channel_profile, 9);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_filter_layout, 10);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_fullscreen_view, 11);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_home_filter_allergy_cuisine, 12);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_home_filter_course_diet, 13);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_home_login, 14);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_language_loader, 15);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_other_users_channel, 16);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_posts_comments, 17);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_preferences, 18);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_premium, 19);
    // The key is activity_recipe_detail, but case 20 builds RecipeDetailBindingImpl, so the
    // binding class cannot be read off the layout name. The switch case is the only place that
    // ties index 20 to that class.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_recipe_detail, 20);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_recipe_photo_video, 21);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_recipe_reviews, 22);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_see_description, 23);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_shopping, 24);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash, 25);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_temp_distance_tracking, 26);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_user_reviews, 27);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.calories_activity, 28);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.contribute_recipe, 29);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cook_with_layout, 30);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.courses_list_layout, 31);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.daily_activities, 32);
    // Index 33 pairs daily_perform_activity with BicyclingActivityBinding in case 33. A rename on
    // either side must keep that case in step.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.daily_perform_activity, 33);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.daily_perform_result, 34);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.daily_recent_activities, 35);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_app_exit, 36);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_channel_description, 37);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_firebase_add_detail, 38);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_firebase_link_account, 39);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_google_fit_permission, 40);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_user_delete_account, 41);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_video_player, 42);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_shopping_ingredient, 43);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_about_you_activity, 44);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_activity_google_fit, 45);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_activity_new, 46);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.html_opener_layout, 47);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_daily_activity, 48);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lumen_promo, 49);
    // Index 50 is the last one routed to createFirstLayoutBinding: (50 - 1) / 50 = 0.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.menu_plan_list_layout, 50);
    // Index 51 opens the second block: (51 - 1) / 50 = 1, so its case has to live in
    // createSecondLayoutBinding, not in the first switch.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.menu_planner_layout, 51);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.nutrition_footer_layout, 52);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.one_item_courses, 53);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.one_item_ingredient_recipe_detail, 54);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.one_item_recipe_details_tag, 55);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recipe_list, 56);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.restart_download_dialog, 57);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_layout, 58);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.settings_layout, 59);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.simple_search, 60);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.steps_activity, 61);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tips_layout, 62);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.turbo_search, 63);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.yoga_activity, 64);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.yoga_detail, 65);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.yoga_list_activity, 66);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.youtube_player, 67);
    // 68 is both the highest index and the initial capacity passed above. A new layout would take
    // 69 and needs a case in createSecondLayoutBinding. An index of 101 or more gives (101 - 1) /
    // 50 = 2, which getDataBinder's switch has no case for, so such a layout would silently get
    // null.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.youtube_player_custom, 68);
  }

  /**
   * Handles internal indices 1..50. internalId is the index from
   * INTERNAL_LAYOUT_ID_LOOKUP, not an R.layout id. The tag is non-null, because getDataBinder
   * checks it before calling.
   */
  private final ViewDataBinding createFirstLayoutBinding(DataBindingComponent bindingComponent,
                                                         View view, int internalId, Object tag) {
    // Every case from 1 to 50 either returns a new binding or throws, so the final return null is
    // reached only by an index outside this range.
    switch (internalId) {
      case 1: {
        // Calling equals on the literal rather than on tag keeps the test well defined for a tag
        // of any type. A non-String tag, or a String with any other text, fails it. For example, a
        // root tagged "layout/activity_add_channel_post_1" does not match and goes on to the throw
        // below.
        if ("layout/activity_add_channel_post_0".equals(tag)) {
          return new ActivityAddChannelPostBinding(bindingComponent, view);
        }
        // The received tag is joined into the message through string concatenation, so a tag of
        // another type shows up as its toString text. Nothing in this class catches the exception,
        // so it leaves getDataBinder unchanged.
        throw new IllegalArgumentException("The tag for activity_add_channel_post is invalid. Received: " + tag);
      }
      case 2: {
        if ("layout/activity_applances_list_0".equals(tag)) {
          return new ActivityAppliancesListBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_applances_list is invalid. Received: " + tag);
      }
      case 3: {
        if ("layout/activity_benefits_0".equals(tag)) {
          return new ActivityBenefitsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_benefits is invalid. Received: " + tag);
      }
      case 4: {
        if ("layout/activity_bmi_calculator_0".equals(tag)) {
          return new ActivityBmiCalculatorBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_bmi_calculator is invalid. Received: " + tag);
      }
      case 5: {
        if ("layout/activity_channel_0".equals(tag)) {
          return new ActivityChannelBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_channel is invalid. Received: " + tag);
      }
      case 6: {
        if ("layout/activity_channel_description_0".equals(tag)) {
          return new ActivityChannelDescriptionBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_channel_description is invalid. Received: " + tag);
      }
      case 7: {
        if ("layout/activity_create_channel_0".equals(tag)) {
          return new ActivityCreateChannelBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_create_channel is invalid. Received: " + tag);
      }
      case 8: {
        if ("layout/activity_edit_channel_post_0".equals(tag)) {
          return new ActivityEditChannelPostBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_edit_channel_post is invalid. Received: " + tag);
      }
      case 9: {
        if ("layout/activity_edit_channel_profile_0".equals(tag)) {
          // Case 9 builds an Impl-suffixed class while most neighbouring cases build classes
          // without the suffix. Every case passes the same two constructor arguments, the
          // component and the root view, so the suffix does not change how this method calls it.
          return new ActivityEditChannelProfileBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_edit_channel_profile is invalid. Received: " + tag);
      }
      case 10: {
        if ("layout/activity_filter_layout_0".equals(tag)) {
          return new ActivityFilterLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_filter_layout is invalid. Received: " + tag);
      }
      case 11: {
        if ("layout/activity_fullscreen_view_0".equals(tag)) {
          return new ActivityFullscreenViewBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_fullscreen_view is invalid. Received: " + tag);
      }
      case 12: {
        if ("layout/activity_home_filter_allergy_cuisine_0".equals(tag)) {
          return new ActivityHomeFilterAllergyCuisineBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_home_filter_allergy_cuisine is invalid. Received: " + tag);
      }
      case 13: {
        if ("layout/activity_home_filter_course_diet_0".equals(tag)) {
          return new ActivityHomeFilterCourseDietBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_home_filter_course_diet is invalid. Received: " + tag);
      }
      case 14: {
        if ("layout/activity_home_login_0".equals(tag)) {
          return new ActivityHomeLoginBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_home_login is invalid. Received: " + tag);
      }
      case 15: {
        if ("layout/activity_language_loader_0".equals(tag)) {
          return new ActivityLanguageLoaderBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_language_loader is invalid. Received: " + tag);
      }
      case 16: {
        if ("layout/activity_other_users_channel_0".equals(tag)) {
          return new ActivityOtherUsersChannelBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_other_users_channel is invalid. Received: " + tag);
      }
      case 17: {
        if ("layout/activity_posts_comments_0".equals(tag)) {
          return new ActivityPostsCommentsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_posts_comments is invalid. Received: " + tag);
      }
      case 18: {
        if ("layout/activity_preferences_0".equals(tag)) {
          return new ActivityPreferencesBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_preferences is invalid. Received: " + tag);
      }
      case 19: {
        if ("layout/activity_premium_0".equals(tag)) {
          return new ActivityPremiumBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_premium is invalid. Received: " + tag);
      }
      case 20: {
        if ("layout/activity_recipe_detail_0".equals(tag)) {
          // The accepted tag names activity_recipe_detail while the object built is
          // RecipeDetailBindingImpl. This matches the table entry for index 20, which keeps the
          // tag, the index and the class in line.
          return new RecipeDetailBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_recipe_detail is invalid. Received: " + tag);
      }
      case 21: {
        if ("layout/activity_recipe_photo_video_0".equals(tag)) {
          return new ActivityRecipePhotoVideoBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_recipe_photo_video is invalid. Received: " + tag);
      }
      case 22: {
        if ("layout/activity_recipe_reviews_0".equals(tag)) {
          return new ActivityRecipeReviewsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_recipe_reviews is invalid. Received: " + tag);
      }
      case 23: {
        if ("layout/activity_see_description_0".equals(tag)) {
          return new ActivitySeeDescriptionBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_see_description is invalid. Received: " + tag);
      }
      case 24: {
        if ("layout/activity_shopping_0".equals(tag)) {
          return new ActivityShoppingBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_shopping is invalid. Received: " + tag);
      }
      case 25: {
        if ("layout/activity_splash_0".equals(tag)) {
          return new ActivitySplashBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
      }
      case 26: {
        if ("layout/activity_temp_distance_tracking_0".equals(tag)) {
          return new ActivityTempDistanceTrackingBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_temp_distance_tracking is invalid. Received: " + tag);
      }
      case 27: {
        if ("layout/activity_user_reviews_0".equals(tag)) {
          return new ActivityUserReviewsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_user_reviews is invalid. Received: " + tag);
      }
      case 28: {
        if ("layout/calories_activity_0".equals(tag)) {
          return new CaloriesActivityBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for calories_activity is invalid. Received: " + tag);
      }
      case 29: {
        if ("layout/contribute_recipe_0".equals(tag)) {
          return new ContributeRecipeBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for contribute_recipe is invalid. Received: " + tag);
      }
      case 30: {
        if ("layout/cook_with_layout_0".equals(tag)) {
          return new CookWithLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for cook_with_layout is invalid. Received: " + tag);
      }
      case 31: {
        if ("layout/courses_list_layout_0".equals(tag)) {
          return new CoursesListLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for courses_list_layout is invalid. Received: " + tag);
      }
      case 32: {
        if ("layout/daily_activities_0".equals(tag)) {
          return new DailyActivitiesBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for daily_activities is invalid. Received: " + tag);
      }
      case 33: {
        if ("layout/daily_perform_activity_0".equals(tag)) {
          // The tag checked here names daily_perform_activity, yet the object built is
          // BicyclingActivityBinding. Nothing else links the two, so changing either the layout or
          // the class means keeping this case in step.
          return new BicyclingActivityBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for daily_perform_activity is invalid. Received: " + tag);
      }
      case 34: {
        if ("layout/daily_perform_result_0".equals(tag)) {
          return new DailyPerformResultBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for daily_perform_result is invalid. Received: " + tag);
      }
      case 35: {
        if ("layout/daily_recent_activities_0".equals(tag)) {
          return new DailyRecentActivitiesBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for daily_recent_activities is invalid. Received: " + tag);
      }
      case 36: {
        if ("layout/dialog_app_exit_0".equals(tag)) {
          return new DialogAppExitBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_app_exit is invalid. Received: " + tag);
      }
      case 37: {
        if ("layout/dialog_channel_description_0".equals(tag)) {
          return new DialogChannelDescriptionBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_channel_description is invalid. Received: " + tag);
      }
      case 38: {
        if ("layout/dialog_firebase_add_detail_0".equals(tag)) {
          return new DialogFirebaseAddDetailBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_firebase_add_detail is invalid. Received: " + tag);
      }
      case 39: {
        if ("layout/dialog_firebase_link_account_0".equals(tag)) {
          return new DialogFirebaseLinkAccountBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_firebase_link_account is invalid. Received: " + tag);
      }
      case 40: {
        if ("layout/dialog_google_fit_permission_0".equals(tag)) {
          return new DialogGoogleFitPermissionBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_google_fit_permission is invalid. Received: " + tag);
      }
      case 41: {
        if ("layout/dialog_user_delete_account_0".equals(tag)) {
          return new DialogUserDeleteAccountBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_user_delete_account is invalid. Received: " + tag);
      }
      case 42: {
        if ("layout/dialog_video_player_0".equals(tag)) {
          return new DialogVideoPlayerBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_video_player is invalid. Received: " + tag);
      }
      case 43: {
        if ("layout/fragment_shopping_ingredient_0".equals(tag)) {
          return new FragmentShoppingIngredientBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_shopping_ingredient is invalid. Received: " + tag);
      }
      case 44: {
        if ("layout/home_about_you_activity_0".equals(tag)) {
          return new HomeAboutYouActivityBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for home_about_you_activity is invalid. Received: " + tag);
      }
      case 45: {
        if ("layout/home_activity_google_fit_0".equals(tag)) {
          return new HomeActivityGoogleFitBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for home_activity_google_fit is invalid. Received: " + tag);
      }
      case 46: {
        if ("layout/home_activity_new_0".equals(tag)) {
          // Index 46 accepts the home_activity_new tag but builds HomeScreenBindingImpl. As with
          // cases 20 and 33, the class name does not follow the layout name.
          return new HomeScreenBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for home_activity_new is invalid. Received: " + tag);
      }
      case 47: {
        if ("layout/html_opener_layout_0".equals(tag)) {
          return new HtmlOpenerLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for html_opener_layout is invalid. Received: " + tag);
      }
      case 48: {
        if ("layout/item_daily_activity_0".equals(tag)) {
          return new ItemDailyActivityBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_daily_activity is invalid. Received: " + tag);
      }
      case 49: {
        if ("layout/lumen_promo_0".equals(tag)) {
          return new LumenPromoBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for lumen_promo is invalid. Received: " + tag);
      }
      // Last case of the first block. A layout given index 50 or lower must have its case in this
      // switch, because getDataBinder never sends such an index to createSecondLayoutBinding.
      case 50: {
        if ("layout/menu_plan_list_layout_0".equals(tag)) {
          return new MenuPlanListLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for menu_plan_list_layout is invalid. Received: " + tag);
      }
    }
    // Returns null for an index outside 1 to 50. getDataBinder never passes such an index here, so
    // a null from this line would mean the table and the cases have drifted apart.
    return null;
  }

  /**
   * Handles internal indices 51..68, the second block of 50. The same rules as
   * createFirstLayoutBinding apply to internalId and tag.
   */
  private final ViewDataBinding createSecondLayoutBinding(DataBindingComponent bindingComponent,
                                                          View view, int internalId, Object tag) {
    // getDataBinder sends here every index whose (index - 1) / 50 equals 1, that is 51 to 100.
    // Only 51 to 68 have cases; 69 to 100 skip the switch and return null.
    switch (internalId) {
      case 51: {
        // The tag test works the same way as in the first block: the exact "layout/<name>_0"
        // string is required, and a tag of any other text or type throws IllegalArgumentException.
        if ("layout/menu_planner_layout_0".equals(tag)) {
          return new MenuPlannerLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for menu_planner_layout is invalid. Received: " + tag);
      }
      case 52: {
        if ("layout/nutrition_footer_layout_0".equals(tag)) {
          return new NutritionFooterLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for nutrition_footer_layout is invalid. Received: " + tag);
      }
      case 53: {
        if ("layout/one_item_courses_0".equals(tag)) {
          return new OneItemCoursesBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for one_item_courses is invalid. Received: " + tag);
      }
      case 54: {
        if ("layout/one_item_ingredient_recipe_detail_0".equals(tag)) {
          return new OneItemIngredientRecipeDetailBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for one_item_ingredient_recipe_detail is invalid. Received: " + tag);
      }
      case 55: {
        if ("layout/one_item_recipe_details_tag_0".equals(tag)) {
          return new OneItemRecipeDetailsTagBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for one_item_recipe_details_tag is invalid. Received: " + tag);
      }
      case 56: {
        if ("layout/recipe_list_0".equals(tag)) {
          return new RecipeListBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for recipe_list is invalid. Received: " + tag);
      }
      case 57: {
        if ("layout/restart_download_dialog_0".equals(tag)) {
          return new RestartDownloadDialogBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for restart_download_dialog is invalid. Received: " + tag);
      }
      case 58: {
        if ("layout/search_layout_0".equals(tag)) {
          return new SearchLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for search_layout is invalid. Received: " + tag);
      }
      case 59: {
        if ("layout/settings_layout_0".equals(tag)) {
          return new SettingsLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for settings_layout is invalid. Received: " + tag);
      }
      case 60: {
        if ("layout/simple_search_0".equals(tag)) {
          return new SimpleSearchBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for simple_search is invalid. Received: " + tag);
      }
      case 61: {
        if ("layout/steps_activity_0".equals(tag)) {
          return new StepsActivityBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for steps_activity is invalid. Received: " + tag);
      }
      case 62: {
        if ("layout/tips_layout_0".equals(tag)) {
          return new TipsLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for tips_layout is invalid. Received: " + tag);
      }
      case 63: {
        if ("layout/turbo_search_0".equals(tag)) {
          return new TurboSearchBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for turbo_search is invalid. Received: " + tag);
      }
      case 64: {
        if ("layout/yoga_activity_0".equals(tag)) {
          // Case 64 builds YogaActivityBindingImpl. Like cases 9, 20, 46, 60 and 66, it uses an
          // Impl-suffixed class with the same two constructor arguments.
          return new YogaActivityBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for yoga_activity is invalid. Received: " + tag);
      }
      case 65: {
        if ("layout/yoga_detail_0".equals(tag)) {
          return new YogaDetailBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for yoga_detail is invalid. Received: " + tag);
      }
      case 66: {
        if ("layout/yoga_list_activity_0".equals(tag)) {
          return new YogaListActivityBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for yoga_list_activity is invalid. Received: " + tag);
      }
      case 67: {
        if ("layout/youtube_player_0".equals(tag)) {
          return new YoutubePlayerBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for youtube_player is invalid. Received: " + tag);
      }
      case 68: {
        if ("layout/youtube_player_custom_0".equals(tag)) {
          // Index 68 is the highest one in the table. A new layout's case, starting at 69, belongs
          // after this one and must use the same index as its table entry.
          return new YoutubePlayerCustomBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for youtube_player_custom is invalid. Received: " + tag);
      }
    }
    // Reached by indices 69 to 100, which the block arithmetic routes here although no case
    // handles them, and by any index below 51 passed in directly.
    return null;
  }

  /**
   * Creates a new list and a new base adapters mapper on every call, and the capacity of 1 matches
   * the single entry. Returning that mapper lets the androidx data binding runtime consult it in
   * addition to this one.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // For a resource id that no put in the static block registered, SparseIntArray.get returns 0.
    // A registered id yields its index from 1 to 68.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // A result of 0 skips the rest and returns null without touching the view. As a result, an
    // unknown layout never throws here, even if its root has no tag.
    if(localizedLayoutId > 0) {
      // The tag is read once and the same object is handed to the switch method, so the case
      // compares exactly what was checked for null. A null view would fail here with a
      // NullPointerException, but only for a registered layout.
      final Object tag = view.getTag();
      // Rejecting null here is what lets both switch methods assume a non-null tag. The message
      // does not name the layout, so the layout id is not shown in this exception.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Maps the index to its block: 1 to 50 give 0 and 51 to 100 give 1. Worked through: 50 gives
      // 49 / 50 = 0, 51 gives 50 / 50 = 1, and 68 gives 67 / 50 = 1. Since the index is above 0
      // here, the division is never negative.
      switch((localizedLayoutId-1)/50) {
        case 0: {
          // Passes the table index, not the resource id layoutId, because the cases are numbered 1
          // to 50.
          return createFirstLayoutBinding(bindingComponent, view, localizedLayoutId, tag);
        }
        case 1: {
          // Also receives the table index. Its cases start at 51, so no offset is subtracted
          // before the switch.
          return createSecondLayoutBinding(bindingComponent, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached for an unregistered layout, or for a block number with no case. With the 68 entries
    // in the table, every registered layout ends in one of the two cases above instead.
    return null;
  }

  /**
   * Overload for a layout whose binding spans several root views, given as an array.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // A null or empty array returns null before the table is consulted, so views[0] below is never
    // read from an empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    // The same translation as the single-view overload: 0 means the layout is not in the table.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root view's tag is read; the other views in the array are not looked at.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Every path that does not throw ends here. A registered layout with a tagged first view still
    // yields null, so for this overload the only effect of the table lookup is the null-tag
    // exception.
    return null;
  }
}
