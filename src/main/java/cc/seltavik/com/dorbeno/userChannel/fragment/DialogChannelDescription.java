/*
 * Screen for editing a channel's description that hands the result back to its caller. onCreate
 * reads the channel name and current description from the launching intent, binds the layout,
 * fills the views and only then attaches listeners. A text watcher tracks the trimmed input and
 * turns the save button on or off. Save finishes with RESULT_OK and the text under
 * "channel_description"; back finishes with RESULT_CANCELED.
 */
package cc.seltavik.com.dorbeno.userChannel.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.seltavik.cc.potatoRecipes.R;

import app.ui.BaseActivity;

import app.binding.DialogChannelDescriptionBinding;

public class DialogChannelDescription extends BaseActivity {

    //views
    private DialogChannelDescriptionBinding binding;

    //variables
    private String channelName;
    private String originalDescription;
    private String currentDescription;
    private Bundle intentExtras;

    @Override
    public void onBackPressed() {

        // An empty intent goes back with the cancel result, so the caller receives no description.
        Intent intent = new Intent();

        setResult(RESULT_CANCELED, intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Extras are read first because populateViews and the watcher use originalDescription. A
        // missing extras bundle or a null description makes those later calls throw.
        readIntentExtras();
        bindLayout();
        populateViews();
        // Listeners are attached after populateViews, so filling the input with the original text
        // does not run the watcher. That is why populateViews sets the counter itself.
        initViews();
    }

    private void addDescriptionTextWatcher() {


        binding.descriptionInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // The counter shows the untrimmed length, while the save check below uses the
                // trimmed text.
                int characterCount = s.length();
                binding.characterCountText.setText(characterCount + "/1000");

                currentDescription = s.toString();
                currentDescription = currentDescription.trim();

                // saving is allowed only for a changed description longer than 15 characters
                if(currentDescription.length()>15 && !originalDescription.equals(currentDescription)){
                    // For example, 16 non-space characters that differ from the original enable
                    // save, while 15 characters or the unchanged original disable it.
                    binding.saveButton.setClickable(true);
                    binding.saveButton.setTextColor(getResources().getColor(R.color.green));
                }else {
                    binding.saveButton.setClickable(false);
                    binding.saveButton.setTextColor(getResources().getColor(R.color.shade_color));
                }

            }

            public void afterTextChanged(Editable s) {


            }
        });

    }

    private void bindLayout() {
        binding = DataBindingUtil.setContentView(this, R.layout.dialog_channel_description);
    }

    private void initViews() {
        addDescriptionTextWatcher();
        setBackClickListener();
        setSaveClickListener();
    }

    private void onBackClicked(View backArrow) {
        onBackPressed();
    }

    private void onSaveClicked(View saveClick) {

        Intent result = new Intent();

        // currentDescription holds the trimmed text from the last edit, or the original when
        // nothing was typed.
        result.putExtra("channel_description", currentDescription);


        setResult(RESULT_OK, result);
        finish();

    }

    private void populateViews() {

        binding.saveButton.setClickable(false);
        binding.saveButton.setTextColor(getResources().getColor(R.color.shade_color));

        binding.channelNameText.setText(channelName);

        binding.descriptionInput.setText(originalDescription);

        int characterCount = originalDescription.length();
        binding.characterCountText.setText(String.valueOf(characterCount) + "/1000");

    }

    private void readIntentExtras() {

        intentExtras = getIntent().getExtras();

        channelName = intentExtras.getString("channel_name");

        originalDescription = intentExtras.getString("channel_description");
        // Seeding currentDescription with the original means the result is the unchanged text if
        // no edit ever runs the watcher.
        currentDescription = originalDescription;


    }

    private void setBackClickListener() {
        binding.backButton.setOnClickListener(this::onBackClicked);
    }

    private void setSaveClickListener() {
        binding.saveButton.setOnClickListener(this::onSaveClicked);
        // setOnClickListener makes the view clickable again; save stays disabled until an edit.
        binding.saveButton.setClickable(false);
    }


}
