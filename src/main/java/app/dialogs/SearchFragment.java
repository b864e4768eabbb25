/*
 * A search screen over the local recipe database, with text and voice input. Each change to the
 * query text calls performSearch, which cancels any running SearchTask and starts a new one. That
 * task fills the shared results list in the background, and showResults then swaps in a new
 * SuggestionAdapter. The radio group picks recipe-name mode or ingredient mode. Tapping a row
 * fades it, and RecipeItemCallback then calls onItemSelected, which either opens the detail screen
 * with every result id or starts an IngredientSearchTask that opens a filtered recipe list. For
 * voice, one dialog and one SpeechRecognizer are built shortly after view creation. The recognizer
 * callbacks show and dismiss the dialog, retry some errors, and write the recognized text into the
 * search view, which in turn triggers the search.
 */
package app.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import cc.seltavik.com.dorbeno.activity.ContributeActivity;
import cc.seltavik.com.dorbeno.activity.RecipeDetailActivity;
import cc.seltavik.com.dorbeno.activity.RecipeListActivity;
import cc.seltavik.com.dorbeno.activity.SearchActivity;
import cc.seltavik.com.dorbeno.application.GlobalApplication;
import cc.seltavik.com.dorbeno.dto.RecipeFrom;
import cc.seltavik.com.dorbeno.dto.TagsKeyVal;
import cc.seltavik.com.dorbeno.utils.AnalyticsTracker;
import cc.seltavik.com.dorbeno.utils.AppUtils;
import cc.seltavik.com.dorbeno.utils.UserUtils;

import com.seltavik.cc.potatoRecipes.R;

import app.language.LanguageRegistry;

import app.recipes.db.RecipeDatabase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.binding.SimpleSearchBinding;

import app.model.SearchResult;

import ui.adapter.SuggestionAdapter;

public class SearchFragment extends Fragment {

    /**
     * Assigned in onCreateView; every view access in this class goes through it, so nothing may
     * touch it before the view exists.
     */
    private SimpleSearchBinding binding;
    /**
     * true means recipe-name mode and false means ingredient mode. SearchTask reads it on a
     * background thread, and onItemSelected and onContributeClicked read it on the main thread.
     */
    private boolean isRecipeSearch = true;

    private SpeechRecognizer speechRecognizer;
    /**
     * Counts retryable recognizer errors since startVoiceSearch reset it to 0. From 0, the first
     * two such errors retry (1 and 2 are below 3) and the third dismisses the dialog. Setting it
     * to 3 makes the next error dismiss at once.
     */
    private int retryCount;
    /**
     * Created lazily by the first onReadyForSpeech. It carries the 8-second timeout and the
     * result/cancel dismiss posts, and removeCallbacksAndMessages(null) drops all of them
     * together.
     */
    private Handler handler;

    private SearchTask searchTask;
    private IngredientSearchTask ingredientTask;

    /**
     * Assigned in onViewCreated; getLanguage, startListening and the permission result all read or
     * write it afterwards.
     */
    private SharedPreferences prefs;
    private SharedPreferences.Editor prefsEditor;

    /**
     * Cached locale code; once it is set, later preference changes are not seen by this fragment
     * instance.
     */
    private String language;

    /**
     * Maps the stored language key (default "en") to a locale through LanguageRegistry. Any
     * exception, such as a null entry for an unknown key, falls back to the "english" entry's
     * locale.
     */
    private String getLanguage() {
        if(language == null) {
            try {
                String langStr = prefs.getString("sp_selected_app_language_path_part", "en");
                language = LanguageRegistry.languages.get(langStr).getLocale();
            } catch (Exception e) {
                language = LanguageRegistry.languages.get("english").getLocale();
                e.printStackTrace();
            }
        }
        return language;
    }
    /**
     * Raw list whose elements onItemSelected casts to SearchResult. SearchTask replaces it off the
     * main thread, performSearch clears it, and RecipeItemCallback passes it back into
     * onItemSelected.
     */
    List results = new ArrayList();


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.simple_search,container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Must come before any voice or language code runs, since those paths read prefs without a
        // null check.
        prefs = GlobalApplication.getPreferences(getContext());
        prefsEditor = prefs.edit();

