/*
 * Gates entry, then keeps the draft steps in the database rather than in memory. addStep,
 * removeStep and submit each change that table, and showSteps rebuilds the list from it. Because
 * the table outlives a recreation, the draft is cleared only on a fresh start (no saved state) and
 * after a successful submit.
 */
package cc.seltavik.com.dorbeno.activity;

import android.os.Bundle;
import android.widget.ArrayAdapter;

import androidx.databinding.DataBindingUtil;

import java.util.ArrayList;
import java.util.List;

import app.binding.ContributeRecipeBinding;
import app.model.MethodDescription;
import app.recipes.db.RecipeDatabase;
import app.ui.BaseActivity;
import cc.seltavik.com.dorbeno.application.GlobalApplication;
import cc.seltavik.com.dorbeno.dto.ContributedRecipe;
import cc.seltavik.com.dorbeno.utils.AppGate;
import cc.seltavik.com.dorbeno.utils.AppUtils;
import com.seltavik.cc.potatoRecipes.R;

/**
 * The form that the search's Contribute button opens: the recipe's name (the searched text, extra
 * recipe_name), its ingredients and its method steps. The steps wait in the recipe database's
 * method_desc table while they are written; a tap on one removes it. Submit stores the recipe with
 * the app's own recipes (RecipeDao.insertContributed) and returns RESULT_OK.
 */
public class ContributeActivity extends BaseActivity {

    ContributeRecipeBinding binding;
    RecipeDatabase database;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppGate.refresh();
        if (AppGate.state == 0) {
            AppGate.start(this);
            finish();
            return;
        }
        binding = DataBindingUtil.setContentView(this, R.layout.contribute_recipe);
        database = RecipeDatabase.getInstance(this);
        // Only a fresh launch wipes leftover steps and prefills the name; after a recreation the
        // stored steps are kept and shown again.
        if (savedInstanceState == null) {
            database.clearMethodDescriptions();
            binding.recipeNameInput.setText(getIntent().getStringExtra("recipe_name"));
        }
        binding.addStepButton.setOnClickListener(view -> addStep());
        binding.stepsList.setOnItemClickListener((parent, view, position, id) -> removeStep(position));
        binding.submitButton.setOnClickListener(view -> submit());
        // Runs on every creation, so the list always matches the table, including steps kept
        // across a recreation.
        showSteps();
    }

    void addStep() {
        String step = binding.stepInput.getText().toString().trim();
        // Input that is empty after trimming adds nothing and leaves the field as it was.
        if (!step.isEmpty()) {
            database.insertMethodDescription(step);
            binding.stepInput.setText("");
            showSteps();
        }
    }

    void removeStep(int position) {
        // The tapped list position is passed to the database as it is, and the list is then
        // redrawn from the table.
        database.deleteMethodDescription(position);
        showSteps();
    }

    void showSteps() {
        List<String> steps = new ArrayList<>();
        for (MethodDescription step : database.getMethodDescriptions()) {
            steps.add(step.getDescription());
        }
        // A new ArrayAdapter replaces the list's contents as a whole each time.
        binding.stepsList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, steps));
    }

    /** A recipe needs a name and at least one step; its steps are stored one a line. */
    void submit() {
        String name = binding.recipeNameInput.getText().toString().trim();
        List<MethodDescription> steps = database.getMethodDescriptions();
        if (name.isEmpty() || steps.isEmpty()) {
            AppUtils.showToast(this, R.string.contribute_incomplete_msg);
            return;
        }
        StringBuilder method = new StringBuilder();
        for (MethodDescription step : steps) {
            // A newline goes only between steps: the steps "Boil" and "Mash" become "Boil", a line
            // break, then "Mash", with no leading or trailing break.
            method.append(method.length() == 0 ? "" : "\n").append(step.getDescription());
        }
        // Ingredients may be empty; only the name and the steps are checked above.
        GlobalApplication.getRecipeDao().insertContributed(
                new ContributedRecipe(name, binding.ingredientsInput.getText().toString().trim(), method.toString()));
        // Cleared after storing, so the next contribution starts with no steps.
        database.clearMethodDescriptions();
        AppUtils.showToast(this, R.string.contribute_thanks_msg);
        // RESULT_OK tells the opener that a recipe was stored; every other way out leaves the
        // default RESULT_CANCELED.
        setResult(RESULT_OK);
        finish();
    }
}
