/*
 * Binds a list of Recipe objects to grid cards in a RecyclerView, with one extra trailing
 * "contribute" tile counted whenever contributeTileVisible is false. The constructor reads access
 * flags, card size and the appliance catalogue once, and bindItem uses them for every card it
 * fills. Clicks on a card are forwarded to toggleFavourite, toggleAppliances or
 * listener.onRecipeImageClick. toggleFavourite changes the Recipe in place, redraws the card,
 * notifies ChannelApi and the host activity, then stores the new state on a worker thread that
 * ends by calling listener.onDataChanged. The context must be a RecipeListActivity, and a
 * BaseActivity for favouriting, because both casts are made unchecked.
 */
package ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import callbacks.Callback;
import callbacks.LoginCallback;
import app.callbacks.RecipeEventListener;
import androidx.appcompat.content.res.AppCompatResources;
import app.model.ApplianceInfo;
import app.model.ApplianceItem;
import app.model.Recipe;
import app.recipes.db.RecipeDatabase;
import app.ui.BaseActivity;

import cc.seltavik.com.dorbeno.activity.RecipeListActivity;
import cc.seltavik.com.dorbeno.application.GlobalApplication;
import cc.seltavik.com.dorbeno.dto.RecipeFrom;
import cc.seltavik.com.dorbeno.utils.AnalyticsTracker;
import cc.seltavik.com.dorbeno.utils.ChannelApi;
import cc.seltavik.com.dorbeno.utils.AppUtils;

import com.seltavik.cc.potatoRecipes.R;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Uses raw types: recipes is cast to Recipe and applianceList to ApplianceItem wherever they are
 * read.
 */
public class RecipeGridAdapter extends RecyclerView.Adapter {

    private final Context context;
    /**
     * Held by reference, so the caller's later edits show on the next bind. A null entry is drawn
     * as a card with only the default image.
     */
    private final ArrayList recipes;
    private final RecipeEventListener listener;
    private final boolean isSubscribed;
    private final SharedPreferences preferences;
    /**
     * All three are computed once in the constructor, so an unlock or purchase made later only
     * takes effect in a newly built adapter.
     */
    private final boolean hasPremiumAccess, unlockExpired, recipeLocked;
    private final String pictureCreditText;
    private final boolean isFavouritesEnabled;
    /**
     * One shared instance is set on every card, so all cards get the same height and margins.
     */
    private TableRow.LayoutParams itemLayoutParams;
    /**
     * Despite its name, false is the state in which getItemCount adds the extra tile.
     */
    private boolean contributeTileVisible;
    /**
     * Maps recipe id to the adapter position it was last bound at. Only bound cards are recorded,
     * and a repeated id keeps its latest position.
     */
    private final Map recipePositions;

    /**
     * Its order, not the order in a recipe's string, decides which three appliance icons
     * bindAppliances picks.
     */
    private final ArrayList applianceList;
    private final String packageName;

    public RecipeGridAdapter(Context context, ArrayList recipes, boolean isSubscribed, boolean isContributeTileVisible, RecipeEventListener listener) {
        this.context = context;
        this.recipes = recipes;
        this.isSubscribed = isSubscribed;
        this.contributeTileVisible = isContributeTileVisible;
        this.listener = listener;
        preferences = GlobalApplication.getPreferences(context);
        hasPremiumAccess = GlobalApplication.isPremiumUser(preferences);
        // A missing key reads as 0, so any current time exceeds it and the unlock counts as
        // expired.
        unlockExpired = System.currentTimeMillis() > preferences.getLong("recipes_unlocked_till_time", 0);
        recipeLocked = context.getResources().getBoolean(R.bool.recipeEnable30_70);
        pictureCreditText = context.getResources().getString(R.string.picture_credit) + ": " + context.getResources().getString(R.string.edutainment_ventures);
        // Read once here, while toggleFavourite asks the activity again on each toggle.
        isFavouritesEnabled = ((RecipeListActivity)context).isFavouritesEnabled();
        itemLayoutParams = createItemLayoutParams();
        recipePositions = new HashMap();
        packageName = context.getPackageName();
        RecipeDatabase dataHandler = RecipeDatabase.getInstance(context);
        // Runs a database query on the thread that builds the adapter.
        applianceList = dataHandler.getFilterItemsWithCount("appliance", 0);
    }

