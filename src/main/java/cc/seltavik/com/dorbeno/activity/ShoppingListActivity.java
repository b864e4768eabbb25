/*
 * Android screen that shows a shopping list in two tabs: one built from recipe ingredients and one
 * from manually added items. Each tab fills a list of group rows and a map from each group to its
 * child items on a BackgroundTask, then passes both to an expandable list adapter. In the recipe
 * tab, items in a group that share an ingredient id are merged: amounts with the same unit are
 * summed, and amounts with different units are multiplied by factors from a cached unit table and
 * labelled in grams. onCreate must finish the access check, which also loads preferences, before
 * any view or ad code runs. The back button counts presses in preferences to decide when an
 * interstitial ad is shown.
 */
package cc.seltavik.com.dorbeno.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.BaseExpandableListAdapter;

import androidx.databinding.DataBindingUtil;

import cc.seltavik.com.dorbeno.application.GlobalApplication;
import cc.seltavik.com.dorbeno.utils.AppUtils;
import cc.seltavik.com.dorbeno.utils.AppGate;
import cc.seltavik.com.dorbeno.utils.AnalyticsTracker;

import com.seltavik.cc.potatoRecipes.R;

import app.ui.BaseActivity;

import ui.adapter.ManualListAdapter;
import ui.adapter.ShoppingListAdapter;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import app.binding.ShoppingListBinding;

import app.model.RecipeIngredient;
import app.model.UnitPrice;

import app.recipes.db.RecipeDatabase;

import tasks.BackgroundTask;

public class ShoppingListActivity extends BaseActivity {

    // ── Binding ────────────────────────────────────────────────────────────────
    private ShoppingListBinding binding;

    // ── State ──────────────────────────────────────────────────────────────────
    private int                   tabIndex           = 1;
    /**
     * Null until loadUnitPrices first runs. After that the same list is reused for every
     * conversion while the activity lives.
     */
    private ArrayList             unitPrices;
    /**
     * Group rows and their children for the recipe tab. loadRecipeList only appends to these, so
     * onRecipesTabClick swaps in empty collections before each reload to avoid duplicated groups.
     */
    private List                  recipeGroups       = new ArrayList();
    private HashMap               recipeChildren     = new HashMap();
    /**
     * Manual-tab counterparts of the recipe collections. They are likewise replaced with empty
     * ones before each reload.
     */
    private List                  manualGroups       = new ArrayList();
    private HashMap               manualChildren     = new HashMap();
    /**
     * Set during a recipe merge that involved an "as required" or "as per taste" unit. It decides
     * whether asRequiredNote is shown, and it is cleared only when the recipe tab is reselected.
     */
    private boolean               hasUnspecifiedAmounts = false;
    /**
     * Raised together with hasUnspecifiedAmounts and consumed when the scan for the current item
     * ends, which appends a "*" to that item's merged amount.
     */
    private boolean               needsAmountRecheck  = false;
    private SharedPreferences     prefs;