        binding.searchView.setIconifiedByDefault(false);
        binding.searchView.setQueryHint(getString(R.string.enter_search_term_hint));

        // The close button belongs to the platform SearchView, so its id is looked up by name at
        // runtime.
        int closeButtonId = binding.searchView.getContext().getResources()
                .getIdentifier("android:id/search_close_btn", null, null);
        ImageView closeButtonImage = binding.searchView.findViewById(closeButtonId);
        // Posted on the voice button so that its width has been measured before it is used as the
        // margin.
        binding.voiceButton.post(() -> adjustCloseButtonMargin(closeButtonImage));


        // Starting state: only the empty-query view is visible, and the radios mirror
        // isRecipeSearch.
        binding.emptyQueryView.setVisibility(View.VISIBLE);
        binding.noResultsView.setVisibility(View.GONE);
        binding.progressView.setVisibility(View.GONE);
        binding.recipeRadio.setChecked(isRecipeSearch);
        binding.ingredientRadio.setChecked(!isRecipeSearch);

        // The 10 ms delay builds the speech dialog and recognizer after view setup. The dialog is
        // not shown until recognition is ready.
        new Handler().postDelayed(this::createSpeechDialog, 10);

        setupListeners();
    }

    /**
     * items must hold SearchResult elements, and position must index into them. A blank name stops here
     * with a toast. In recipe mode, every id is passed along with the tapped position so the
     * detail screen can page through the whole result set. In ingredient mode, any running lookup
     * is cancelled and a new one starts for the tapped item.
     */
    final void onItemSelected(List items, int position){
        // Drops focus and hides the keyboard before another screen may open.
        binding.searchView.clearFocus();
        AppUtils.hideKeyboard(getActivity());

        // A result with an empty name shows a toast and goes no further; an out-of-range position
        // would throw here.
        if(((SearchResult) items.get(position)).getName().length() < 1){
            AppUtils.showToast(getContext(), R.string.enter_text_msg) ;
            return;
        }

        ArrayList<Integer> recipeIdsList = new ArrayList<>();
        String eventName = "";

        // Recipe mode collects every id in list order, so selectedRecipePos indexes into
        // recipe_id_list.
        if(isRecipeSearch){
            for (SearchResult item : (List<SearchResult>) items) {
                recipeIdsList.add(item.getId());
            }
            if(recipeIdsList.size() == 0){
                AppUtils.showToast(getActivity(), R.string.no_recipes_found);
            } else {
                Bundle extras  = new Bundle();

                Intent recipeDetailIntent = new Intent(getContext(), RecipeDetailActivity.class);
                extras.putInt("selectedRecipePos", position);
                extras.putInt("recipe_count", recipeIdsList.size());
                extras.putIntegerArrayList("recipe_id_list", recipeIdsList);

                recipeDetailIntent.putExtras(extras);
                startActivity(recipeDetailIntent);
            }
            eventName = "Recipe Search clicked";

        } else{
            // Only one ingredient lookup runs at a time; the earlier one is cancelled before the
            // new one starts.
            cancelIngredientSearch();

            ingredientTask = new IngredientSearchTask((SearchResult) items.get(position));
            ingredientTask.execute();

            eventName = "Ingredient Search clicked";
        }

        // The event name is set in both branches, so one screen log covers both modes.
        AnalyticsTracker.getInstance(getContext()).logScreen(eventName);
    }

    private void createSpeechDialog() {
        // Built once per view. It stays hidden until onReadyForSpeech shows it, and every later
        // listening session reuses it.
        final Dialog dialog = new Dialog(new ContextThemeWrapper(getContext(), R.style.dialogThemeWithParentWidth));
        dialog.setContentView(R.layout.speak_now_layout);

        final TextView tvMessage = dialog
                .findViewById(R.id.message);
        tvMessage.setText("");

        ImageView ivCancelBtn = dialog
                .findViewById(R.id.cross);
        ivCancelBtn.setOnClickListener(view -> onSpeechCancelClicked(dialog, view));

        // Outside taps and back presses cannot close it; only the cancel icon or code-driven
        // dismissals do.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        // Whatever closes the dialog also stops the recognizer, through onSpeechDialogDismissed.
        dialog.setOnDismissListener(this::onSpeechDialogDismissed);

        ImageView speakBg = dialog
                .findViewById(R.id.speak_bg);
        int delay = 0, duration = 1200;
        // Starts a pulsing scale animation on the background image: no start delay, 1200 ms per
        // cycle.
        AppUtils.scalePulse(speakBg, delay, duration);




        // One recognizer serves the whole view; onDestroyView destroys it.
        speechRecognizer = SpeechRecognizer.createSpeechRecognizer(getContext());

        speechRecognizer.setRecognitionListener(new RecognitionListener() {
            @Override
            public void onReadyForSpeech(Bundle params) {
                System.out.println("speechR : onReadyForSpeech");
                // Recognizer callbacks can arrive late, so the dialog is shown only while the
                // activity is still alive.
                if(getActivity() != null && !getActivity().isFinishing() && dialog != null ) {
                    tvMessage.setText("");
                    dialog.show();

                    // Clears any earlier timeout or dismiss before posting a fresh one, so only
                    // the latest session's timer can fire.
                    if (handler != null) {
                        handler.removeCallbacksAndMessages(null);
                    } else {
                        handler = new Handler();
                    }

                    // If no result arrives within 8000 ms, the dialog is dismissed, and that
                    // dismissal stops listening.
                    handler.postDelayed(() -> dismissOnTimeout(dialog), 8000);
                }
            }

            @Override
            public void onBeginningOfSpeech() {
            }

            @Override
            public void onRmsChanged(float rmsdB) {
            }

            @Override
            public void onBufferReceived(byte[] buffer) {
            }

            @Override
            public void onEndOfSpeech() {
                System.out.println("speechR : onEndOfSpeech");
            }

            @Override
            public void onError(int error) {
                String errorMessageStr = "";
                // By default an error retries at once; the cases below set a delay or turn
                // retrying off.
                boolean shouldRetry = true;
                int delay = 0;

                // Network errors retry after 3000 ms and show an error toast, speech timeouts
                // after 4000 ms, and no-match after 1000 ms. Client, busy, permission and unknown
                // errors do not retry.
                switch (error) {
                    case SpeechRecognizer.ERROR_NETWORK_TIMEOUT:
                        errorMessageStr = "ERROR_NETWORK_TIMEOUT";
                        break;
                    case SpeechRecognizer.ERROR_NETWORK:
                        errorMessageStr = "ERROR_NETWORK";
                        if(getActivity() != null) {
                            AppUtils.showErrorToast(getContext(), null);
                        }
                        delay = 3000;
                        break;
                    case SpeechRecognizer.ERROR_AUDIO:
                        errorMessageStr = "ERROR_AUDIO";
                        break;
                    case SpeechRecognizer.ERROR_SERVER:
                        errorMessageStr = "ERROR_SERVER";
                        break;
                    case SpeechRecognizer.ERROR_CLIENT:
                        errorMessageStr = "ERROR_CLIENT";
                        shouldRetry = false;
                        break;
                    case SpeechRecognizer.ERROR_SPEECH_TIMEOUT:
                        errorMessageStr = "ERROR_SPEECH_TIMEOUT";
                        delay = 4000;
                        break;
                    case SpeechRecognizer.ERROR_NO_MATCH:
                        errorMessageStr = "ERROR_NO_MATCH";
                        delay = 1000;
                        break;
                    case SpeechRecognizer.ERROR_RECOGNIZER_BUSY:
                        errorMessageStr = "ERROR_RECOGNIZER_BUSY";
                        shouldRetry = false;
                        break;
                    case SpeechRecognizer.ERROR_INSUFFICIENT_PERMISSIONS:
                        errorMessageStr = "ERROR_INSUFFICIENT_PERMISSIONS";
                        shouldRetry = false;
                        break;
                    default:
                        errorMessageStr = "ERROR_OTHER:" + error;
                        shouldRetry = false;
                        break;
                }

                System.out.println("speechR : onError " + errorMessageStr);

                // Trace from retryCount 0: the first error makes it 1 and retries, the second
                // makes it 2 and retries, and the third makes it 3 and dismisses the dialog.
                if (shouldRetry) {
                    retryCount++;
                    if(retryCount < 3) {
                        // The retry goes on a new Handler, so clearing `handler` does not remove a
                        // pending retry.
                        new Handler().postDelayed(() -> restartListening(), delay);
                    } else {
                        if(getActivity() != null && !getActivity().isFinishing()) {

                            if(dialog != null) {
                                dialog.dismiss();
                            }
                        }
                    }
                }
            }

            @Override
            public void onResults(Bundle results) {
                // Only the first match is used; startListening asks for at most one result.
                if (results != null) {
                    ArrayList<String> matches = results
                            .getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
                    if (matches != null && matches.size() > 0) {
                        String text = matches.get(0);

                        System.out.println("speechR : onResults recognised text: [" + text.trim() + "]");

                        try {
                            tvMessage.setText(text);
                            // Submit is false, so onQueryTextSubmit is not called, but the text
                            // change still runs performSearch.
                            binding.searchView.setQuery(text, false);
                            AnalyticsTracker.getInstance(getContext()).logEvent("user_action", "voice search used", "from search");
                        } catch (Exception e){
                            e.printStackTrace();
                        }

                        // Replaces the pending timeout with a 200 ms dismiss, so the recognized
                        // text shows briefly in the dialog before it closes.
                        if (handler != null) {
                            handler.removeCallbacksAndMessages(null);
                            int delay = 200;
                            handler.postDelayed(() -> dismissOnResult(dialog), delay);
                        }
                    }
                }
            }

            @Override
            public void onPartialResults(Bundle partialResults) {
                System.out.println("speechR : onPartialResults");
                // Each partial result asks the recognizer to start listening again.
                scheduleStartListening();
            }

            @Override
            public void onEvent(int eventType, Bundle params) {
                System.out.println("speechR : onEvent");
            }
        });
    }


    private void startVoiceSearch() {
        try {
            // Each voice session starts with a fresh retry budget.
            retryCount = 0;

            // Clearing the query also resets the screen, because "" fails performSearch's length
            // check.
            binding.searchView.setQuery("", false);
            AppUtils.hideKeyboard(getActivity());

            scheduleStartListening();

        } catch(Exception e) {

            e.printStackTrace();
        }
    }


    /**
     * Queries shorter than 2 characters reset the screen to its empty state and clear results. For
     * example, "a" resets and "ab" searches. Before a new search starts or the screen resets, a
     * running one is cancelled; a cancelled AsyncTask never reaches onPostExecute, so it cannot
     * overwrite the list.
     */
    private void performSearch(String text){
        // The empty-string check is implied by the length test. For example, "a" goes to the reset
        // branch and "ab" starts a task.
        if (text != null && !text.equalsIgnoreCase("") && text.length() >= 2) {
            binding.emptyQueryView.setVisibility(View.GONE);

            // A task that is already cancelled is left alone; a live one is cancelled with
            // interruption before the new one starts.
            if (searchTask != null && !searchTask.isCancelled()) {
                searchTask.cancel(true);
            }
            // The activity serves as the task's context and is passed to the database for
            // ingredient searches.
            searchTask = new SearchTask(getActivity(), text);
            searchTask.execute();
        } else {
            // The reset branch hides progress, hint, no-results view and list, and shows the
            // empty-query view.
            if (searchTask != null) {
                searchTask.cancel(true);
            }
            binding.progressView.setVisibility(View.GONE);
            binding.multiWordHint.setVisibility(View.GONE);
            binding.emptyQueryView.setVisibility(View.VISIBLE);
            binding.noResultsView.setVisibility(View.GONE);
            binding.resultsList.setVisibility(View.GONE);
            results.clear();
        }
    }

    /**
     * The adapter is replaced even for an empty or null list. The multi-word hint appears only
     * when there are results and the word-based fallback produced them.
     */
    private void showResults(List list, boolean isMultiWordSearch){
        binding.progressView.setVisibility(View.GONE);
        binding.resultsList.setAdapter(new SuggestionAdapter(getActivity(), list));

        if (list != null && list.size() > 0) {
            binding.resultsList.setVisibility(View.VISIBLE);
            binding.emptyQueryView.setVisibility(View.GONE);
            binding.noResultsView.setVisibility(View.GONE);
            binding.multiWordHint.setVisibility(isMultiWordSearch ? View.VISIBLE : View.GONE);

        } else {
            binding.resultsList.setVisibility(View.GONE);
            binding.noResultsView.setVisibility(View.VISIBLE);
            binding.emptyQueryView.setVisibility(View.GONE);
            binding.multiWordHint.setVisibility(View.GONE);
        }
    }

    private void setupListeners() {
        // The listener removes itself on each call and is re-added by a post, so it runs once per
        // layout pass rather than again inside the same dispatch.
        binding.searchView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // remove listener to prevent multiple calls
                binding.searchView.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                boolean isKeyboardVisible = AppUtils.isKeyboardVisible(binding.searchView.getRootView());

                if (isKeyboardVisible) {
                    ((SearchActivity) getActivity()).onKeyboardVisibilityChanged(true);
                    binding.emptyQueryView.setVisibility(View.INVISIBLE);
                } else {
                    // When the keyboard is hidden, the host is notified and the empty-query view
                    // restored only for users who are not ad-free. For ad-free users the layout is
                    // left as it is.
                    if(!GlobalApplication.isAdFree(GlobalApplication.getPreferences(getContext()))) {
                        ((SearchActivity)getActivity()).onKeyboardVisibilityChanged(false);
                        // The empty-query view comes back only while the query text is empty.
                        if(binding.searchView.getQuery().toString()
                                .equalsIgnoreCase("")) {
                            binding.emptyQueryView.setVisibility(View.VISIBLE);
                        }
                    }
                }

                binding.searchView.post(this::reattachListener);
            }

            private void reattachListener() {
                binding.searchView.getViewTreeObserver().addOnGlobalLayoutListener(this);
            }
        });


        binding.resultsList.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Dragging the list by touch takes focus away from the search field.
                if (scrollState == SCROLL_STATE_TOUCH_SCROLL) { // scrolling
                    binding.searchView.clearFocus();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                                 int totalItemCount) {
            }
        });

        binding.resultsList.setOnItemClickListener(this::onResultItemClicked);

        binding.contributeButton.setOnClickListener(this::onContributeClicked);

        binding.searchModeGroup.setOnCheckedChangeListener(this::onSearchModeChanged);

        binding.searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String newText) {
                // Hides the empty-query view first; performSearch shows it again when the text is
                // shorter than 2 characters.
                binding.emptyQueryView.setVisibility(View.GONE);
                performSearch(newText);
                // Returning false leaves the SearchView's default handling in place.
                return false;
            }
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }
        });

        binding.voiceButton.setOnClickListener(this::onVoiceClicked);
    }

    private void onSearchModeChanged(RadioGroup group, int checkedId) {
        // Switching mode reruns the current query in the new mode.
        if(checkedId == binding.recipeRadio.getId()){
            isRecipeSearch = true;
            performSearch(binding.searchView.getQuery().toString());
        } else if(checkedId == binding.ingredientRadio.getId()){
            isRecipeSearch = false;
            performSearch(binding.searchView.getQuery().toString());
        }
    }

    private void onVoiceClicked(View view) {
        // Voice needs the network check to pass. Without audio permission, the host records option
        // 101 and permission is requested with code 2022, which onRequestPermissionsResult
        // matches.
        if (AppUtils.checkNetwork(getContext(), true)) {
            if (AppUtils.hasAudioPermission(getContext())) {
                startVoiceSearch();
            } else {
                ((SearchActivity) getActivity()).setSelectedOption(101);
                AppUtils.requestAudioPermission(getActivity(), 2022);
            }

            // Logged each time the network check passes, whether or not permission is already
            // granted.
            AnalyticsTracker.getInstance(getContext()).logEvent("user_action", "voice search clicked", "from search");
        }
    }

    private void adjustCloseButtonMargin(ImageView ivCloseButton) {
        // This reads 0 if the voice button has not been laid out yet, which is why the call is
        // posted.
        int voiceButtonWidth = binding.voiceButton.getWidth();

        if (ivCloseButton != null) {
            int adjustBy = 5;

            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) ivCloseButton.getLayoutParams();
            // Sets the left and right margins to the voice button width plus 5 px; a 48 px button
            // gives 53 px on each side.
            params.setMargins(voiceButtonWidth + adjustBy, 0, voiceButtonWidth + adjustBy, 0);
        }
    }

    private void onResultItemClicked(AdapterView parent, View view, int position, long id) {
        // The item opens only after the fade finishes and RecipeItemCallback.onEnd runs.
        AppUtils.fadeIn(view, 0, new RecipeItemCallback(this, view, position));
    }

    private void onContributeClicked(View clickedView){
        // A logged-in user continues only when isUserAllowed returns true; a signed-out user
        // always continues.
        if(UserUtils.getCurrentUserId() != null && !AppUtils.isUserAllowed(getContext(), null)) return;

        Intent addNewRecipeIntent = new Intent(getActivity(), ContributeActivity.class);
        // Only recipe mode pre-fills the contribute screen with the current query as the recipe
        // name.
        if(isRecipeSearch) {
            Bundle extra = new Bundle();
            extra.putString("recipe_name", binding.searchView.getQuery().toString());

            addNewRecipeIntent.putExtras(extra);
        }

        // Request code 713; onActivityResult only passes results to super.
        startActivityForResult(addNewRecipeIntent, 713);
    }


    private void onSpeechCancelClicked(Dialog dialog, View v) {
        // Moves retryCount to the limit, so a later recognizer error dismisses the dialog instead
        // of retrying.
        retryCount = 3;
        // The dismiss is posted only when `handler` exists, which happens only once
        // onReadyForSpeech has run at least once.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            int delay = 10;
            handler.postDelayed(() -> dismissDialog(dialog), delay);
        }
    }

    /**
     * Every way the dialog closes ends the recognizer session through this path.
     */
    private void onSpeechDialogDismissed(DialogInterface dialog) {
        scheduleStopListening();
    }

    private void dismissDialog(Dialog dialog) {
        // The same guard as the other dismiss helpers: nothing is dismissed while the activity is
        // missing or finishing.
        if(getActivity() != null && !getActivity().isFinishing() && dialog != null ) {
            dialog.dismiss();
        }
    }

    private void dismissOnResult(final Dialog dialog) {
        if(getActivity() != null && !getActivity().isFinishing() && dialog != null ) {
            dialog.dismiss();
        }
    }

    private void dismissOnTimeout(final Dialog dialog) {
        if(getActivity() != null && !getActivity().isFinishing() && dialog != null ) {
            dialog.dismiss();
        }
    }


    /**
     * If recognition is unavailable, the toast appears only when voice was enabled by an earlier
     * permission grant; otherwise nothing happens. The same locale code is passed as the language
     * and the preference, and only that language is to be returned.
     */
    private void startListening() {
        // Only one alternative is requested, and the package name comes from getActivity(), which
        // must be non-null here.
        if (SpeechRecognizer.isRecognitionAvailable(getContext())) {
            System.out.println("speechR : startListeningVoice");

            try {
                Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
                intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
                intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, getLanguage());
                intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_PREFERENCE, getLanguage());
                intent.putExtra(RecognizerIntent.EXTRA_ONLY_RETURN_LANGUAGE_PREFERENCE, true);
                intent.putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 1);
                intent.putExtra(RecognizerIntent.EXTRA_CALLING_PACKAGE, getActivity().getPackageName());

                // A failure to start is printed and swallowed, so the dialog simply never appears
                // for that attempt.
                try {
                    speechRecognizer.startListening(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (prefs.getBoolean("enableVoiceCommand", false)) {
            AppUtils.showToast(getContext(),
                    R.string.speech_recognotion_not_available_msg);
        }
    }

    private void stopListening() {
        // Guards the case where stopping is scheduled before createSpeechDialog has built the
        // recognizer.
        if(speechRecognizer != null) {
            System.out.println("speechR : stopListeningVoice");
            try {
                speechRecognizer.stopListening();

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Listening is started on the UI thread, and it is skipped once the activity is gone or
     * finishing.
     */
    private void scheduleStartListening() {
        try {
            if(getActivity() != null && !getActivity().isFinishing()) {
                getActivity().runOnUiThread(() -> startListening());
            }
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * When a live lookup is cancelled, the list comes back and the progress view is hidden. A null
     * or already cancelled task changes nothing.
     */
    public void cancelIngredientSearch() {
        if (ingredientTask != null && !ingredientTask.isCancelled()) {
            ingredientTask.cancel(true);
            System.out.println("callRecipeListForIngredient cancelled");
            ingredientTask = null;

            binding.resultsList.setVisibility(View.VISIBLE);
            binding.progressView.setVisibility(View.GONE);
        }
    }

    /**
     * Public so that code outside the fragment can stop recognition. It is skipped once the
     * activity is finishing.
     */
    public void scheduleStopListening() {
        try {
            if(getActivity() != null && !getActivity().isFinishing()) {
                getActivity().runOnUiThread(() -> stopListening());
            }
        } catch(Exception e) {
            e.printStackTrace();
        }
    }


    private void restartListening() {
        scheduleStartListening();
    }




    /**
     * Both destroy callbacks stop listening and cancel the ingredient lookup; destroying the view
     * also releases its recognizer. Setting retryCount to 3 makes a later recognizer error dismiss
     * rather than retry.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        retryCount = 3;
        scheduleStopListening();
        cancelIngredientSearch();
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        retryCount = 3;
        scheduleStopListening();
        cancelIngredientSearch();
        if (speechRecognizer != null) {
            // The recognizer is released with the view; the next onViewCreated schedules a new one
            // through createSpeechDialog.
            speechRecognizer.destroy();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int [] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 2022 is the request code used in onVoiceClicked.
        if (requestCode == 2022) {
            // An empty grant array counts as a denial.
            boolean permGranted = (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED);

            if (permGranted) {
                // The stored flag decides whether startListening shows its "not available" toast;
                // a grant also starts voice search right away.
                prefsEditor.putBoolean("enableVoiceCommand", true).apply();
                startVoiceSearch();
            } else {
                prefsEditor.putBoolean("enableVoiceCommand", false).apply();

                if (AppUtils.isAndroidROrLater()) {
                    // On Android R and later, a denial passes a counter key and message to
                    // showPermissionDialogIfDenied.
                    AppUtils.showPermissionDialogIfDenied(getContext(), "record_audio_permission_deny_count", R.string.permission_record_audio_msg);
                }
            }
        }
    }

    /**
     * The String result is always null; the task's output travels through the shared results field
     * and isMultiWordSearch.
     */
    private class SearchTask extends AsyncTask<Void, Void, String> {

        private final Context context;
        private final String query;
        private boolean isMultiWordSearch;

        public SearchTask(Context context, String query){
            this.context = context;
            this.query = query;
            this.isMultiWordSearch = false;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            binding.progressView.setVisibility(View.VISIBLE);
        }

        @Override
        protected String doInBackground(Void... params) {
            // Clears before querying. If the database call throws, results keeps whatever it holds
            // at that point, and showResults may show no results.
            results.clear();
            try {
                // Recipe mode tries name matches first and falls back to word matches only when
                // that gives null or nothing. Results from the fallback set the multi-word flag.
                if(isRecipeSearch){
                    results = RecipeDatabase.getInstance(getActivity()).searchRecipesByName(query);
                    if(results == null || results.size() == 0){
                        results = RecipeDatabase.getInstance(getActivity()).searchRecipesByWords(query);
                        if(results != null && results.size() > 0){
                            isMultiWordSearch = true;
                        }
                    }
                } else{
                    results = RecipeDatabase.getInstance(context).searchIngredientsList(query);
                }


            } catch(Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            try {
                // A detached fragment gets no UI update; the fetched results still sit in the
                // field.
                if(getActivity() != null) {
                    binding.progressView.setVisibility(View.GONE);
                    showResults(results, isMultiWordSearch);
                }
            } catch(Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Looks up recipes for one tapped ingredient with resultLimit 2. It checks only whether any
     * came back, then opens a list filtered by the ingredient name.
     */
    public class IngredientSearchTask extends AsyncTask {
        ArrayList recipes;
        SearchResult recipe;
        int resultLimit = 2;


        public IngredientSearchTask(SearchResult recipe) {
            this.recipe = recipe;
        }

        @Override
        protected Object doInBackground(Object[] objects) {
            // Runs off the main thread; recipes stays null if the call returns null, which leads
            // to the no-recipes toast.
            recipes = RecipeDatabase.getInstance(getContext()).getRecipeIdsByIngredient(recipe.getName(), resultLimit);
            return null;
        }

        @Override
        protected void onPostExecute(Object o) {
            super.onPostExecute(o);

            // Stops without touching views once the fragment has lost its context.
            if(getContext() == null) {
                return;
            }

            binding.progressView.setVisibility(View.GONE);

            if(recipes != null && recipes.size() != 0) {
                Bundle bundle = new Bundle();
                Map recipeFromMap = new HashMap<>();
                List<String> baseIngs = new ArrayList<>();
                baseIngs.add(recipe.getName());
                // The filter map has one key, "base_ing", whose value is a one-element list
                // holding the ingredient name.
                recipeFromMap.put("base_ing", baseIngs);

                RecipeFrom recipeFrom = new RecipeFrom.Builder("bkFromCourseList").filters(recipeFromMap).build();

                bundle.putParcelable("recipe_from_parcelable", recipeFrom);
                bundle.putString("title", getString(R.string.search_look_up_by_text));

                Intent intent = new Intent(getActivity(), RecipeListActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            } else {
                AppUtils.showToast(getActivity(), R.string.no_recipes_found);
            }

            try {
                // Tags the user with the tapped ingredient's id under "base_ingredient"; any
                // failure is printed and the flow continues.
                ArrayList<TagsKeyVal> tagList = new ArrayList<>();
                ArrayList<String> dataList = new ArrayList<>();
                dataList.add(String.valueOf(recipe.getId()));
                tagList.add(new TagsKeyVal(dataList, "base_ingredient"));
                UserUtils.updateTags(tagList);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The list is shown again after the lookup, whether or not recipes were found.
            binding.resultsList.setVisibility(View.VISIBLE);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Hides the results list behind the progress view while the lookup runs.
            binding.progressView.setVisibility(View.VISIBLE);
            binding.resultsList.setVisibility(View.GONE);
        }
    }
}