    // Adds or removes the recipe at the given position from the favourites and syncs the change.
    private void toggleFavourite(int index, RecipeViewHolder holder) {
        // index is the position captured when the card was bound. A null entry makes the whole
        // toggle do nothing.
        Recipe recipe = (Recipe) recipes.get(index);
        if (recipe != null) {

            boolean favouriteAdded;
            // Removal runs in this order: the local flag, then the card background,
            // ChannelApi.removeFavourite, the activity's count of -1, and a snackbar.
            if (recipe.isFavorite()) {
                recipe.setFavorite(false);

                if (((RecipeListActivity)context).isFavouritesEnabled()) {
                    recipe.setOnlineFavourite(false);
                }
                holder.edubankLayout.setBackground(AppCompatResources.getDrawable(context, R.drawable.edubank_layout_unselected_bg));
                ChannelApi.removeFavourite(recipe.getId());

                ((BaseActivity)context).updateFavouriteState(recipe.getId(), -1);
                final Snackbar snackbar = Snackbar.make(holder.edubankIcon, R.string.successfully_removed_from_favourites, Snackbar.LENGTH_LONG);
                snackbar.show();
                favouriteAdded = false;
            }
            else {
                // The first favourite offers a sign-in.
                if (preferences.getBoolean("first_item_favorited", true)) {
                    String msg = context.getString(R.string.sign_in_msg_edubank);
                    String skipText = context.getString(R.string.skip_button_text);
                    ((BaseActivity)context).showLoginDialog(true, msg, skipText, true, true, false, new LoginCallback() {
                        @Override
                        public void start() {

                        }

                        @Override
                        public void onSuccess() {
                            // Only a successful sign-in is logged; the other callbacks do nothing.
                            AnalyticsTracker.getInstance(context).logEvent("login_behaviour", "Firebase login", "from edubank");
                        }

                        @Override
                        public void onProgress(int step, int result) {

                        }

                        @Override
                        public void onFailure() {

                        }
                    });
                    // Cleared right after the dialog is shown, not after sign-in, so a skipped or
                    // failed sign-in is never offered again.
                    preferences.edit().putBoolean("first_item_favorited", false).apply();
                }
                recipe.setFavorite(true);

                if (((RecipeListActivity)context).isFavouritesEnabled()) {
                    recipe.setOnlineFavourite(true);
                }
                holder.edubankLayout.setBackground(AppCompatResources.getDrawable(context, R.drawable.edubank_layout_selected_bg));
                // The recipe object itself is passed, after its flags were already set to the
                // favourite state.
                ChannelApi.addFavourite(recipe, context.getString(R.string.app_name));
                ((BaseActivity)context).updateFavouriteState(recipe.getId(), +1);
                Snackbar snackbar = Snackbar.make(holder.edubankIcon, R.string.successfully_added_to_favourites, Snackbar.LENGTH_LONG)
                        .setAction(R.string.open_favourites, this::openFavourites);
                snackbar.show();
                favouriteAdded = true;

                AnalyticsTracker.getInstance(context).logEvent("Edubank added");
            }
            // The count is changed by one locally, whatever the server later says. Removing from a
            // count of 0 leaves -1.
            if (favouriteAdded) {

                recipe.setFavouriteCount(recipe.getFavouriteCount()+1);
            }
            else {
                recipe.setFavouriteCount(recipe.getFavouriteCount() - 1);
            }
            if (((RecipeListActivity)context).isFavouritesEnabled()) {
                if (recipe.getFavouriteCount() > 0) {
                    holder.edubankCounter.setVisibility(View.VISIBLE);
                }
                else {
                    holder.edubankCounter.setVisibility(View.GONE);
                }
            }
            else {
                holder.edubankCounter.setVisibility(View.GONE);
            }
            // A negative count is shown as "0", so the -1 above displays as "0" instead of a minus
            // value.
            holder.edubankCounter.setText((recipe.getFavouriteCount() >= 0 ? AppUtils.formatCompactNumber(recipe.getFavouriteCount()) : "0"));

            // Both callbacks are empty, so a failed server update leaves the local change in
            // place.
            ChannelApi.updateFavouriteOnServer(recipe.getId(), favouriteAdded, new Callback() {
                @Override
                public void onSuccess() {

                }

                @Override
                public void onFailure(Exception e) {

                }
            });
            // A new single-thread executor is made for each toggle and shut down once its task ends.
            // updateRecipeCounter, and with it listener.onDataChanged, runs on that worker thread
            // rather than the main thread.
            ExecutorService executor = Executors.newSingleThreadExecutor();
            // The lambda captures recipe after isFavorite was flipped, so the DAO stores the new
            // state.
            executor.execute(()-> updateRecipeCounter(recipe));
            executor.shutdown();
        }
    }

