/*
 * Feeds an ExpandableListView with a shopping list whose groups are RecipeIngredient headers named
 * by recipe. childrenByGroup maps each group object to its list of RecipeIngredient items. Tapping
 * an item flips its purchased status in the shopping-list DAO on a worker thread and redraws the
 * list. A long press on an item, or the delete icon on a group, asks for confirmation, deletes
 * from storage on a worker thread and removes the entry from memory at once. When no groups
 * remain, ShoppingListActivity.showRecipeList is called. Quantities are formatted with the metric
 * flag, unit translations and locale read once in the constructor.
 */
package ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.content.res.AppCompatResources;

import app.language.LanguageRegistry;
import app.model.LanguageEntry;
import app.model.RecipeIngredient;
import app.recipes.db.RecipeDatabase;

import cc.seltavik.com.dorbeno.activity.ShoppingListActivity;
import cc.seltavik.com.dorbeno.application.GlobalApplication;
import cc.seltavik.com.dorbeno.utils.ShareFormatter;
import cc.seltavik.com.dorbeno.utils.AppUtils;

import com.seltavik.cc.potatoRecipes.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ShoppingListAdapter extends BaseExpandableListAdapter {

    private final Context context;
    /**
     * Held by reference and shortened by deletions. Its elements are the keys of childrenByGroup.
     */
    private final List groups;
    private final HashMap childrenByGroup;
    private final boolean mksEnabled;
    private final ShareFormatter quantityFormatter;
    /**
     * Stays null for English or for an unknown language, and is passed to the formatter as it is.
     */
    private 	ArrayList preferredUnits;
    private final Locale locale;

    public ShoppingListAdapter(Context context, List listDataHeader, HashMap listChildData) {
        this.context = context;
        this.groups = listDataHeader;
        this.childrenByGroup = listChildData;
        SharedPreferences preferences = GlobalApplication.getPreferences(context);
        // A missing setting reads as false.
        mksEnabled = preferences.getBoolean("mks_system_enabled", false);
        quantityFormatter = new ShareFormatter();
        // A missing setting reads as "english".
        LanguageEntry languageEntry = LanguageRegistry.languages.get(preferences.getString("sp_selected_app_language_path_part","english"));
        // Unit translations are only needed for languages other than English.
        if(languageEntry!=null && !languageEntry.getName().equalsIgnoreCase("english")){
            preferredUnits = RecipeDatabase.getInstance(context).getUnitTranslations();
        }
        locale = AppUtils.getLocaleForArabic(context, true);
    }

    // Flips the purchased state of an item in storage and in the adapter data.
    private void togglePurchased(int groupId, int ingredientId, int groupPosition, int childPosition) {
        // Reads the status from storage, not from the adapter copy. 1 becomes 0 and any other
        // value becomes 1, so both 0 and 2 become 1.
        int status = GlobalApplication.getShoppingListDao().getItemStatus(groupId, ingredientId);
        GlobalApplication.getShoppingListDao().setItemStatus(ingredientId, status == 1 ? 0 : 1);
        ((RecipeIngredient)((List)childrenByGroup.get(groups.get(groupPosition))).get(childPosition)).setStatus(status == 1 ? 0 : 1);
        ((Activity)context).runOnUiThread(this::notifyDataSetChanged);
    }

    private void onChildClick(int groupPosition, int childPosition, View view) {
        // The ids are read on the UI thread before the work is handed to the worker.
        int groupId = ((RecipeIngredient)((List)childrenByGroup.get(groups.get(groupPosition))).get(childPosition)).getGroupId();
        int ingredientId = ((RecipeIngredient)((List)childrenByGroup.get(groups.get(groupPosition))).get(childPosition)).getIngredientId();
        // The flip runs on a worker thread, which redraws the rows once the status has changed.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(() -> togglePurchased(groupId, ingredientId, groupPosition, childPosition));
        executor.shutdown();
    }

    private static void removeItemRemote(int ingredientId) {
        GlobalApplication.getShoppingListDao().deleteItem(ingredientId);
    }

    private void removeChildItem(int groupPosition, int childPosition, DialogInterface dialogInterface, int i) {
        // The id is read before the item is removed from the list below.
        int ingredientId = ((RecipeIngredient)((List)childrenByGroup.get(groups.get(groupPosition))).get(childPosition)).getIngredientId();
        ExecutorService executor = Executors.newSingleThreadExecutor();
        // The storage delete runs in the background while the in-memory removal happens at once.
        executor.execute(() -> removeItemRemote(ingredientId));
        executor.shutdown();
        ((List)childrenByGroup.get(groups.get(groupPosition))).remove(childPosition);
        // A group left with no items is dropped with its map entry. When that was the last group,
        // the activity falls back to showRecipeList.
        if (((List)childrenByGroup.get(groups.get(groupPosition))).size() == 0) {
            childrenByGroup.remove(groups.get(groupPosition));
            groups.remove(groups.get(groupPosition));
        }
        if (groups.size() == 0) {
            ((ShoppingListActivity)context).showRecipeList(null, null);
        }
        notifyDataSetChanged();
        dialogInterface.dismiss();
    }

    private static void dismissDialog(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }

    private boolean onChildLongClick(int groupPosition, int childPosition, View view) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
        // Not cancelable, so only one of the two buttons can close the dialog.
        dialogBuilder.setMessage(R.string.shopping_remove_from_list_mgs).setCancelable(false).setPositiveButton(R.string.shopping_ingredient_delete, (dialogInterface, i) -> removeChildItem(groupPosition, childPosition, dialogInterface, i)).setNegativeButton(R.string.cancel, (dialogInterface, i) -> dismissDialog(dialogInterface, i));
        AlertDialog alertDialog = dialogBuilder.show();
        // The message view can only be found after show() has built the dialog.
        TextView textView = alertDialog.findViewById(android.R.id.message);
        textView.setGravity(Gravity.CENTER);
        alertDialog.show();
        return true;
    }

    private static void removeGroupRemote(String groupName) {
        GlobalApplication.getShoppingListDao().deleteGroup(groupName);
    }

    private void removeGroupItems(int index, DialogInterface dialogInterface, int i) {
        // The name is read before the group is removed from the list.
        String groupName = getGroup(index).getRecipeName();
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(() -> removeGroupRemote(groupName));
        executor.shutdown();
        childrenByGroup.remove(groups.get(index));
        groups.remove(groups.get(index));
        if (groups.size() == 0) {
            ((ShoppingListActivity)context).showRecipeList(null, null);
        }
        notifyDataSetChanged();
        dialogInterface.dismiss();
    }

    private static void cancelDialog(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }

    private void onClearGroupClick(int index, View view) {
        // Only a ShoppingListActivity context gets the confirmation dialog.
        if (context instanceof ShoppingListActivity) {
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
            dialogBuilder.setMessage(R.string.shopping_remove_from_list_mgs).setPositiveButton(R.string.shopping_ingredient_delete, (dialogInterface, i) -> removeGroupItems(index, dialogInterface, i)).setNegativeButton(R.string.cancel, (dialogInterface, i) -> cancelDialog(dialogInterface, i));
            AlertDialog alertDialog = dialogBuilder.show();
            TextView textView = alertDialog.findViewById(android.R.id.message);
            textView.setGravity(Gravity.CENTER);
            alertDialog.show();
        }
    }

    /**
     * Ids are positions, matching hasStableIds returning false.
     */
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup viewGroup) {
        String ingredientName = getChild(groupPosition, childPosition).getIngredientName();
        if (convertView == null) {
            convertView = ((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.shopping_child_list_recipe, null);
        }
        TextView textView = convertView.findViewById(R.id.tv_shopping_child);
        ImageView img_tick = convertView.findViewById(R.id.iv_add_remove_purchased_child);
        TextView shopping_child_quantity = convertView.findViewById(R.id.tv_shopping_child_quantity);
        // Formats the amount and unit using the metric flag, the translated units and the locale.
        shopping_child_quantity.setText(quantityFormatter.format(mksEnabled,getChild(groupPosition, childPosition).getAmount(), getChild(groupPosition, childPosition).getUnit(),preferredUnits,locale));
        textView.setText(ingredientName);
        img_tick.setImageDrawable(AppCompatResources.getDrawable(context, getChild(groupPosition, childPosition).getStatus() == 1 ? R.drawable.icn_tick : R.drawable.icn_blank_circle));
        // Purchased items are shown struck through.
        textView.setPaintFlags(getChild(groupPosition, childPosition).getStatus() == 1 ? (textView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG) : (textView.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG));
        // Listeners are set again each time because convertView may be a recycled row for another
        // item.
        convertView.setOnClickListener(view -> onChildClick(groupPosition, childPosition, view));
        convertView.setOnLongClickListener(view -> onChildLongClick(groupPosition, childPosition, view));
        return convertView;
    }

    public int getChildrenCount(int groupPosition) {
        // A group without a list in the map reports no children.
        if (childrenByGroup.get(groups.get(groupPosition)) == null) {
            return 0;
        }
        return ((List)childrenByGroup.get(groups.get(groupPosition))).size();
    }

    public int getGroupCount() {
        return groups.size();
    }

    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup viewGroup) {
        if (convertView == null) {
            convertView = ((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.shopping_parent_list_recipe, null);
        }
        TextView textView = convertView.findViewById(R.id.tv_shopping_parent);
        ImageView img_delete = convertView.findViewById(R.id.iv_clear_shopping_list);
        ImageView img_arrow = convertView.findViewById(R.id.iv_arrow_shopping_list);
        // Shows the group's recipe name with its first letter capitalized.
        textView.setText(AppUtils.capitalize(getGroup(groupPosition).getRecipeName()));
        img_arrow.setImageDrawable(AppCompatResources.getDrawable(context, isExpanded ? R.drawable.icn_arrow_up : R.drawable.icn_arrow_down));
        // The position is captured here and resolved to a group name only when deletion is
        // confirmed.
        img_delete.setOnClickListener(view -> onClearGroupClick(groupPosition, view));
        return convertView;
    }

    public boolean hasStableIds() {
        return false;
    }

    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    public RecipeIngredient getChild(int groupPosition, int childPosition) {
        // Unlike getChildrenCount, this assumes the group has a list in the map.
        return (RecipeIngredient)((List)this.childrenByGroup.get(this.groups.get(groupPosition))).get(childPosition);
    }

    public RecipeIngredient getGroup(int groupPosition) {
        return (RecipeIngredient)groups.get(groupPosition);
    }
}
