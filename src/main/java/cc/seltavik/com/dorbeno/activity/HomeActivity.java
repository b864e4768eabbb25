/*
 * Gates entry and builds the drawer from DRAWER_TITLES. loadHomeUiData then fills four lists
 * through showRows, which wraps each BaseAdapter in a RecyclerView adapter. A tap first runs
 * AppUtils.scaleAnimation and acts through a callback object once the animation ends;
 * ChannelOpenCallback, for instance, calls openChannel. A keto phase change recomputes the counts
 * off the main thread and then reloads every list.
 */
package cc.seltavik.com.dorbeno.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.core.view.GravityCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.DrawerListBinding;
import app.model.ApplianceItem;
import app.model.DietType;
import app.model.Festival;
import app.model.HomeCategory;
import app.model.YogaItem;
import app.recipes.db.RecipeDatabase;
import app.ui.BaseActivity;

import callbacks.ItemClickListener;

import cc.seltavik.com.dorbeno.application.GlobalApplication;
import cc.seltavik.com.dorbeno.dto.RecipeFrom;
import cc.seltavik.com.dorbeno.userChannel.activity.OtherUsersChannel;
import cc.seltavik.com.dorbeno.utils.AppGate;
import cc.seltavik.com.dorbeno.utils.AppUtils;
import cc.seltavik.com.dorbeno.utils.HomeAdHelper;

import com.google.android.material.navigation.NavigationView;
import com.seltavik.cc.potatoRecipes.R;

import l1.BannerItem;
import l1.RecipeItem;

import app.dialogs.GetInTouchSheet;
import app.dialogs.KetoPhaseDialog;
import app.dialogs.KnowHowDialog;
import app.dialogs.LanguageDialog;
import app.dialogs.ThemeBottomSheet;
import app.listeners.MenuItemListener;

import tasks.BackgroundTask;

import model.CategoryItem;
import model.SubCategoryItem;

import ui.adapter.CategoryAdapter;
import ui.adapter.SubCategoryAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Home screen: the home categories and the items of the selected one, the yoga, festival and diet
 * sections, and a drawer that opens the other screens. Every list comes from RecipeDatabase.
 */