    /**
     * Sets the itemLayoutParams field itself as well as returning it.
     */
    private TableRow.LayoutParams createItemLayoutParams() {
        int width = AppUtils.getScaledWidth120((Activity) context, context.getResources().getInteger(R.integer.recipe_list_grid_items_row));
        // The scaled value becomes the height; the width fills the parent.
        itemLayoutParams = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, width);
        // The same margin is applied on all four sides.
        int margin = (int) context.getResources().getDimension(R.dimen.margin_20_and_5);
        itemLayoutParams.setMargins(margin, margin, margin, margin);
        return itemLayoutParams;
    }

    /**
     * The view parameter only fits the shape of a click-listener method reference. Result code 2
     * is set on the current activity after the new one is started.
     */
    private void openFavourites(View view) {
        Intent intent = new Intent(context, RecipeListActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("recipe_from_parcelable",
                new RecipeFrom.Builder("EduBank").build());
        bundle.putString("title", context.getString(R.string.edubank));
        bundle.putBoolean("fromFavorites", true);
        intent.putExtras(bundle);
        context.startActivity(intent);
        ((Activity) context).setResult(2);
    }

    /**
     * Runs on the executor thread from toggleFavourite, so listener.onDataChanged is also called
     * off the main thread.
     */
    private void updateRecipeCounter(Recipe recipe) {
        // Stores the recipe's current favourite flag and its version.
        GlobalApplication.getRecipeDao().updateFavourite(recipe.getId(), recipe.isFavorite(), recipe.getVersion());
        listener.onDataChanged();
    }

    /**
     * Returns the live map, which later binds keep changing.
     */
    public Map getRecipePositions() {
        return recipePositions;
    }

    public void bindItem(RecipeViewHolder holder, int position) {
        // The extra last item is the "contribute" tile.
        if (position == getItemCount()-1 && !contributeTileVisible) {
            // The contribute tile only gets its text. Its holder comes from the contribute layout,
            // where views missing from that layout are null.
            holder.nameText.setText(context.getResources().getString(R.string.contribute_add_text));
        } else {
            // When contributeTileVisible is true, no position is treated as the tile, so this
            // branch covers every position below recipes.size().
            Recipe recipe = (Recipe) recipes.get(position);

            if (recipe != null) {
                // The image name is added to a fixed remote base path.
                AppUtils.loadLocalOrRemoteImage(context, "https://storage.googleapis.com/recipe_assets/", recipe.getImage(), holder.recipeImage, false);
                String ratingValue;
                // A rating that cannot be parsed is replaced by AppUtils.randomInRange(4, 5). The
                // shown value can therefore change between binds.
                try {
                    float ratingNumber = Float.parseFloat(recipe.getRating());
                    // The parsed float is shown in its Java form, so "4" shows as "4.0" and "4.5"
                    // stays "4.5".
                    ratingValue = "" + ratingNumber;
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    ratingValue = String.valueOf(AppUtils.randomInRange(4, 5));
                }
                holder.ratingText.setText(ratingValue);
                holder.nameText.setText(recipe.getName());
                holder.pictureCreditText.setText(pictureCreditText);
                // Both start as a single space, so a blank or failed calorie value shows a space.
                String calorieLabel = " ";
                String calorieValue = " ";
                try {
                    calorieValue = AppUtils.formatRating(recipe.getCalories());
                    if (calorieValue != null && calorieValue.trim().length() != 0) {
                        // For example, a formatted value of "250" becomes "250" plus a space and
                        // the calorie suffix string.
                        calorieLabel = calorieValue + " " + context.getString(R.string.calorie_text_sort);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // If formatRating threw, calorieValue is still " ", so the label shows a
                    // space.
                    calorieLabel = calorieValue;
                }
                holder.calorieText.setText(calorieLabel);

                // Any non-null video URL shows the play layout, even an empty one.
                holder.prepVideoLayout.setVisibility(recipe.getVideoUrl() != null ?
                        View.VISIBLE : View.GONE);
                int iconId = recipe.isFavorite() ? R.drawable.edubank_layout_selected_bg : R.drawable.edubank_layout_unselected_bg;

                holder.edubankLayout.setBackground(AppCompatResources.getDrawable(context, iconId));
                // Uses the flag cached at construction.
                if (isFavouritesEnabled) {
                    if (recipe.getFavouriteCount() > 0) {
                        holder.edubankCounter.setVisibility(View.VISIBLE);
                        holder.edubankCounter.setText(AppUtils.formatCompactNumber(recipe.getFavouriteCount()));
                    }
                    else {
                        holder.edubankCounter.setText("");
                        holder.edubankCounter.setVisibility(View.GONE);
                    }
                    // The view count layout becomes INVISIBLE and keeps its space, while the
                    // favourite counter becomes GONE and frees it.
                    if (recipe.getViewCount() > 0) {
                        holder.viewCountLayout.setVisibility(View.VISIBLE);
                        holder.viewCountText.setText(AppUtils.formatCompactNumber(recipe.getViewCount()));
                    }
                    else {
                        holder.viewCountLayout.setVisibility(View.INVISIBLE);
                        holder.viewCountText.setText("");
                    }

                }
                else {
                    holder.edubankCounter.setText("");
                    holder.edubankCounter.setVisibility(View.GONE);
                    holder.viewCountText.setText("");
                    holder.viewCountLayout.setVisibility(View.INVISIBLE);
                }
                // A tap anywhere on the favourite layout is forwarded to the icon's own click.
                holder.edubankLayout.setOnClickListener(view -> clickEdubankIcon(holder, view));

                // Listeners are set again on every bind, so a recycled holder always toggles the
                // position it was last bound to.
                holder.edubankIcon.setOnClickListener(view -> onFavouriteClick(position, holder, view));

                // Favouriting is disabled only for locked recipes of users without access.
                holder.edubankIcon.setEnabled((hasPremiumAccess || isSubscribed || !unlockExpired || !recipeLocked || recipe.isPaid()) );

                // Recorded on every bind, so the map follows whatever was drawn last.
                recipePositions.put(recipe.getId(), position);
                bindAppliances(holder, recipe.getAppliance());
            } else {
                // A null entry only gets the default image; the click listener is still set below.
                holder.recipeImage.setImageResource(R.drawable.default_image);
            }
        }
        // The contribute layout may have no card view, hence the null check.
        if (holder.cardView != null)
            holder.cardView.setLayoutParams(itemLayoutParams);

        // The contribute tile also reports through onRecipeImageClick, with position
        // recipes.size() when it is counted.
        holder.itemView.setOnClickListener(view -> onRecipeClick(holder, position, view));
    }

    @Override
    public RecipeViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Only the two types from getItemViewType are mapped to layouts.
        int resource = 0;
        switch (viewType) {
            case 0:
                resource = R.layout.one_item_recipe_list_new;
                break;
            case 1:
                resource = R.layout.one_item_contribute_image;
                break;
        }
        // Inflating with a null parent drops the layout root's own layout params, and bindItem
        // sets card params explicitly.
        return new RecipeViewHolder(LayoutInflater.from(context).inflate(resource, null, false), viewType);
    }

    /**
     * Changes getItemCount, so the caller must notify the adapter of the change itself.
     */
    public void setContributeTileVisible(boolean contributeTileVisible) {
        this.contributeTileVisible = contributeTileVisible;
    }

    @Override
    public int getItemCount() {
        // With 10 recipes and the flag false there are 11 items, and position 10 is the tile; with
        // the flag true there are 10.
        return contributeTileVisible ? recipes.size() : recipes.size() + 1;
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions and are not stable across list changes.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Position recipes.size() is reached only when the extra tile is counted, which matches
        // the check in bindItem.
        if (position == recipes.size()) {
            return 1;
        } else {
            return 0;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        bindItem((RecipeViewHolder) viewHolder, position);
    }

    /**
     * Tapping the outer appliance row forwards to the inner row, which then calls
     * toggleAppliances.
     */
    private static void clickApplianceLayout(RecipeViewHolder holder, View view) {
        holder.applianceInnerLayout.performClick();
    }

    private void onApplianceRowClick(RecipeViewHolder holder, View view) {
        toggleAppliances(holder);
    }

    private void onApplianceExpandClick(RecipeViewHolder holder, View view) {
        toggleAppliances(holder);
    }

    /**
     * Forwards to the favourite icon's listener, which calls onFavouriteClick.
     */
    private static void clickEdubankIcon(RecipeViewHolder holder, View view) {
        holder.edubankIcon.performClick();
    }

    private void onFavouriteClick(int position, RecipeViewHolder holder, View view) {
        toggleFavourite(position, holder);
    }

    /**
     * Hands the image view with the position so the listener can open the recipe.
     */
    private void onRecipeClick(RecipeViewHolder holder, int position, View view) {
        listener.onRecipeImageClick(holder.recipeImage, position);
    }

    // Shows up to three icons of the appliances named in the comma separated list.
    private void bindAppliances(RecipeViewHolder holder, String appliances) {
        // Everything is hidden first because holders are recycled and may still show the previous
        // recipe's icons.
        holder.applianceLayout.setVisibility(View.GONE);
        holder.applianceInnerLayout.setVisibility(View.GONE);
        holder.appliance1Icon.setVisibility(View.GONE);
        holder.appliance2Icon.setVisibility(View.GONE);
        holder.appliance3Icon.setVisibility(View.GONE);
        holder.appliancePlusIcon.setVisibility(View.GONE);
        if(appliances!=null && appliances.trim().length()>0){
            ArrayList<ApplianceInfo> applianceActualList = new ArrayList();
            // The outer loop walks the catalogue. For example, "Oven, Grill" against the catalogue
            // [Grill, Microwave, Oven] yields Grill, then Oven.
            for(ApplianceItem applianceItem:(ArrayList<ApplianceItem>) applianceList){
                // Pieces are compared trimmed, so " Oven" matches "Oven". Letter case is ignored.
                for (String applianceStr : appliances.split(",")) {
                    // Empty pieces such as the middle one in "Oven,,Grill" are skipped.
                    if(applianceStr!=null && applianceStr.trim().length()>0) {
                        if (applianceItem.getName().equalsIgnoreCase(applianceStr.trim())) {
                            ApplianceInfo info = new ApplianceInfo();
                            info.setName(applianceItem.getName());
                            info.setImage(applianceItem.getImage());
                            applianceActualList.add(info);
                            // Stops at the first matching piece, so each catalogue entry is added
                            // at most once even if the string repeats it.
                            break;
                        }
                    }
                }
                // At most three matches are collected.
                if(applianceActualList.size()>=3){
                    break;
                }
            }
            if(applianceActualList.size()>0) {
                holder.applianceLayout.setVisibility(View.VISIBLE);
                holder.applianceInnerLayout.setVisibility(View.VISIBLE);
                // Always true here, since the list is non-empty at this point.
                if (applianceActualList.size() >= 1) {
                    holder.appliance1Icon.setVisibility(View.VISIBLE);
                    loadApplianceImage(applianceActualList.get(0).getImage(), holder.appliance1Icon);
                } else {
                    holder.appliance1Icon.setVisibility(View.GONE);
                    holder.appliance1Icon.setImageResource(0);
                }
                // Icon 2 stays GONE after the reset above, and enabled only marks it as available
                // for toggleAppliances to reveal. The plus icon appears instead.
                if (applianceActualList.size() >= 2) {
                    holder.appliancePlusIcon.setVisibility(View.VISIBLE);
                    holder.appliance2Icon.setEnabled(true);
                    loadApplianceImage(applianceActualList.get(1).getImage(), holder.appliance2Icon);
                } else {
                    holder.appliance2Icon.setEnabled(false);
                    holder.appliance2Icon.setImageResource(0);
                }

                // Like icon 2, icon 3 is only enabled here and stays hidden until the row is
                // toggled.
                if (applianceActualList.size() >= 3) {
                    holder.appliance3Icon.setEnabled(true);
                    loadApplianceImage(applianceActualList.get(2).getImage(), holder.appliance3Icon);
                } else {
                    holder.appliance3Icon.setEnabled(false);
                    holder.appliance3Icon.setImageResource(0);
                }
            }
            else {
                holder.applianceLayout.setVisibility(View.GONE);
                holder.applianceInnerLayout.setVisibility(View.GONE);
            }
        }
        else {
            holder.applianceLayout.setVisibility(View.GONE);
            holder.applianceInnerLayout.setVisibility(View.GONE);
        }

        holder.applianceLayout.setOnClickListener(view -> clickApplianceLayout(holder, view));
        holder.applianceInnerLayout.setOnClickListener(view -> onApplianceRowClick(holder, view));
        holder.appliancePlusIcon.setOnClickListener(view -> onApplianceExpandClick(holder, view));
    }

    // Uses the bundled icon if present, otherwise loads the image remotely.
    private void loadApplianceImage(String applianceImage, ImageView imageView) {
        try {

            // replaceAll takes ".png" as a regular expression in which "." matches any character.
            // "oven.png" becomes the drawable name icn_oven. An unknown name gives id 0, which
            // throws and falls through to the remote load.
            imageView.setImageDrawable(AppCompatResources.getDrawable(context, context.getResources().getIdentifier("icn_" + applianceImage.replaceAll(".png", ""), "drawable", packageName)));
        }
        catch (Exception e) {
            // A null image name also lands here, through the exception from replaceAll.
            System.out.println("Missing filter course drawable image:" + applianceImage);
            AppUtils.loadLocalOrRemoteImage(context, "https://storage.googleapis.com/recipe_assets/", applianceImage, imageView, true);
        }
    }

    /**
     * Each tap flips icons 2 and 3 between hidden and shown, but only the enabled ones. With two
     * appliances, the first tap shows icon 2 and hides the plus icon, and the second tap reverses
     * both.
     */
    private void toggleAppliances(RecipeViewHolder holder) {
        boolean anyVisible = false;
        if(holder.appliance2Icon.isEnabled() && holder.appliance2Icon.getVisibility()==View.GONE) {
            holder.appliance2Icon.setVisibility(View.VISIBLE);
            anyVisible = true;
        }
        else {
            holder.appliance2Icon.setVisibility(View.GONE);
        }
        if (holder.appliance3Icon.isEnabled() && holder.appliance3Icon.getVisibility() == View.GONE) {
            holder.appliance3Icon.setVisibility(View.VISIBLE);
        }
        else {
            holder.appliance3Icon.setVisibility(View.GONE);
        }
        // Only icon 2 is tracked, which is enough because icon 3 is enabled only when icon 2 is.
        holder.appliancePlusIcon.setVisibility(anyVisible ? View.GONE : (holder.appliance2Icon.isEnabled() ? View.VISIBLE : View.GONE));
    }

    /**
     * Inner class, so it can reach the adapter's context. findViewById leaves null any field whose
     * view the inflated layout lacks, as in the contribute layout.
     */
    public class RecipeViewHolder extends RecyclerView.ViewHolder {

        private final TextView nameText;
        private final ImageView recipeImage;
        private final CardView cardView;
        private final TextView calorieText;
        private final ImageView edubankIcon;
        private final TextView edubankCounter;
        private final TextView ratingText;
        private final TextView pictureCreditText;
        private final LinearLayout viewCountLayout;
        private final TextView viewCountText;
        private final LinearLayout prepVideoLayout;
        private final RelativeLayout edubankLayout;

        private final LinearLayout applianceLayout, applianceInnerLayout;
        private final ImageView appliance1Icon, appliance2Icon, appliance3Icon, appliancePlusIcon;

        public RecipeViewHolder(View view, int viewType) {
            super(view);
            this.nameText = view.findViewById(R.id.name);
            this.recipeImage = view.findViewById(R.id.recipe_image);
            this.cardView = view.findViewById(R.id.container_card_view);
            this.calorieText = view.findViewById(R.id.tv_calorie);
            this.edubankIcon = view.findViewById(R.id.edubank);
            this.edubankCounter = view.findViewById(R.id.edubank_counter);
            this.edubankLayout = view.findViewById(R.id.edubank_layout);
            this.ratingText = view.findViewById(R.id.recipe_rating);
            this.pictureCreditText = view.findViewById(R.id.tv_picture_credit_by);
            this.viewCountLayout = view.findViewById(R.id.current_view_count_ll);
            this.viewCountText = view.findViewById(R.id.current_view_count);
            this.prepVideoLayout = view.findViewById(R.id.preparation_video_play);
            this.applianceLayout = view.findViewById(R.id.appliance_ll);
            this.applianceInnerLayout = view.findViewById(R.id.appliance_inner_ll);
            this.appliance1Icon = view.findViewById(R.id.appliance1);
            this.appliance2Icon = view.findViewById(R.id.appliance2);
            this.appliance3Icon = view.findViewById(R.id.appliance3);
            this.appliancePlusIcon = view.findViewById(R.id.appliance_plus);
        }
    }
}
