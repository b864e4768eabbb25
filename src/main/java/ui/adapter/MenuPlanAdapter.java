/*
 * Lists planned menus in a RecyclerView, each row showing a meal label, the names of the planned
 * recipes and the scheduled date and time. Recipe ids are kept on each item as one pipe-separated
 * string, which is split both to look up names for display and to build the id list handed to
 * RecipeListActivity when the row is tapped. Deleting is handed to the hosting
 * MenuPlannerListActivity, so the adapter's context must be that activity.
 */
package ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cc.seltavik.com.dorbeno.activity.MenuPlannerListActivity;
import cc.seltavik.com.dorbeno.activity.RecipeListActivity;
import cc.seltavik.com.dorbeno.dto.RecipeFrom;
import cc.seltavik.com.dorbeno.utils.AppUtils;

import com.seltavik.cc.potatoRecipes.R;

import app.recipes.db.RecipeDatabase;
import model.MenuPlanItem;

import java.util.ArrayList;
import java.util.List;

public class MenuPlanAdapter extends RecyclerView.Adapter {
    private Context context;

    private final List items;

    public MenuPlanAdapter(Context context, List items) {
        this.context = context;
        this.items = items;
    }

    public class MenuPlanHolder extends RecyclerView.ViewHolder {
        private final TextView description;
        private final TextView datetime;
        private final LinearLayout deleteButton;

        public MenuPlanHolder(View view) {
            super(view);
            description = view.findViewById(R.id.description);
            datetime = view.findViewById(R.id.datetime);
            deleteButton = view.findViewById(R.id.delete_item);
        }
    }

    /**
     * Casts the context, so deleting only works when the adapter was built with a
     * MenuPlannerListActivity; the activity receives the item's planner id, not its position.
     */
    private void onDeleteClicked(int i, View v) {
        ((MenuPlannerListActivity) context).deleteMenuPlan(((MenuPlanItem)items.get(i)).getPlannerId());
    }

    private void onDescriptionClicked(int i, View v) {
        MenuPlanItem item = (MenuPlanItem) items.get(i);
        openRecipeList(item.getRecipeIds());
    }

    /**
     * Splits "12|7" into [12, 7]; the pipe is escaped because split takes a regular expression,
     * where a bare | would match the empty string. A part that is not an integer makes parseInt
     * throw NumberFormatException.
     */
    private void openRecipeList(String recipeIds) {
        ArrayList recipeList = new ArrayList<>();
        String[] recipeIdList;

        if (recipeIds != null) {
            recipeIdList = recipeIds.split("\\|");
            for (String id : recipeIdList) {
                recipeList.add(Integer.parseInt(id));
            }
        }

        // With a null id string the list stays empty and nothing is launched.
        if (recipeList.size() > 0) {
            Intent startActivity = new Intent(context, RecipeListActivity.class);
            Bundle bundle = new Bundle();

            // The recipe list screen gets the ids inside a RecipeFrom parcelable, plus a title
            // string under a separate key.
            bundle.putParcelable("recipe_from_parcelable",
                    new RecipeFrom.Builder("fromMenuPlammerAlarm")
                            .setRecipeIds(recipeList)
                            .build());
            bundle.putString("title", context.getString(R.string.sub_title_remove_planned_menu));
            startActivity.putExtras(bundle);
            context.startActivity(startActivity);
        }
    }

    public void bindViewHolder(MenuPlanHolder holder, int position) {
        // Lunch is the default label, kept when the meal type is outside 0 to 3 or when a type 0
        // description names no meal.
        String mealTitle = context.getString(R.string.lunch_planner_choice);

        // 1 = breakfast, 2 = lunch, 3 = dinner; 0 takes the meal from the description text
        switch (((MenuPlanItem) items.get(position)).getMealType()) {
            case 0:
                String desc = ((MenuPlanItem) items.get(position)).getDescription();

                if (desc != null) {
                    // Checks run in the order lunch, breakfast, dinner, so a description
                    // containing more than one label takes the first one found in that order.
                    if (desc.contains(context.getString(R.string.lunch_planner_choice))) {
                        mealTitle = context.getString(R.string.lunch_planner_choice);
                    } else if (desc.contains(context.getString(R.string.breakfast_planner_choice))) {
                        mealTitle = context.getString(R.string.breakfast_planner_choice);
                    } else if (desc.contains(context.getString(R.string.dinner_planner_choice))) {
                        mealTitle = context.getString(R.string.dinner_planner_choice);
                    }
                }
                break;
            case 1:
                mealTitle = context.getString(R.string.breakfast_planner_choice);
                break;
            case 2:
                mealTitle = context.getString(R.string.lunch_planner_choice);
                break;
            case 3:
                mealTitle = context.getString(R.string.dinner_planner_choice);
                break;
        }

        StringBuilder mealPlan = new StringBuilder("");
        String[] recipeIdList;

        if (((MenuPlanItem) items.get(position)).getRecipeIds() != null) {
            recipeIdList = ((MenuPlanItem) items.get(position)).getRecipeIds().split("\\|");

            // Names are joined with ", ": ids "3|5" whose recipes are A and B give "A, B". Each id
            // costs one database lookup on the binding thread.
            for (int i = 0; i < recipeIdList.length; i++) {
                if(i > 0){
                    mealPlan.append(", ");
                }

                mealPlan.append(RecipeDatabase.getInstance(context).
                        getRecipeName(Integer.parseInt(recipeIdList[i])));
            }
        }

        // Produces text of the form "<meal>:- <prefix> A, B".
        String description = mealTitle + ":- " +
                context.getString(R.string.menu_alarm_prepare_prefix) +
                " " + mealPlan;

        holder.description.setText(description);

        String time = AppUtils.formatTime(context,
                String.valueOf(((MenuPlanItem) items.get(position)).getHour()),
                String.valueOf(((MenuPlanItem) items.get(position)).getMinute()));

        // The stored month is increased by one before formatting, so a stored 0 is passed as 1.
        String date = AppUtils.formatDateString(
                context,
                ((MenuPlanItem) items.get(position)).getDay(),
                ((MenuPlanItem) items.get(position)).getMonth() + 1,
                ((MenuPlanItem) items.get(position)).getYear());

        holder.datetime.setText(date + " " + time);
        // Listeners are reattached on every bind because the holder may have served another
        // position before.
        holder.deleteButton.setOnClickListener(v -> onDeleteClicked(position, v));
        holder.itemView.setOnClickListener(v -> onDescriptionClicked(position, v));
    }

    @Override
    public MenuPlanHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View item_view = LayoutInflater.from(context)
                .inflate(R.layout.one_item_menu_plan_layout,
                parent,
                false);
        return new MenuPlanHolder(item_view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((MenuPlanHolder) holder, position);
    }
}