public class HomeActivity extends BaseActivity implements NavigationView.OnNavigationItemSelectedListener,
        MenuItemListener, ThemeBottomSheet.ThemeListener, GetInTouchSheet.BottomSheetListener {

    /** The Firebase user of the app's food channel (OtherUsersChannel localises its texts). */
    private static final String FOOD_CHANNEL_USER_ID = "Z8lCzNFUQTSJ65JOSFFXbrVd1gf2";

    /**
     * Drawer entries in menu order; the first ones open the screen of the same index in
     * DRAWER_SCREENS, the others the settings: food preference, premium and the setting dialogs.
     */
    private static final int[] DRAWER_TITLES = {R.string.search_title, R.string.shopping_list,
            R.string.menu_planner_title, R.string.food_preference_title, R.string.go_premium,
            R.string.select_language, R.string.keto_phase_menu, R.string.theme_menu, R.string.know_how_menu,
            R.string.get_in_touch_menu};
    /**
     * Ids below this array's length are treated as screen indexes, while the settings ids are
     * matched by fixed values 3 to 8, so adding a screen here shifts those ids.
     */
    private static final Class<?>[] DRAWER_SCREENS = {SearchActivity.class, ShoppingListActivity.class,
            MenuPlannerListActivity.class};

    /**
     * Static, so one helper is shared by every HomeActivity instance; ensureBillingConnected
     * creates it lazily.
     */
    static HomeAdHelper billingManager;

    DrawerListBinding binding;
    SharedPreferences.Editor prefsEditor;
    List bannerItems;
    /**
     * Raw list of CategoryItem; onCategoryClick finds the selection with indexOf, so it must hold
     * the same objects the adapter shows.
     */
    private ArrayList categories;
    /**
     * A field rather than a local, so the yoga tap lambda reads the list that is current at tap
     * time, even after a reload.
     */
    private ArrayList<YogaItem> yogaItems;
    private CategoryAdapter categoryAdapter;
    /**
     * Replaced on each category click; handleSectionClick highlights rows through whichever
     * adapter is current.
     */
    private SubCategoryAdapter subCategoryAdapter;

    /**
     * Creates the shared billing helper when there is none and connects it.
     */
    static void ensureBillingConnected(Context context) {
        // Created only while the static field is null; later calls only call connect again on the
        // same helper.
        if (billingManager == null) {
            billingManager = new HomeAdHelper(context);
        }
        billingManager.connect();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppGate.refresh();
        // State 0 diverts to AppGate.start and closes this screen before any view, billing or data
        // setup.
        if (AppGate.state == 0) {
            AppGate.start(this);
            finish();
            return;
        }
        prefsEditor = getAppPreferences(this).edit();
        binding = DataBindingUtil.setContentView(this, R.layout.home_activity_new);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, binding.drawerLayout,
                binding.toolbar, R.string.drawer_open, R.string.drawer_close);
        binding.drawerLayout.addDrawerListener(toggle);
        // Called after adding the listener, syncState shows the drawer icon that matches the
        // drawer's current state.
        toggle.syncState();
        for (int i = 0; i < DRAWER_TITLES.length; i++) {
            // Both the item id and the order equal the array index; onNavigationItemSelected
            // depends on the id being that index.
            binding.navigationMenu.getMenu().add(0, i, i, DRAWER_TITLES[i]);
        }
        binding.navigationMenu.setNavigationItemSelectedListener(this);
        // The scale animation runs first, and the screen opens from the callback when the
        // animation ends.
        binding.viewAllYogaLayout.setOnClickListener(view -> AppUtils.scaleAnimation(view, new YogaOpenCallback(this)));
        binding.viewAllFoodChannelLayout.setOnClickListener(view -> AppUtils.scaleAnimation(view, new ChannelOpenCallback(this)));
        binding.userSignIn.setOnClickListener(view -> showLoginDialog(true, null, null, true, true, false, new LoginCallback(this)));
        ensureBillingConnected(this);
        // Every notification of the app needs POST_NOTIFICATIONS (Android 13 and later).
        if (!AppUtils.hasNotificationPermission(this)) AppUtils.requestNotificationPermission(this, 2023);
        loadHomeUiData();
    }

    /**
     * Reads the home categories with their items, the yoga preview, the festivals and the diet
     * types, and shows them with the first category selected.
     */
    void loadHomeUiData() {
        // Also called after a keto phase change, so every field and adapter is built again rather
        // than updated.
        RecipeDatabase database = RecipeDatabase.getInstance(this);
        categories = new ArrayList();
        for (HomeCategory homeCategory : database.getHomeCategories()) {
            ArrayList items = new ArrayList();
            // Each home category names its own table, and that table's items become the category's
            // rows.
            for (ApplianceItem item : database.getItemsWithCount(homeCategory.getTableName(), 1)) {
                items.add(new SubCategoryItem(item.getName()));
            }
            categories.add(new CategoryItem(homeCategory.getName(), homeCategory.getTableName(), items));
        }
        categoryAdapter = new CategoryAdapter(this, categories);
        // The tap position indexes categories; CategoryClickCallback receives the list and the
        // position and acts after the animation.
        showRows(binding.catTitleList, categoryAdapter, (view, position) ->
                AppUtils.scaleAnimation(view, new CategoryClickCallback(this, categories, position)));
        // Selects the first category so its items show at once; an empty category table leaves the
        // item list as it was.
        if (!categories.isEmpty()) {
            onCategoryClick((CategoryItem) categories.get(0));
        }

        yogaItems = database.getYogaList(null);
        ArrayList yogaNames = new ArrayList();
        // The names are built in the same order as yogaItems, so a tap's position indexes
        // yogaItems directly.
        for (YogaItem item : yogaItems) {
            yogaNames.add(new SubCategoryItem(item.getName()));
        }
        showRows(binding.healthWellnessList, new SubCategoryAdapter(this, yogaNames), (view, position) ->
                AppUtils.scaleAnimation(view, new SubCategoryClickCallback(this, yogaItems, position)));

        bannerItems = new ArrayList();
        ArrayList festivalNames = new ArrayList();
        for (Festival festival : database.getFestivals()) {
            // Banners and festival rows are built in the same loop, so both keep the festivals in
            // the same order.
            bannerItems.add(new BannerItem(festival.getName()));
            festivalNames.add(new SubCategoryItem(festival.getName()));
        }
        showRows(binding.festivalList, new SubCategoryAdapter(this, festivalNames), (view, position) ->
                AppUtils.scaleAnimation(view, new ItemSelectCallback(this, position)));

        ArrayList diets = new ArrayList();
        ArrayList dietNames = new ArrayList();
        for (DietType diet : database.getTypeOfDiets(null, true)) {
            diets.add(new RecipeItem(diet.getName()));
            dietNames.add(new SubCategoryItem(diet.getName()));
        }
        // Diet taps go to a RecipeClickListener that filters on the type_of_diet column, not to an
        // animation callback like the other sections.
        showRows(binding.healthyDietPrefList, new SubCategoryAdapter(this, dietNames),
                new RecipeClickListener(this, binding.healthyDietPrefList, diets, "type_of_diet", this));
    }

    /**
     * Marks the category selected and lists its items below it.
     */
    void onCategoryClick(CategoryItem category) {
        // indexOf compares with equals; with the instances built in loadHomeUiData this gives the
        // tapped position, and -1 for a category that is not in the list.
        int selectedCategory = categories.indexOf(category);
        categoryAdapter.setSelectedPosition(selectedCategory);
        binding.catDetail.setText(category.getName());
        ArrayList subCategories = category.getSubCategories();
        subCategoryAdapter = new SubCategoryAdapter(this, subCategories);
        // One debouncer is made per selected category and handles all of that category's item
        // taps.
        ItemClickDebouncer debouncer = new ItemClickDebouncer(this, binding.catItemList, subCategories,
                selectedCategory, category.getTableName(), false);
        showRows(binding.catItemList, subCategoryAdapter, (view, position) ->
                debouncer.onItemToggle(view, position, true));
    }

    /**
     * Highlights the tapped item of a category and opens its recipes, or says there are none.
     */
    void handleSectionClick(ArrayList items, int sectionIndex, String sectionName, int position,
                            boolean fromFilter, boolean checked) {
        // The row is highlighted before the count check, so a tap stays marked even when the toast
        // reports no recipes.
        subCategoryAdapter.setSelectedPosition(position);
        String name = ((SubCategoryItem) items.get(position)).getName();
        // The recipe count runs on the calling thread before any screen opens.
        if (hasCourseRecipes(name, sectionName)) {
            openFilteredRecipes(name, sectionName);
        } else {
            AppUtils.showToast(this, R.string.no_recipes_found);
        }
    }

    /**
     * Opens the recipes of a festival banner.
     */
    void onFestivalSelected(BannerItem item) {
        openFilteredRecipes(item.getName(), "festival");
    }

    /**
     * Builds a filter with one column and one value: recipeFilter("Soup", "course") maps course to
     * the list ["Soup"], tagged with the source bkFromCourseList.
     */
    static RecipeFrom recipeFilter(String name, String column) {
        HashMap filters = new HashMap();
        ArrayList<String> values = new ArrayList<>();
        values.add(name);
        filters.put(column, values);
        return new RecipeFrom.Builder("bkFromCourseList").filters(filters).build();
    }

    boolean hasCourseRecipes(String name, String course) {
        // Uses the same filter that openFilteredRecipes sends, so the check and the opened list
        // agree on what they match.
        return RecipeDatabase.getInstance(this).countFilteredRecipes(recipeFilter(name, course)) > 0;
    }

    void openFilteredRecipes(String name, String course) {
        Bundle bundle = new Bundle();
        // The filter travels as a Parcelable under recipe_from_parcelable, and the name also
        // titles the list screen.
        bundle.putParcelable("recipe_from_parcelable", recipeFilter(name, course));
        bundle.putString("title", name);
        startActivity(new Intent(this, RecipeListActivity.class).putExtras(bundle));
    }

    void openYoga() {
        startActivity(new Intent(this, YogaActivity.class));
    }

    void openYogaDetail(YogaItem item) {
        Bundle bundle = new Bundle();
        // The detail screen receives the item's fields as separate extras rather than the item
        // itself.
        bundle.putInt("entity", item.getId());
        bundle.putString("title", item.getName());
        bundle.putString("description", item.getDescription());
        bundle.putString("bk_media_url", item.getYoutubeUrl());
        bundle.putString("subtitle", item.getTypeName());
        bundle.putInt("childId", R.drawable.icn_activity_yoga);
        startActivity(new Intent(this, YogaDetailActivity.class).putExtras(bundle));
    }

    /** The home's food channel section: the app's own channel, the first of the official ones. */
    void openChannel() {
        Intent intent = new Intent(this, OtherUsersChannel.class);
        intent.putExtra("other_users_user_id", FOOD_CHANNEL_USER_ID);
        intent.putExtra("other_users_channel_name", getString(R.string.food_channel));
        // The user name is sent empty; the channel name comes from this app's own strings.
        intent.putExtra("other_users_user_name", "");
        startActivity(intent);
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // The drawer closes first on every choice, dialogs included.
        binding.drawerLayout.closeDrawer(GravityCompat.START);
        int index = item.getItemId();
        // Ids 0 to 2 open DRAWER_SCREENS directly and 3 to 8 are matched by value; any other id, 9
        // with the current titles, opens the contact sheet.
        if (index < DRAWER_SCREENS.length) {
            startActivity(new Intent(this, DRAWER_SCREENS[index]));
        } else if (index == 3) {
            // Opened as a setting, the preference screen restarts the app so every list follows it.
            startActivity(new Intent(this, PreferenceActivity.class).putExtra("intentFromPage", "bk_from_Settings_page"));
        } else if (index == 4) {
            AppUtils.openPremiumActivity(this, null);
        } else if (index == 5) {
            // This dialog and the next use the framework fragment manager; the two after them use
            // the support one.
            new LanguageDialog().show(getFragmentManager(), "language");
        } else if (index == 6) {
            new KetoPhaseDialog().show(getFragmentManager(), "keto_phase");
        } else if (index == 7) {
            new ThemeBottomSheet().show(getSupportFragmentManager(), "theme");
        } else if (index == 8) {
            new KnowHowDialog().show(getSupportFragmentManager(), "know_how");
        } else {
            GetInTouchSheet.newInstance().show(getSupportFragmentManager(), "get_in_touch");
        }
        return true;
    }

    /**
     * The keto phase dialog's choice (-1 when none): it is saved, the category counts follow it,
     * and the lists are read again.
     */
    @Override
    public void onMenuItemSelected(int phase) {
        if (phase == -1) {
            return;
        }
        // Saved first, on the main thread, before the background recount starts.
        GlobalApplication.setKetoPhase(getAppPreferences(this), phase);
        new BackgroundTask() {
            @Override
            protected void doInBackground() {
                // Runs off the main thread; the lists reload only in onPostExecute, after the
                // counts are updated.
                RecipeDatabase.getInstance(HomeActivity.this).updateKetoCounts();
            }

            @Override
            protected void onPostExecute() {
                loadHomeUiData();
            }
        }.execute();
    }

    /**
     * Shows a list adapter's rows in a RecyclerView and hands each tap to the listener.
     */
    private static void showRows(RecyclerView list, BaseAdapter rows, ItemClickListener listener) {
        // Each call replaces the list's layout manager and adapter, so a reload only needs to call
        // this again.
        list.setLayoutManager(new LinearLayoutManager(list.getContext()));
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public int getItemCount() {
                return rows.getCount();
            }

            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                // Never called for an empty adapter, so row 0 always exists; it only makes the
                // BaseAdapter inflate a row, and binding fills the row later.
                View row = rows.getView(0, null, parent);
                // RecyclerView needs its own LayoutParams; full width keeps each row stretched
                // across the list.
                row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                return new RecyclerView.ViewHolder(row) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                // Passing itemView as the convertView lets the BaseAdapter refill the recycled row
                // in place.
                rows.getView(position, holder.itemView, list);
                // The position is read at tap time, not at bind time, so a moved row reports its
                // current index.
                holder.itemView.setOnClickListener(view -> listener.onItemClick(view, holder.getAdapterPosition()));
            }
        });
    }
}
