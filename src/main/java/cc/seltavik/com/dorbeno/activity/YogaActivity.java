/*
 * Shows the yoga home screen, with two grids of yoga categories fed by a YogaViewModel LiveData
 * list. onCreate first runs the AppGate check, then binds the layout, creates the view model and
 * runs setupPage. setupPage loads a banner for non-premium users, observes the items and asks for
 * a video refresh at most once a week. showYogaLists splits the items into two sections by
 * activity id. A tap wobbles the tile, and a YogaListOpener then opens YogaListActivity with that
 * item's type name and localized activity name.
 */
package cc.seltavik.com.dorbeno.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.YogaActivityBinding;
import callbacks.Callback;
import app.language.LanguageRegistry;
import app.model.LanguageEntry;
import app.model.YogaItem;
import app.ui.BaseActivity;
import app.viewmodel.YogaViewModel;

import cc.seltavik.com.dorbeno.application.GlobalApplication;
import cc.seltavik.com.dorbeno.utils.AnalyticsTracker;
import cc.seltavik.com.dorbeno.utils.AppGate;
import cc.seltavik.com.dorbeno.utils.AppUtils;
import cc.seltavik.com.dorbeno.utils.UserUtils;

import com.seltavik.cc.potatoRecipes.R;

import ui.adapter.YogaCategoryAdapter;

import java.util.ArrayList;
import java.util.Collections;

public class YogaActivity extends BaseActivity {

    private YogaActivityBinding yogaBinding;
    private YogaViewModel yogaViewModel;
    private SharedPreferences sharedPrefs;

    /**
     * Trims and lowercases only for the match, so " Daily " maps to the yoga_daily string. Any
     * other text comes back unchanged, including its original spacing and case.
     */
    private String localizeSubtitle(String subtitle) {
        String normalized = subtitle.trim().toLowerCase();
        return switch (normalized) {
            case "daily" -> getString(R.string.yoga_daily);
            case "body focus" -> getString(R.string.yoga_body_focus);
            default -> subtitle;
        };
    }

    /**
     * YogaListActivity reads these two keys. It uses "title" both as the category to query and to
     * pick its header theme.
     */
    void openYogaList(YogaItem item) {
        Bundle bundleObj = new Bundle();
        bundleObj.putString("title", item.getTypeName());
        bundleObj.putString("subtitle", localizeSubtitle(item.getActivityName()));
        Intent intent = new Intent(YogaActivity.this, YogaListActivity.class);
        intent.putExtras(bundleObj);
        startActivity(intent);
    }
    private void initBinding(){
        yogaBinding = DataBindingUtil.setContentView(this, R.layout.yoga_activity);
    }
    private void initViewModel(){
        yogaViewModel = new ViewModelProvider(this).get(YogaViewModel.class);
    }
    private static void reEnableView(RecyclerView view) {
        view.setEnabled(true);
    }
    /**
     * Only a tap on an enabled grid starts the wobble and the navigation. Every tap then disables
     * the grid and posts its own re-enable 2000 ms later, so quick repeat taps cannot open several
     * list screens.
     */
    private void onYogaItemClick(RecyclerView view, ArrayList list, View itemView, int position) {
        if (view.isEnabled())
            AppUtils.wobbleAnimation(itemView, new YogaListOpener(this, list, position));
        view.setEnabled(false);
        new Handler().postDelayed(() -> reEnableView(view), 2000);
    }
    // Sorts by title in descending order
    private static int compareByTitle(YogaItem first, YogaItem second) {
        return second.getTypeName().compareTo(first.getTypeName());
    }

