/*
 * Shows a channel's name, its owner's user name after a text prefix, and its description, each
 * read from the launching intent's extras into the three text views of its layout.
 */
package cc.seltavik.com.dorbeno.userChannel.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.seltavik.cc.potatoRecipes.R;

import app.ui.BaseActivity;

/**
 * A channel's whole description, opened from the channel's header (extras channel_name,
 * other_users_user_name, channel_description).
 */
public class ActivitySeeDescription extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DataBindingUtil.setContentView(this, R.layout.activity_see_description);
        Bundle extras = getIntent().getExtras();
        // When the intent has no extras, an empty bundle takes their place, so each getString
        // falls back to "" and the screen shows blank fields instead of failing.
        if (extras == null) extras = new Bundle();
        ((TextView) findViewById(R.id.see_description_channel_name)).setText(extras.getString("channel_name", ""));
        ((TextView) findViewById(R.id.see_description_user_name)).setText(getString(R.string.text_by_small_case) + " " + extras.getString("other_users_user_name", ""));
        ((TextView) findViewById(R.id.see_description_text)).setText(extras.getString("channel_description", ""));
    }
}
