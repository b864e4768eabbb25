/*
 * Checks the app gate, then reads the benefits of the ingredient id in the extras from
 * RecipeDatabase. It shows them in a vertical list and titles the toolbar from the same extras.
 */
package cc.seltavik.com.dorbeno.activity;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.recipes.db.RecipeDatabase;
import app.ui.BaseActivity;
import cc.seltavik.com.dorbeno.utils.AppGate;
import com.seltavik.cc.potatoRecipes.R;
import ui.adapter.BenefitsAdapter;

/**
 * The health benefits of a base ingredient (baseingredientid, its name in title), opened from an
 * ingredient of a recipe's detail, in BenefitsAdapter's zigzag list.
 */
public class BenefitsActivity extends BaseActivity {
    RecyclerView benefitsList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppGate.refresh();
        // With state 0 the gate is started instead and this screen closes before any layout is
        // set, so the extras are never read.
        if (AppGate.state == 0) {
            AppGate.start(this);
            finish();
            return;
        }
        DataBindingUtil.setContentView(this, R.layout.activity_benefits);
        // Precondition: the starting intent carries extras with title and baseingredientid;
        // getExtras() is used directly.
        Bundle extras = getIntent().getExtras();
        setupToolbar(extras.getString("title"), true, null, (Toolbar) findViewById(R.id.toolbar));
        benefitsList = findViewById(R.id.benefits_recycler_view);
        benefitsList.setLayoutManager(new LinearLayoutManager(this));
        benefitsList.setAdapter(new BenefitsAdapter(RecipeDatabase.getInstance(this).getBenefits(extras.getInt("baseingredientid")), this));
    }
}