    private void showYogaLists(ArrayList yogaCategoryList){
        ArrayList bodyFocusList = new ArrayList();
        ArrayList dailyList = new ArrayList();

        for (Object obj: yogaCategoryList){
            YogaItem yogaItem = ((YogaItem)obj);
            // Id 1 goes to the first (body focus) section and id 2 to the second (daily) section.
            // Items with any other id are dropped. The first list is re-sorted after each add, so
            // it ends ordered by compareByTitle.
            if (1==yogaItem.getActivityId()){
                bodyFocusList.add(yogaItem);
                Collections.sort(bodyFocusList, (a, b) -> compareByTitle((YogaItem)a, (YogaItem)b));
            }
            else if (2==yogaItem.getActivityId()){
                dailyList.add(yogaItem);
            }

        }

        // The section heading comes from the first item's activity name. An empty group keeps its
        // default title and gets no adapter.
        if (bodyFocusList.size()>0){
            YogaItem bodyFocus = (YogaItem) bodyFocusList.get(0);
            yogaBinding.firstSectionTitle.setText(localizeSubtitle(bodyFocus.getActivityName()));
            setupYogaGrid(yogaBinding.firstSectionGrid, 1, bodyFocusList);

        }
        if (dailyList.size()>0){
            YogaItem daily = (YogaItem) dailyList.get(0);
            yogaBinding.secondSectionTitle.setText(localizeSubtitle(daily.getActivityName()));
            setupYogaGrid(yogaBinding.secondSectionGrid, 2, dailyList);
        }


    }
    /**
     * For categories 1 and 2 the grid's column count comes from an integer resource. The adapter's
     * click lambda captures this grid and item list, so taps resolve positions against the list
     * shown.
     */
    private void setupYogaGrid(RecyclerView gridView, int category, ArrayList items) {
        if (category == 1 || category == 2){
            RecyclerView.LayoutManager layoutManager = new GridLayoutManager(this, getResources().getInteger(R.integer.home_health_wellness_grid_items_row));
            gridView.setLayoutManager(layoutManager);
            gridView.setHasFixedSize(true);
             }
        YogaCategoryAdapter listItemAdapter = new YogaCategoryAdapter(this,category, items, (itemView, position) -> onYogaItemClick(gridView, items, itemView, position));
        gridView.setAdapter(listItemAdapter);

    }
    /**
     * getYogaItems is observed with this activity as lifecycle owner, so showYogaLists only runs
     * while the screen is active. Each call registers a fresh observer.
     */
    private void observeYogaData(){


        Observer observer =  (Observer<ArrayList>)
                YogaActivity.this::showYogaLists;
        if (yogaViewModel != null) {
            yogaViewModel.getYogaItems().observe(YogaActivity.this, observer);
        }

    }
    /**
     * Depends on sharedPrefs already being set by redirectIfBlocked, because both the premium
     * check and checkVideoUpdate read it.
     */
    private void setupPage(){
        setupToolbar(getString(R.string.yoga_title),true, null, yogaBinding.toolbar);
        yogaBinding.toolbar.getNavigationIcon().setColorFilter(ContextCompat.getColor(this,R.color.text_color_black_white), PorterDuff.Mode.SRC_ATOP);
        if (!GlobalApplication.isPremiumUser(sharedPrefs)) {
            try {
                loadBannerAd();
            }catch(Exception e){
                e.printStackTrace();
            }
        }

        AppUtils.setViewBackground(this,yogaBinding.topBanner,R.drawable.icn_yoga_top_banner_bg);
        observeYogaData();
        checkVideoUpdate();

    }

    /**
     * Returns true when AppGate.state is 0. In that case it starts the gate, finishes this screen
     * and sends onCreate back before any layout is bound. Otherwise it loads the preferences that
     * later steps need.
     */
    private boolean redirectIfBlocked() {
        AppGate.refresh();
        if (AppGate.state == 0) { AppGate.start(this); finish(); return true; }
        sharedPrefs = getAppPreferences(this);
        AnalyticsTracker.getInstance(this).logScreen("Yoga page");
        return false;
    }

    private void checkVideoUpdate(){

        // A stored time of 0 (never checked) counts as a timeout. So does an age over 604800000
        // ms. For example, a check one day ago is 86400000 ms, which is within the window, so no
        // refresh happens.
        boolean isTimeout = (!(sharedPrefs.getLong("sp_yoga_last_check_time_log", 0) != 0 &&
                (System.currentTimeMillis() - sharedPrefs.getLong("sp_yoga_last_check_time_log", 0)) <= 604800000));    // 604800000 for 7 days

        if (isTimeout) {
            // The time is saved before the update runs. A failed update is therefore not retried
            // until the window passes again.
            sharedPrefs.edit().putLong("sp_yoga_last_check_time_log",System.currentTimeMillis()).apply();
            String languageKey = sharedPrefs.getString("sp_selected_app_language_path_part", "english");
            // The saved key, "english" by default, is looked up in LanguageRegistry. If nothing is
            // registered for it, no update is requested.
            LanguageEntry selectedLanguage = (LanguageEntry) LanguageRegistry.languages.get(languageKey);
            if(selectedLanguage!=null) {
                UserUtils.updateYogaVideos(this, selectedLanguage.getPathPart(), new Callback() {
                    @Override
                    public void onSuccess() {
                        // Once the videos are updated, the LiveData is observed again so the grids
                        // are rebuilt from the new data.
                        observeYogaData();
                    }

                    @Override
                    public void onFailure(Exception e) {


                    }
                });
            }
        }else{
            System.out.println("Yoga Video is up to date with firebase");
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (redirectIfBlocked()) return;
        initBinding();
        initViewModel();
        setupPage();
    }
}