    // ── Lifecycle ──────────────────────────────────────────────────────────────

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When checkAccess has already finished the activity, setup stops here, so binding is
        // never created.
        if (checkAccess()) return;
        bindViews();
        setupContent();
    }

    // ── Setup helpers ─────────────────────────────────────────────────────────

    /** Returns true if the activity has been closed and setup should stop. */
    private boolean checkAccess() {
        AppGate.refresh();
        // A state of 0 hands control to AppGate.start and closes this screen before analytics or
        // preferences are touched.
        if (AppGate.state == 0) {
            AppGate.start(this);
            finish();
            return true;
        }
        AnalyticsTracker.getInstance(this).logScreen("Shopping list page");
        // prefs must be assigned before setupContent, which reads it for the ad-free check and the
        // interstitial counter.
        prefs = getAppPreferences(this);
        return false;
    }

    private void bindViews() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_shopping);
    }

    private void setupContent() {
        // The banner is loaded only for users who are not ad-free. Any exception is logged so the
        // toolbar, tabs and list still get set up.
        if (!GlobalApplication.isAdFree(prefs)) {
            try {
                loadBannerAd();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        showInterstitialIfNeeded();

        setToolbarTitle(getString(R.string.shopping_list));

        // The screen opens on the manual tab. Because tabIndex is already 1, tapping the manual
        // tab does nothing until the recipes tab has been chosen.
        tabIndex = 1;
        updateTabColors(tabIndex);
        loadTab(tabIndex);
        setupListeners();
    }

    private void showInterstitialIfNeeded() {
        // The counter is raised by onBackPressed and reset to 0 by finishAfterAd after an ad is
        // shown. A value of 1 or more means the next back press will try to show an ad, so the ad
        // is preloaded here.
        int count = prefs.getInt("sp_shopping_list_interstitial_count", 0);
        if (count >= 1) {
            loadInterstitialAd();
        }
    }

    // ── Tab click handlers ─────────────────────────────────────────────────────

    private void onRecipesTabClick(View view) {
        // Tapping the tab that is already active is ignored. Otherwise the old results are dropped
        // so the new task starts from empty collections.
        if (tabIndex != 0) {
            tabIndex              = 0;
            hasUnspecifiedAmounts = false;
            recipeGroups          = new ArrayList();
            recipeChildren        = new HashMap();
            showLoading();
            updateTabColors(tabIndex);
            loadTab(tabIndex);
        }
    }

    private void onManualTabClick(View view) {
        if (tabIndex != 1) {
            tabIndex     = 1;
            manualGroups   = new ArrayList();
            manualChildren = new HashMap();
            showLoading();
            updateTabColors(tabIndex);
            loadTab(tabIndex);
        }
    }

    // ── Listener setup ─────────────────────────────────────────────────────────

    private void setupListeners() {
        binding.recipesTab.setOnClickListener(view -> onRecipesTabClick(view));
        binding.manualTab.setOnClickListener(view -> onManualTabClick(view));
    }

    // ── Loading indicator ──────────────────────────────────────────────────────

    public void showLoading() {
        binding.loadingView.setVisibility(View.VISIBLE);
        binding.loadingView.setAlpha(1f);
        binding.shoppingList.setAlpha(0.5f);
        // The overlay is hidden after a fixed 100 ms, whether or not the load task has finished.
        // onPostExecute also hides it when the data arrives.
        new Handler().postDelayed(() -> hideLoading(), 100);
    }

    private void hideLoading() {
        // The overlay is changed only while it is visible, but the list's alpha is restored to
        // full in every case.
        if (binding.loadingView != null && binding.loadingView.getVisibility() == View.VISIBLE) {
            binding.loadingView.setAlpha(0f);
            binding.loadingView.setVisibility(View.GONE);
        }
        binding.shoppingList.setAlpha(1f);
    }

    // ── Tab loading ────────────────────────────────────────────────────────────

    public void loadTab(int tab) {
        // Any index other than 0 or 1 starts no task and leaves the list as it is.
        if (tab == 0) {
            new RecipeLoadTask().execute();
        } else if (tab == 1) {
            new ManualLoadTask().execute();
        }
    }

    public void showRecipeList(List groupData, HashMap childData) {
        if (groupData != null && groupData.size() > 0) {
            // The note is shown only when there are groups and at least one merge in this load
            // flagged an unspecified amount.
            if (hasUnspecifiedAmounts) {
                binding.asRequiredNote.setVisibility(View.VISIBLE);
            } else {
                binding.asRequiredNote.setVisibility(View.GONE);
            }
            binding.shoppingList.setVisibility(View.VISIBLE);
            binding.emptyView.setVisibility(View.GONE);

            BaseExpandableListAdapter adapter = new ShoppingListAdapter(this, groupData, childData);
            adapter.notifyDataSetChanged();
            binding.shoppingList.setAdapter(adapter);
            // Every group is expanded once the adapter is set, so all items are visible without
            // tapping.
            for (int i = 0; i < groupData.size(); i++) {
                binding.shoppingList.expandGroup(i);
            }
        } else {
            binding.asRequiredNote.setVisibility(View.GONE);
            binding.shoppingList.setVisibility(View.GONE);
            binding.emptyView.setVisibility(View.VISIBLE);
        }
    }

    public void showManualList(List groupData, HashMap childData) {
        if (groupData != null && groupData.size() > 0) {
            binding.shoppingList.setVisibility(View.VISIBLE);
            binding.emptyView.setVisibility(View.GONE);

            BaseExpandableListAdapter adapter = new ManualListAdapter(this, groupData, childData);
            adapter.notifyDataSetChanged();
            binding.shoppingList.setAdapter(adapter);
            for (int i = 0; i < groupData.size(); i++) {
                binding.shoppingList.expandGroup(i);
            }
        } else {
            binding.shoppingList.setVisibility(View.GONE);
            binding.emptyView.setVisibility(View.VISIBLE);
        }
        // The manual tab never shows the note, even if the recipe tab left it visible.
        binding.asRequiredNote.setVisibility(View.GONE);
    }

    // ── Background tasks ───────────────────────────────────────────────────────

    private class RecipeLoadTask extends BackgroundTask {
        @Override
        protected void doInBackground() {
            // Appends into recipeGroups and recipeChildren, which onPostExecute then hands to
            // showRecipeList.
            loadRecipeList();
        }

        @Override
        protected void onPostExecute() {
            showRecipeList(recipeGroups, recipeChildren);
            binding.loadingView.setVisibility(View.GONE);
        }

        @Override
        protected void onPreExecute() {
            binding.loadingView.setVisibility(View.VISIBLE);
        }
    }

    private class ManualLoadTask extends BackgroundTask {
        @Override
        protected void doInBackground() {
            // Appends into manualGroups and manualChildren, which onPostExecute then hands to
            // showManualList.
            loadManualList();
        }

        @Override
        protected void onPostExecute() {
            showManualList(manualGroups, manualChildren);
            binding.loadingView.setVisibility(View.GONE);
        }

        @Override
        protected void onPreExecute() {
            binding.loadingView.setVisibility(View.VISIBLE);
        }
    }

    // ── Shopping list logic ────────────────────────────────────────────────────
    // Merges duplicate ingredient entries within each group and sums their amounts.

    private void loadRecipeList() {
        List duplicate_list = new ArrayList();

        // Each group's items are fetched by its group id. With no groups, both collections stay
        // empty and showRecipeList shows the empty view.
        List groups = GlobalApplication.getShoppingListDao().getRecipeGroups();
        if (groups.size() > 0) {
            for (int i = 0; i < groups.size(); i++) {
                recipeGroups.add(groups.get(i));
                List children = new ArrayList();
                duplicate_list = GlobalApplication.getShoppingListDao().getRecipeItems(((RecipeIngredient) groups.get(i)).getGroupId());

                // Merging is needed only when there are at least two items. Zero or one item goes
                // to the copy branch, and zero items yields an empty child list.
                if (duplicate_list.size() > 1) {
                    // Entries of the same ingredient are merged into the earlier one;
                    // differing units are converted through the unit price table.
                    DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.ENGLISH);
                    // Keeps at most two decimals and rounds away from zero, so 1.234 becomes
                    // "1.24" and 2.0 becomes "2". English symbols keep the separator a dot, so
                    // Double.valueOf can parse the result again.
                    DecimalFormat df = new DecimalFormat("#.##", symbols);

                    df.setRoundingMode(RoundingMode.UP);

                    int j = 0;
                    // Removals only happen at indexes after j, so advancing j by one always lands
                    // on the next item not yet merged into an earlier one. For example, with items
                    // A, B, A' where A and A' are one ingredient, A' is folded into A and removed,
                    // and j then moves to B.
                    while (j < duplicate_list.size()) {
                        // next is fixed before the inner scan, so the removals made while scanning
                        // do not change where j goes afterwards.
                        int next = j + 1;
                        // Compare item j with every following item; a pair that fails to merge stays apart.
                        for (int k = next; ; k++) {
                            try {
                                // Reaching the end means item j has been compared with every later
                                // item, so its merged result is final and can be copied into
                                // children.
                                if (k >= duplicate_list.size()) {
                                    // Mark a merged amount that involved an unspecified amount.
                                    if (needsAmountRecheck) {
                                        needsAmountRecheck = false;
                                        // An amount of "0" or "0.0" is left unmarked. For example,
                                        // a merged amount of 2.5 becomes "2.5*".
                                        if (!normalizeAmount(((RecipeIngredient) duplicate_list.get(j)).getAmount()).trim().equalsIgnoreCase("0.0") && !normalizeAmount(((RecipeIngredient) duplicate_list.get(j)).getAmount()).trim().equalsIgnoreCase("0")) {
                                            try {
                                                String as_required = df.format(Double.valueOf(normalizeAmount(((RecipeIngredient) duplicate_list.get(j)).getAmount()))) + "*";
                                                ((RecipeIngredient) duplicate_list.get(j)).setAmount(normalizeAmount(as_required));
                                            } catch (NumberFormatException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }
                                    // A new RecipeIngredient is added with title-cased ingredient
                                    // and recipe names and a normalized amount. The rest of item
                                    // j's fields are copied unchanged.
                                    children.add(new RecipeIngredient(((RecipeIngredient) duplicate_list.get(j)).getIngredientId(), AppUtils.toTitleCase(((RecipeIngredient) duplicate_list.get(j)).getIngredientName()), ((RecipeIngredient) duplicate_list.get(j)).getRecipeId(), AppUtils.toTitleCase(((RecipeIngredient) duplicate_list.get(j)).getRecipeName()), normalizeAmount(((RecipeIngredient) duplicate_list.get(j)).getAmount()), ((RecipeIngredient) duplicate_list.get(j)).getStatus(), ((RecipeIngredient) duplicate_list.get(j)).getUnit(), ((RecipeIngredient) duplicate_list.get(j)).getCategory(), ((RecipeIngredient) duplicate_list.get(j)).getGroupId(), ((RecipeIngredient) duplicate_list.get(j)).getDescription()));
                                    break;
                                }

                                // Only entries of the same ingredient are merged.
                                if (((RecipeIngredient) duplicate_list.get(j)).getIngredientId() != ((RecipeIngredient) duplicate_list.get(k)).getIngredientId()) {
                                    continue;
                                }

                                String tempamount;

                                // Same unit.
                                if (((RecipeIngredient) duplicate_list.get(j)).getUnit().equalsIgnoreCase(((RecipeIngredient) duplicate_list.get(k)).getUnit())) {
                                    // With equal status, the normalized amounts are summed. For
                                    // example, "1,5" and "2" give 3.5, which is stored as "3.5".
                                    // When only one status is 1, the other item's amount is kept
                                    // and j ends with status 0.
                                    if (((RecipeIngredient) duplicate_list.get(j)).getStatus() == ((RecipeIngredient) duplicate_list.get(k)).getStatus()) {
                                        // Same status → sum raw quantities.
                                        tempamount = String.valueOf(Double.parseDouble(normalizeAmount(((RecipeIngredient) duplicate_list.get(j)).getAmount())) + Double.parseDouble(normalizeAmount(((RecipeIngredient) duplicate_list.get(k)).getAmount())));
                                    } else if (((RecipeIngredient) duplicate_list.get(j)).getStatus() == 1 && ((RecipeIngredient) duplicate_list.get(k)).getStatus() != 1) {
                                        // First item has status 1; take the second's amount.
                                        tempamount = normalizeAmount(((RecipeIngredient) duplicate_list.get(k)).getAmount());
                                        ((RecipeIngredient) duplicate_list.get(j)).setStatus(0);
                                    } else if (((RecipeIngredient) duplicate_list.get(j)).getStatus() != 1 && ((RecipeIngredient) duplicate_list.get(k)).getStatus() == 1) {
                                        // Second item has status 1; keep the first's amount.
                                        tempamount = normalizeAmount(((RecipeIngredient) duplicate_list.get(j)).getAmount());
                                    } else {
                                        // This case covers statuses that differ when neither is 1.
                                        // It leaves j with a null amount.
                                        tempamount = null;
                                    }
                                    ((RecipeIngredient) duplicate_list.get(j)).setAmount(tempamount == null ? null : df.format(Double.valueOf(normalizeAmount(tempamount))));
                                    // k's item has been folded into j, so it is dropped. The
                                    // decrement plus the loop's k++ makes the next pass look at
                                    // the item that slid into index k.
                                    duplicate_list.remove(k);
                                    k--; // step back after removal to stay at the same index
                                    continue;
                                }

                                // Units differ. With differing status, j takes the amount of
                                // whichever item is not status 1, and it takes that item's unit
                                // too when j was the status-1 item.
                                if (((RecipeIngredient) duplicate_list.get(j)).getStatus() != ((RecipeIngredient) duplicate_list.get(k)).getStatus()) {
                                    // Different units and different status.
                                    if (((RecipeIngredient) duplicate_list.get(j)).getStatus() == 1 && ((RecipeIngredient) duplicate_list.get(k)).getStatus() != 1) {
                                        // First item has status 1; take the second's amount and unit.
                                        tempamount = normalizeAmount(((RecipeIngredient) duplicate_list.get(k)).getAmount());
                                        ((RecipeIngredient) duplicate_list.get(j)).setStatus(0);
                                        ((RecipeIngredient) duplicate_list.get(j)).setUnit(((RecipeIngredient) duplicate_list.get(k)).getUnit());
                                        ((RecipeIngredient) duplicate_list.get(j)).setStatus(0);
                                    } else if (((RecipeIngredient) duplicate_list.get(j)).getStatus() != 1 && ((RecipeIngredient) duplicate_list.get(k)).getStatus() == 1) {
                                        // Second item has status 1; keep the first as-is.
                                        tempamount = normalizeAmount(((RecipeIngredient) duplicate_list.get(j)).getAmount());
                                    } else {
                                        tempamount = null;
                                    }
                                } else {
                                    // Different units, same status → convert and sum.
                                    String amtJ = "" + getUnitPrice((RecipeIngredient) duplicate_list.get(j));
                                    String amtK = "" + getUnitPrice((RecipeIngredient) duplicate_list.get(k));

                                    try {
                                        // An unparsable amount skips this pair without removing k,
                                        // so both items stay in the list.
                                        tempamount = String.valueOf((Double.parseDouble(normalizeAmount(((RecipeIngredient) duplicate_list.get(j)).getAmount())) * Double.parseDouble(normalizeAmount(amtJ))) + (Double.parseDouble(normalizeAmount(((RecipeIngredient) duplicate_list.get(k)).getAmount())) * Double.parseDouble(normalizeAmount(amtK))));
                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                        continue;
                                    }

                                    // The converted sum is rounded up to two decimals, in the same
                                    // way as the same-unit sums.
                                    if (tempamount != null)
                                        tempamount = normalizeAmount(df.format(Double.valueOf(tempamount)));

                                    // A descriptive first unit ("as required" / "as per taste")
                                    // is passed on to the second item.
                                    if (((RecipeIngredient) duplicate_list.get(j)).getUnit().equalsIgnoreCase("as required") || ((RecipeIngredient) duplicate_list.get(j)).getUnit().equalsIgnoreCase(getString(R.string.as_required_unit)) || ((RecipeIngredient) duplicate_list.get(j)).getUnit().equalsIgnoreCase("as per taste")) {
                                        ((RecipeIngredient) duplicate_list.get(k)).setUnit(getString(R.string.as_required_unit));
                                    }

                                    // A non-zero converted amount is expressed in grams.
                                    if (!(tempamount.trim().equalsIgnoreCase("0.0") || tempamount.trim().equalsIgnoreCase("0"))) {
                                        ((RecipeIngredient) duplicate_list.get(j)).setUnit("g");
                                    }
                                }

                                // Flag when either ingredient has an unspecified amount.
                                if ((((RecipeIngredient) duplicate_list.get(j)).getUnit().equalsIgnoreCase("as required") || ((RecipeIngredient) duplicate_list.get(j)).getUnit().equalsIgnoreCase(getString(R.string.as_required_unit)) || ((RecipeIngredient) duplicate_list.get(k)).getUnit().equalsIgnoreCase("as required") || ((RecipeIngredient) duplicate_list.get(k)).getUnit().equalsIgnoreCase(getString(R.string.as_required_unit)) || ((RecipeIngredient) duplicate_list.get(j)).getUnit().equalsIgnoreCase("as per taste") || ((RecipeIngredient) duplicate_list.get(k)).getUnit().equalsIgnoreCase("as per taste")) && tempamount != null && !tempamount.trim().equalsIgnoreCase("0.0")) {
                                    // Raised only when either unit is descriptive and the merged
                                    // amount is present and not "0.0".
                                    hasUnspecifiedAmounts = true;
                                    needsAmountRecheck    = true;
                                }
                                ((RecipeIngredient) duplicate_list.get(j)).setAmount(tempamount == null ? null : df.format(Double.valueOf(normalizeAmount(tempamount))));
                                // As in the same-unit branch, k's item is removed and k steps back
                                // so the next item is not skipped.
                                duplicate_list.remove(k);
                                k--; // step back after removal
                            } catch (Exception e) {
                                e.printStackTrace();
                                // An exception leaves this pair unmerged and the scan goes on to
                                // the next k. The scan for j ends only once k has passed the end.
                                if (k >= duplicate_list.size()) break;
                            }
                        }
                        // j moves to the item after it. Every item between j and next that was
                        // merged has already been removed.
                        j = next;
                    }
                    // Children are keyed by the group object itself, so the adapter looks them up
                    // with the same instances held in recipeGroups.
                    recipeChildren.put((RecipeIngredient) groups.get(i), children);
                } else {
                    // Only one ingredient for this group — no merging needed.
                    Iterator it = duplicate_list.iterator();
                    while (it.hasNext()) {
                        RecipeIngredient item = (RecipeIngredient) it.next();
                        children.add(new RecipeIngredient(item.getIngredientId(), AppUtils.toTitleCase(item.getIngredientName()), item.getRecipeId(), AppUtils.toTitleCase(item.getRecipeName()), normalizeAmount(item.getAmount()), item.getStatus(), item.getUnit(), item.getCategory(), item.getGroupId(), item.getDescription()));
                    }
                    recipeChildren.put((RecipeIngredient) groups.get(i), children);
                }
            }
        }
    }

    /**
     * Returns the factor of the first table row whose unit matches the ingredient's unit, ignoring
     * case, or 0.0 when no row matches.
     */
    private float getUnitPrice(RecipeIngredient target_ingredient) {
        float price = 0.0f;
        Iterator it = loadUnitPrices().iterator();
        while (it.hasNext()) {
            UnitPrice unitprice = (UnitPrice) it.next();
            if (unitprice.getUnit().equalsIgnoreCase(target_ingredient.getUnit())) {
                price = unitprice.getPrice();
                break;
            }
        }
        return price;
    }

    /**
     * Manual items are not merged. They are fetched by the group's ingredient id, rather than a
     * group id, and copied with title-cased names and normalized amounts.
     */
    private void loadManualList() {
        List groups = GlobalApplication.getShoppingListDao().getManualGroups();
        if (groups.size() > 0) {
            for (int i = 0; i < groups.size(); i++) {
                manualGroups.add(groups.get(i));
                ArrayList<RecipeIngredient> children = new ArrayList();
                for (RecipeIngredient item : (List<RecipeIngredient>) GlobalApplication.getShoppingListDao().getManualItems(((RecipeIngredient) groups.get(i)).getIngredientId()))
                    children.add(new RecipeIngredient(item.getIngredientId(), AppUtils.toTitleCase(item.getIngredientName()), item.getRecipeId(), AppUtils.toTitleCase(item.getRecipeName()), normalizeAmount(item.getAmount()), item.getStatus(), item.getUnit()));
                manualChildren.put((RecipeIngredient) groups.get(i), children);
            }
        }
    }

    /** Normalises a decimal string: trims whitespace, replaces comma with dot; null for null or blank input. */
    private String normalizeAmount(String rawAmount) {
        String normalized = null;
        if (rawAmount != null) {
            try {
                if (!rawAmount.trim().equalsIgnoreCase("")) {
                    // Swapping commas for dots lets Double.parseDouble read amounts such as "1,5",
                    // which becomes "1.5".
                    normalized = rawAmount.trim().replace(",", ".");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return normalized;
    }

    private ArrayList loadUnitPrices() {
        // The table is read from the database only on first use, and later calls during the same
        // merge reuse it.
        if (unitPrices == null) {
            unitPrices = RecipeDatabase.getInstance(this).getUnitsWithGramEquivalent();
        }
        return unitPrices;
    }

    // ── Tab indicator views ────────────────────────────────────────────────────

    private void updateTabColors(int index) {
        // Only indexes 0 and 1 change the look of the tabs. The active tab gets the dark title
        // colour and its indicator, and the other tab turns gray.
        if (index == 0) {
            binding.recipesTabIndicator.setVisibility(View.VISIBLE);
            binding.manualTabIndicator.setVisibility(View.GONE);
            binding.recipesTabTitle.setTextColor(getResources().getColor(R.color.text_color_black_white));
            binding.manualTabTitle.setTextColor(getResources().getColor(R.color.subtitle_color_gray));
        } else if (index == 1) {
            binding.recipesTabIndicator.setVisibility(View.GONE);
            binding.manualTabIndicator.setVisibility(View.VISIBLE);
            binding.manualTabTitle.setTextColor(getResources().getColor(R.color.text_color_black_white));
            binding.recipesTabTitle.setTextColor(getResources().getColor(R.color.subtitle_color_gray));
        }
    }

    // ── Back navigation ────────────────────────────────────────────────────────

    /** Called by the interstitial ad callback on back-press. */
    private void finishAfterAd(boolean wasShown) {
        // The counter is reset only when the ad was actually shown. Otherwise it stays at 1 or
        // more, so the next back press tries again. Either way the screen then closes.
        if (wasShown) {
            prefs.edit().putInt("sp_shopping_list_interstitial_count", 0).apply();
        }
        super.onBackPressed();
    }

    @Override
    public void onBackPressed() {
        if (!GlobalApplication.isAdFree(prefs)) {
            // A back press with a count of 0 raises it to 1 and closes the screen without an ad. A
            // later press with a count of 1 or more shows the interstitial first and closes
            // through finishAfterAd.
            int count = prefs.getInt("sp_shopping_list_interstitial_count", 0);
            if (count >= 1) {
                showInterstitialAd(this::finishAfterAd);
            } else {
                prefs.edit().putInt("sp_shopping_list_interstitial_count", count + 1).apply();
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }
}
