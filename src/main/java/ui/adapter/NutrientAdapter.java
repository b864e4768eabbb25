/*
 * Shows nutrient rows in a RecyclerView, each with a name, an amount with its unit and a
 * daily-value figure. The constructor reads the selected app language from preferences and, for a
 * registered language other than English, loads unit translations from the recipe database;
 * translate then swaps each unit for its translation when one matches. The locale used to format
 * amounts is fixed once, at construction.
 */
package ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cc.seltavik.com.dorbeno.application.GlobalApplication;
import cc.seltavik.com.dorbeno.utils.AppUtils;

import com.seltavik.cc.potatoRecipes.R;

import app.language.LanguageRegistry;

import app.recipes.db.RecipeDatabase;
import app.model.IngredientAmount;
import app.model.LanguageEntry;
import app.model.UnitPrice;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class NutrientAdapter extends RecyclerView.Adapter {
    private final List items;
    /**
     * Stays null for English or an unregistered language, which makes translate return units
     * unchanged.
     */
    private ArrayList translations;
    private final Locale locale;

    public NutrientAdapter(Context context, List items) {
        this.items = items;

        LanguageEntry lang = LanguageRegistry.languages.
                get(GlobalApplication.
                getPreferences(context).getString("sp_selected_app_language_path_part", "english"));

        // A preference value with no entry in the registry leaves translations null, so units show
        // untranslated.
        if (lang != null) {
            if (!lang.getName().equalsIgnoreCase("english")) {
                translations =
                        RecipeDatabase.getInstance(context).getNutritionUnits();
            }
        }

        locale = AppUtils.getLocaleForArabic(context, true);
    }

    /**
     * Linear, case-insensitive search where the first matching unit wins, e.g. "MG" matches an
     * entry for "mg". With no match or a null list the source text is returned.
     */
    private String translate(ArrayList translationList, String source) {
        String translation = source;

        if (translationList != null) {
            for (UnitPrice up : (ArrayList<UnitPrice>) translationList) {
                if (source.equalsIgnoreCase(up.getUnit())) {
                    translation = up.getTranslation();
                    break;
                }
            }
        }

        return translation;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class NutrientHolder extends RecyclerView.ViewHolder {
        private final TextView nutrientName;
        private final TextView nutrientValue;
        private final TextView nutrientDri;

        public NutrientHolder(View view) {
            super(view);
            nutrientName = view.findViewById(R.id.nutrition_name);
            nutrientValue = view.findViewById(R.id.nutrition_value);
            nutrientDri = view.findViewById(R.id.nutrition_dri);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((NutrientHolder) holder, position);
    }

    public void bindViewHolder(NutrientHolder holder, int position) {
        if (items != null) {
            IngredientAmount item = (IngredientAmount) items.get(position);
            holder.nutrientName.setText(item.getUiName());
            // The value cell is the formatted amount, a space and the unit, translated when a
            // translation exists.
            String text = AppUtils.formatTwoDecimals(item.getValue(), locale) +
                    " " + translate(translations,
                    item.getUnit());
            holder.nutrientValue.setText(text);

            text = item.getDailyValue();

            // The unit is appended only to a real daily value; null or "-" is shown as it is, so a
            // missing value never gets a stray unit.
            if (text != null && !text.equalsIgnoreCase("-")) {
                text += (" " + translate(translations, item.getUnit()));
            }

            holder.nutrientDri.setText(text);
        }
    }

    @Override
    public NutrientHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.one_item_nutrient_layout,
                parent,
                false);
        return new NutrientHolder(view);
    }
}
