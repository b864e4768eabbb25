/*
 * Plays one YouTube video in a transparent, title-less window with a close button. The video id is
 * read from the intent, and the player is bound to this activity's lifecycle. Every finish returns
 * RESULT_OK with the picture-in-picture flag to the caller.
 */
package cc.seltavik.com.dorbeno.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.databinding.DataBindingUtil;

import app.binding.YoutubePlayerActivityBinding;
import app.ui.BaseActivity;

import cc.seltavik.com.dorbeno.utils.AnalyticsTracker;
import cc.seltavik.com.dorbeno.utils.AppGate;

import com.seltavik.cc.potatoRecipes.R;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;

public class YoutubePlayerActivity extends BaseActivity {

    private YoutubePlayerActivityBinding youtubeBinding;
    private String videoId;
    private boolean autoPlay, pipPlaying;
    private void setupPlayer() {
        loadVideo();
    }
    private void initBinding(){
        youtubeBinding = DataBindingUtil.setContentView(this, R.layout.youtube_player);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
    private void loadVideo() {
        YouTubePlayerView youTubePlayerView = findViewById(R.id.youtube_player_view);
        getLifecycle().addObserver(youTubePlayerView);
        youTubePlayerView.addYouTubePlayerListener(new AbstractYouTubePlayerListener() {
            @Override
            public void onReady(YouTubePlayer youTubePlayer) {
                youTubePlayer.loadVideo(videoId, 0f);
            }
        });
    }
    private void onCloseClick(View view) {
        finish();
    }
    private void readIntentArgs() {
        Bundle bundleObj = getIntent().getExtras();
        // The video id is read from the "bk_image_name" extra.
        videoId = bundleObj.getString("bk_image_name","");
        autoPlay = bundleObj.getBoolean("bk_auto_play", false);
        setupPlayer();
    }

    private boolean redirectIfBlocked() {
        AppGate.refresh();
        // When the gate state is 0, this screen leaves through onBackPressed instead of calling
        // finish directly.
        if (AppGate.state == 0) { AppGate.start(this); onBackPressed(); return true; }
        AnalyticsTracker.getInstance(this).logScreen("Youtube player page");
        return false;
    }

    @Override
    public void finish() {
        Intent data = new Intent();
        data.putExtra("is_recipe_pip_playing", pipPlaying);
        setResult(RESULT_OK, data);
        super.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The no-title window feature is requested before super.onCreate and before any content is
        // set, because Android rejects requestFeature once content has been added.
        this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setBackgroundDrawable(null);
        super.onCreate(savedInstanceState);
        if (redirectIfBlocked()) return;
        initBinding();
        readIntentArgs();
        youtubeBinding.closeButton.setOnClickListener(this::onCloseClick);
    }
}
