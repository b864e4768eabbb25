/*
 * Lists the yoga entries of one category, taken from the "title" extra, as a single-column list
 * under a themed header. onCreate first runs the AppGate check and reads the title and subtitle.
 * It then binds the layout, creates the view model and runs setupPage. setupPage sets the header
 * before it observes the items. A tap fades the row in, and a YogaDetailOpener then opens
 * YogaDetailActivity. The header background chosen here is passed on so the detail screen can
 * reuse it.
 */
package cc.seltavik.com.dorbeno.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.YogaListActivityBinding;
import app.model.YogaItem;
import app.ui.BaseActivity;
import app.viewmodel.YogaViewModel;

import cc.seltavik.com.dorbeno.application.GlobalApplication;
import cc.seltavik.com.dorbeno.utils.AnalyticsTracker;
import cc.seltavik.com.dorbeno.utils.AppGate;
import cc.seltavik.com.dorbeno.utils.AppUtils;

import com.seltavik.cc.potatoRecipes.R;

import ui.adapter.YogaListAdapter;

import java.util.ArrayList;

public class YogaListActivity extends BaseActivity {
    private YogaListActivityBinding yogaListBinding;
    private YogaViewModel yogaViewModel;
    private String pageTitle;
    private String subtitle;
    /**
     * Set by applyTitleTheme, and 0 when the title is unknown. It is passed to the adapter and to
     * the detail screen as "childId".
     */
    private int backgroundRes;

    /**
     * The extras keys match those that YogaDetailActivity reads. subtitle is passed on unchanged
     * from the home screen.
     */
    void openYogaDetail(YogaItem item) {
        Bundle bundle = new Bundle();
        bundle.putInt("entity", item.getId());
        bundle.putString("title", item.getName());
        bundle.putString("description", item.getDescription());
        bundle.putString("bk_media_url", item.getYoutubeUrl());
        bundle.putInt("childId", backgroundRes);
        bundle.putString("subtitle", subtitle);
        Intent intent = new Intent(this, YogaDetailActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }
    private void initBinding(){
        yogaListBinding = DataBindingUtil.setContentView(this, R.layout.yoga_list_activity);
    }
    private void initViewModel(){
        yogaViewModel = new ViewModelProvider(this).get(YogaViewModel.class);
    }
    private void showYogaItems(ArrayList yogaItems){
        setupList(yogaListBinding.yogaList, yogaItems);
    }
    private static void reEnableView(RecyclerView view) {
        view.setEnabled(true);
    }
    /**
     * A 100 ms fade-in runs before the detail screen opens, but only while the list is enabled.
     * Each tap disables the list and posts its own re-enable 2000 ms later.
     */
    private void onYogaItemClick(RecyclerView view, ArrayList list, View itemView, int position) {
        if (view.isEnabled())
            AppUtils.fadeIn(itemView, 100, new YogaDetailOpener(this, list, position));
        view.setEnabled(false);
        new Handler().postDelayed(() -> reEnableView(view), 2000);
    }
    private void observeItems(){
        Observer observer = yogaItems -> showYogaItems((ArrayList) yogaItems);
        if (yogaViewModel != null){
            // The category is queried with the raw title, not the trimmed lowercase form that
            // applyTitleTheme uses.
            yogaViewModel.getYogaItemsByCategory(pageTitle).observe(YogaListActivity.this, observer);
        }

    }
    private void setupList(RecyclerView gridView, ArrayList items){
        // A grid with one column, so the entries show as a vertical list.
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(this, 1);
        gridView.setLayoutManager(layoutManager);
        gridView.setHasFixedSize(true);
        YogaListAdapter listItemAdapter = new YogaListAdapter(this,items,backgroundRes, false, (itemView, position) -> onYogaItemClick(gridView, items, itemView, position));
        gridView.setAdapter(listItemAdapter);

    }
    private void setupPage(){
        setSubtitle(subtitle);
        if (!GlobalApplication.isPremiumUser(getAppPreferences(this))) {
            try {
                loadBannerAd();
            } catch(Exception e){
                e.printStackTrace();
            }
        }
        // Runs before observeItems, so backgroundRes is already set when setupList builds the
        // adapter.
        applyTitleTheme();
        observeItems();
    }

    /**
     * Returns true and finishes when the gate state is 0, which stops onCreate. Otherwise it
     * stores the title and subtitle that later steps read.
     */
    private boolean prepareIntentArgs() {
        AppGate.refresh();
        if (AppGate.state == 0) { AppGate.start(this); finish(); return true; }
        Bundle bundle = getIntent().getExtras();
        pageTitle = bundle.getString("title", "");
        subtitle = bundle.getString("subtitle", "");
        AnalyticsTracker.getInstance(this).logScreen("Yoga list page");
        return false;
    }

    private void applyTitleTheme() {
        backgroundRes = 0;
        int iconRes = 0;
        String headerText;
        // Normalized only for the match. For example, "Belly " becomes "belly" and picks the belly
        // text, background and icon.
        String title = pageTitle.toLowerCase().trim();
        switch (title) {
            case "belly" -> {
                headerText = getString(R.string.yoga_belly);
                backgroundRes = R.drawable.icn_yoga_belly_bg;
                iconRes = R.drawable.icn_yoga_belly_icon;
            }
            case "butt" -> {
                headerText = getString(R.string.yoga_butt);
                backgroundRes = R.drawable.icn_yoga_butt_bg;
                iconRes = R.drawable.icn_yoga_butt_icon;
            }
            case "arms" -> {
                headerText = getString(R.string.yoga_arms);
                backgroundRes = R.drawable.icn_yoga_arms_bg;
                iconRes = R.drawable.icn_yoga_arms_icon;
            }
            case "leg" -> {
                headerText = getString(R.string.yoga_leg);
                backgroundRes = R.drawable.icn_yoga_leg_bg;
                iconRes = R.drawable.icn_yoga_leg_icon;
            }
            case "sunrise yoga" -> {
                headerText = getString(R.string.yoga_sunrise);
                backgroundRes = R.drawable.icn_yoga_sunrise_bg2;
                iconRes = R.drawable.icn_yoga_sunrise_icon;
            }
            case "bedtime yoga" -> {
                headerText = getString(R.string.yoga_bedtime);
                backgroundRes = R.drawable.icn_yoga_bedtime_bg2;
                iconRes = R.drawable.icn_yoga_bedtime_icon;
            }
            // An unknown title gets empty header text, and both resources stay 0.
            default -> headerText = "";
        }
        yogaListBinding.headerTitle.setText(headerText);
        yogaListBinding.headerIcon.setImageResource(iconRes);
        AppUtils.setViewBackground(this, yogaListBinding.headerBackground, backgroundRes);
        yogaListBinding.headerTitle.setTextColor(ContextCompat.getColor(this, R.color.black));

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (prepareIntentArgs()) return;
        initBinding();
        initViewModel();
        setupPage();
    }
}
