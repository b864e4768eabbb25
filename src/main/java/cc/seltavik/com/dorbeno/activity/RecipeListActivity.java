/*
 * Builds a recipe grid for whichever source the caller packs into the intent, and falls back to an
 * all-recipes filter when none is given. onCreate checks the AppGate, wires the views and calls
 * loadRecipes. loadRecipes asks queryRecipes for rows and hands them to a new RecipeGridAdapter,
 * with this activity as its listener. The same load runs again on onRestart and, for the
 * favourites source only, after onDataChanged, so the grid follows changes made elsewhere. Taps
 * come back through onRecipeImageClick, which maps a position either to the recipes list or to the
 * trailing contribute tile.
 */
package cc.seltavik.com.dorbeno.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.sqlite.db.SimpleSQLiteQuery;

import java.util.ArrayList;
import java.util.List;

import app.callbacks.RecipeEventListener;
import app.recipes.db.RecipeDatabase;
import app.store.RecipeDao;
import app.ui.BaseActivity;
import cc.seltavik.com.dorbeno.application.GlobalApplication;
import cc.seltavik.com.dorbeno.dto.RecipeFrom;
import cc.seltavik.com.dorbeno.utils.AppGate;
import cc.seltavik.com.dorbeno.utils.AppUtils;
import cc.seltavik.com.dorbeno.utils.UserUtils;
import com.seltavik.cc.potatoRecipes.R;
import ui.adapter.RecipeGridAdapter;

/**
 * A grid of recipes (RecipeGridAdapter) from the source that its caller hands in as
 * recipe_from_parcelable: a category's or an appliance's filter, the favourites ("EduBank"), a menu
 * plan's recipe ids, or recipes with an ingredient. The recipes are those of the app's own
 * database (RecipeDao), with their favourite marks; a tap opens the recipe's detail.
 */
public class RecipeListActivity extends BaseActivity implements RecipeEventListener {

    RecipeFrom recipeFrom;
    /**
     * Replaced, not cleared, on every load. The adapter and RecipeDetailActivity.open receive this
     * same list, so adapter positions index straight into it.
     */
    ArrayList recipes = new ArrayList();
    RecyclerView recyclerView;
    private TextView emptyView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppGate.refresh();
        // State 0 means the launcher has not prepared the data yet; returning before
        // setContentView leaves no views half set up.
        if (AppGate.state == 0) {
            AppGate.start(this);
            finish();
            return;
        }
        setContentView(R.layout.recipe_list);
        Bundle extras = getIntent().getExtras();
        recipeFrom = extras == null ? null : extras.getParcelable("recipe_from_parcelable");
        // A missing intent extra still lists recipes: the default source matches neither named
        // branch of queryRecipes, so it goes through the id filter.
        if (recipeFrom == null) {
            recipeFrom = new RecipeFrom.Builder("AllRecipes").build();
        }
        setupToolbar(extras == null ? null : extras.getString("title"), true, null, (Toolbar) findViewById(R.id.toolbar));
        emptyView = findViewById(R.id.empty_view);
        recyclerView = findViewById(R.id.recipe_recycler_view);
        // The column count is a resource, so it can differ by screen configuration.
        recyclerView.setLayoutManager(new GridLayoutManager(this, getResources().getInteger(R.integer.recipe_list_grid_items_row)));
        loadRecipes();
        loadBannerAd();
    }

    /**
     * The favourites and the any-value query of "Cook With" run on the app's recipe table. A
     * filter runs on the recipe database, which holds every tag column (cuisine, season ...), and
     * the rows of its recipes, with their favourite marks, come from the app's recipe table.
     */
    List queryRecipes() {
        RecipeDatabase database = RecipeDatabase.getInstance(this);
        RecipeDao dao = GlobalApplication.getRecipeDao();
        String source = recipeFrom.getSource();
        if ("EduBank".equalsIgnoreCase(source)) {
            return dao.queryRecipes(new SimpleSQLiteQuery(database.buildFavoriteQuery(null, false)));
        }
        if ("Cook With".equalsIgnoreCase(source)) {
            return dao.queryRecipes(new SimpleSQLiteQuery(database.buildRecipeQuery(recipeFrom, null, false)));
        }
        // limit -1 is no limit in SQLite.
        ArrayList<Integer> ids = database.getFilteredRecipeIds(recipeFrom, -1);
        // With no matching ids, the empty id list itself is returned as the empty result, so no
        // query with an empty id set is built.
        return ids.isEmpty() ? ids : dao.queryRecipes(new SimpleSQLiteQuery(database.getRecipeByIdsQuery(ids)));
    }

    void loadRecipes() {
        recipes = new ArrayList(queryRecipes());
        // Set on every load, so the empty view also hides again when a later load finds recipes.
        emptyView.setVisibility(recipes.isEmpty() ? View.VISIBLE : View.GONE);
        // The contribute tile follows the recipes.
        recyclerView.setAdapter(new RecipeGridAdapter(this, recipes, GlobalApplication.isPremiumUser(getAppPreferences(this)), false, this));
    }

    /**
     * Favourite counts are those of the signed-in users on the server, shown to a signed-in user.
     */
    public boolean isFavouritesEnabled() {
        return isFirebaseLogin();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // A favourite may have changed on a recipe's detail.
        loadRecipes();
    }

    /**
     * Called on the adapter's worker thread once a favourite is stored: the favourites list drops
     * a recipe that is no longer a favourite.
     */
    @Override
    public void onDataChanged() {
        if ("EduBank".equalsIgnoreCase(recipeFrom.getSource())) {
            // The grid and empty view are views, so the reload is posted to the UI thread. Other
            // sources keep their list, as a changed favourite mark does not change which recipes
            // they hold.
            runOnUiThread(this::loadRecipes);
        }
    }

    /**
     * Opens the detail of the tapped recipe, which can step through the whole list; the tile
     * after the recipes opens the contribute form, unless a signed-in user is not allowed to.
     */
    @Override
    public void onRecipeImageClick(View view, int position) {
        // Any position past the last recipe is the contribute tile; for example, with 12 recipes
        // the tile is position 12.
        if (position >= recipes.size()) {
            // A user with no id always reaches the form; a signed-in user reaches it only when
            // AppUtils.isUserAllowed agrees.
            if (UserUtils.getCurrentUserId() == null || AppUtils.isUserAllowed(this, null)) {
                startActivity(new Intent(this, ContributeActivity.class));
            }
            return;
        }
        RecipeDetailActivity.open(this, recipes, position);
    }
}
