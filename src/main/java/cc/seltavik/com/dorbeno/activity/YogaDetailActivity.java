/*
 * Shows one yoga entry, either as a YouTube video or as a header image, together with its title
 * and description. All of these are taken from the intent that YogaListActivity sends. When the
 * player becomes ready, it sets a preference flag. While that flag is set, later detail screens
 * load an interstitial on create, and non-premium users see the interstitial before this screen
 * closes on back.
 */
package cc.seltavik.com.dorbeno.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import app.binding.YogaDetailActivityBinding;
import app.ui.BaseActivity;

import cc.seltavik.com.dorbeno.application.GlobalApplication;
import cc.seltavik.com.dorbeno.utils.AnalyticsTracker;
import cc.seltavik.com.dorbeno.utils.AppGate;
import cc.seltavik.com.dorbeno.utils.AppUtils;
import cc.seltavik.com.dorbeno.utils.UserUtils;

import com.seltavik.cc.potatoRecipes.R;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;

public class YogaDetailActivity extends BaseActivity {

    private YogaDetailActivityBinding yogaDetailBinding;
    private SharedPreferences sharedPrefs;
    private String mediaUrl, pageTitle;
    private int entityId;
    /**
     * The flag is only set after a video became ready. The first detail page opened before any
     * playback loads no interstitial.
     */
    private void showInterstitialIfNeeded() {
        if (sharedPrefs.getBoolean("sp_show_yoga_interstitial", false))
            loadInterstitialAd();
    }
    private void setupPlayerView(){
        setupYoutubePlayer();
    }
    private void initBinding(){
        yogaDetailBinding = DataBindingUtil.setContentView(this, R.layout.yoga_detail);
    }
    private void setupYoutubePlayer() {

        YouTubePlayerView youTubePlayerView = findViewById(R.id.youtube_player_view);

        getLifecycle().addObserver(youTubePlayerView);
        youTubePlayerView.addYouTubePlayerListener(new AbstractYouTubePlayerListener() {
            @Override
            public void onReady(YouTubePlayer youTubePlayer) {
               // Plays the video named in "bk_media_url" from 0 seconds. It then hides the loader,
               // records the watch for this entity and title, and sets the interstitial flag.
               youTubePlayer.loadVideo(mediaUrl, 0f);
               hideLoader();
                UserUtils.markVideoWatched(entityId, pageTitle);
                sharedPrefs.edit().putBoolean("sp_show_yoga_interstitial", true).apply();
            }
        });
    }
    /**
     * Calls the base class back handling directly, so it skips this class's override and does not
     * show the ad again. The adShown value is not used.
     */
    private void finishBack(boolean adShown) {

        super.onBackPressed();
    }
    private void populateContent() {
        if (!GlobalApplication.isPremiumUser(getAppPreferences(this))) {
            try{
                loadBannerAd();
            }catch(Exception e){
                e.printStackTrace();
            }
        }

        String description;
        Bundle bundleObj = getIntent().getExtras();
        mediaUrl = bundleObj.getString("bk_media_url","");
        pageTitle = bundleObj.getString("title","");
        entityId = bundleObj.getInt("entity",0);
        description = bundleObj.getString("description", "");
        int childId = bundleObj.getInt("childId", 0);
        yogaDetailBinding.titleText.setText(pageTitle);
        setSubtitle(bundleObj.getString("subtitle",""));
        AnalyticsTracker.getInstance(this).logEvent("health_fitness","Yoga type",pageTitle);
        // Each pattern matches a literal backslash followed by n or t. Text stored as "Step
        // 1\nStep 2" with those two characters therefore shows as two lines.
        description = description.replaceAll("\\\\n", "\n");
        description = description.replaceAll("\\\\t", "\t");

        yogaDetailBinding.descriptionText.setText(description);

            // The video player is used only on Marshmallow or later and when the URL is not blank.
            // Otherwise the header image is shown instead.
            if (AppUtils.isAndroidMarshmallowOrLater() && (mediaUrl != null && mediaUrl.trim().length() > 0)) {

                yogaDetailBinding.playerContainer.setVisibility(View.VISIBLE);
                yogaDetailBinding.imageContainer.setVisibility(View.GONE);
                setupPlayerView();
            } else {
                yogaDetailBinding.playerContainer.setVisibility(View.GONE);
                yogaDetailBinding.imageContainer.setVisibility(View.VISIBLE);
                // childId is the header background resource that YogaListActivity passes in. It is
                // 0 when the list title matched no known theme.
                AppUtils.setViewBackground(this, yogaDetailBinding.headerImage, childId);

            }

    }

    private boolean checkAccess() {
        AppGate.refresh();
        if (AppGate.state == 0) { AppGate.start(this); finish(); return true; }
        sharedPrefs = getAppPreferences(this);
        showInterstitialIfNeeded();
        AnalyticsTracker.getInstance(this).logScreen("Yoga detail page");
        return false;
    }

    @Override
    public void onBackPressed() {

        // Only non-premium users with the flag set go through the interstitial. The screen closes
        // in finishBack once the ad callback returns.
        if (!GlobalApplication.isPremiumUser(sharedPrefs) && sharedPrefs.getBoolean("sp_show_yoga_interstitial", false)) {
            showInterstitialAd(adShown -> finishBack(adShown));
        } else {
            super.onBackPressed();
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (checkAccess()) return;
        initBinding();
        populateContent();
    }
}
