/*
 * Robolectric tests of the search screen and the contribute form it leads to. Setup loads the seed
 * data as the splash does, makes AsyncTasks run on the calling thread, and opens the screen under
 * a controller that one test later destroys. Queries are typed into the SearchView and the looper
 * is idled, so a search has finished by the time its results are read from the ListView adapter as
 * SearchResult items. Visibility checks cover the results list, the multi-word hint and the
 * empty-query, no-result and progress views. Every test signs out afterwards because several sign
 * in anonymously.
 */
package cc.seltavik.com.dorbeno.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Looper;
import android.speech.SpeechRecognizer;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.SearchView;

import app.model.SearchResult;
import app.recipes.db.RecipeDatabase;
import app.store.AppDatabase;

import cc.seltavik.com.dorbeno.application.GlobalApplication;
import cc.seltavik.com.dorbeno.utils.UserUtils;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;
import com.seltavik.cc.potatoRecipes.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowSpeechRecognizer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    ActivityController<SearchActivity> controller;
    SearchActivity search;

    @Before
    public void openSearch() throws Exception {
        RecipeDatabase.reset();
        GlobalApplication.getDataHelper().loadData();
        RecipeDatabase.getInstance(GlobalApplication.getInstance()).refreshAllData(false, "others");
        // The searches' AsyncTasks run at once.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        controller = Robolectric.buildActivity(SearchActivity.class).setup();
        search = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void signOut() {
        FirebaseAuth.getInstance().signOut();
    }

    /**
     * The query is set without submitting, as typing would set it; idling then runs the search the
     * text change starts, along with its result handling.
     */
    private void type(String text) {
        ((SearchView) search.findViewById(R.id.search_view)).setQuery(text, false);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private ListView results() {
        return search.findViewById(R.id.results_list);
    }

    private List<String> names() {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < results().getAdapter().getCount(); i++) {
            names.add(((SearchResult) results().getAdapter().getItem(i)).getName());
        }
        return names;
    }

    private boolean shown(int id) {
        return search.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** Taps a result row as a user does: the row fades, then the result opens. */
    private Intent tapResult(int position) {
        // The adapter makes the row view outside the list, and it is passed to the click as the
        // list would pass it. One second covers the fade, after which the row must be enabled
        // again.
        View row = results().getAdapter().getView(position, null, results());
        results().performItemClick(row, position, position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(row.isEnabled());
        return shadowOf(search).getNextStartedActivity();
    }

    @Test
    public void twoDifferentWordsGiveTheRecipesOfEachAndATapOpensTheDetail() {
        type("curry");
        // A single word lists the recipes whose names contain it, without the multi-word hint.
        assertEquals(List.of("Aloo Curry", "Prawn Curry"), names());
        assertTrue(!shown(R.id.multi_word_hint));
        // No recipe is called "prawn rice": each word's recipes, with the hint.
        type("prawn rice");
        assertEquals(List.of("Prawn Curry", "Cashew Rice", "Chicken Fried Rice"), names());
        assertTrue(shown(R.id.multi_word_hint) && shown(R.id.results_list));

        // Position 1 is Cashew Rice; the detail gets that position plus the ids of all three
        // results, so it can step through them.
        Intent detail = tapResult(1);
        assertEquals(RecipeDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(1, detail.getIntExtra("selectedRecipePos", -1));
        assertEquals(List.of(5, 6, 3), detail.getIntegerArrayListExtra("recipe_id_list"));
    }

    @Test
    public void anIngredientOpensTheListOfItsRecipes() {
        // The anonymous user supplies the id under which the ingredient tag is stored.
        FirebaseAuth.getInstance().signInAnonymously();
        ((RadioButton) search.findViewById(R.id.ingredient_radio)).setChecked(true);
        // With the ingredient radio checked, the search lists ingredients, not recipes.
        type("cashew");
        assertEquals(List.of("Cashew"), names());

        Intent intent = tapResult(0);
        assertEquals(RecipeListActivity.class.getName(), intent.getComponent().getClassName());
        RecipeListActivity list = Robolectric.buildActivity(RecipeListActivity.class, intent).setup().get();
        List<String> recipes = new ArrayList<>();
        for (Object recipe : list.recipes) recipes.add(((app.model.Recipe) recipe).getName());
        // The list holds the recipes that use cashew.
        assertEquals(List.of("Paneer Butter Masala", "Cashew Rice"), recipes);
        // The ingredient is kept with the user's tags.
        assertEquals(List.of("7"), FirebaseFirestore.getInstance().collection("tags")
                .document(UserUtils.getCurrentUserId()).get().getResult().get("base_ingredient"));
    }

    @Test
    public void aShortQueryShowsTheStartTextAndAnUnknownOneNoResults() {
        // Four letters that match nothing show the no-result view; a single letter isn't searched
        // at all and shows the start text.
        type("zzqx");
        assertTrue(shown(R.id.no_results_view) && !shown(R.id.results_list) && !shown(R.id.empty_query_view));
        type("z");
        assertTrue(shown(R.id.empty_query_view) && !shown(R.id.no_results_view) && !shown(R.id.results_list));

        // A character deleted while the search for two still runs: that search shows nothing.
        List<Runnable> running = new ArrayList<>();
        // Because it is queued rather than run, the search for "cu" is still pending when the
        // query drops to "c"; running it afterwards must leave the start text up, with no results
        // or progress.
        ShadowPausedAsyncTask.overrideExecutor(running::add);
        type("cu");
        type("c");
        running.forEach(Runnable::run);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(R.id.empty_query_view) && !shown(R.id.results_list) && !shown(R.id.progress_view));
    }

    @Test
    public void aBlockedUserCannotOpenContribute() {
        FirebaseAuth.getInstance().signInAnonymously();
        // commit writes at once, so the screen sees the block on the next tap.
        GlobalApplication.getPreferences(search).edit().putInt("sp_user_block_status", 1).commit();
        type("mango lassi");
        search.findViewById(R.id.contribute_button).performClick();
        assertNull(shadowOf(search).getNextStartedActivity());
        // While blocked, the tap starts nothing and shows an alert instead.
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog());

        GlobalApplication.getPreferences(search).edit().putInt("sp_user_block_status", 0).commit();
        search.findViewById(R.id.contribute_button).performClick();
        Intent contribute = shadowOf(search).getNextStartedActivity();
        assertEquals(ContributeActivity.class.getName(), contribute.getComponent().getClassName());
        // The query, in the lower case it was typed in, becomes the contribution's recipe name.
        assertEquals("mango lassi", contribute.getStringExtra("recipe_name"));
    }

    @Test
    public void aContributedRecipeIsStoredWithItsSteps() {
        Intent intent = new Intent().putExtra("recipe_name", "Mango Lassi");
        ContributeActivity form = Robolectric.buildActivity(ContributeActivity.class, intent).setup().get();
        form.binding.ingredientsInput.setText("mango, yoghurt");
        for (String step : new String[]{"Peel the mango.", "Oops", "Blend it with the yoghurt."}) {
            form.binding.stepInput.setText(step);
            form.binding.addStepButton.performClick();
        }
        // A tapped step is removed.
        form.binding.stepsList.performItemClick(null, 1, 1);
        // The item click at position 1 removed the middle step, leaving two.
        assertEquals(2, form.binding.stepsList.getAdapter().getCount());
        form.binding.submitButton.performClick();

        assertTrue(form.isFinishing());
        // The stored row is read through a new AppDatabase. The method joins the remaining steps
        // with a newline, and the three columns are joined with | for one comparison.
        try (Cursor row = new AppDatabase(form).getReadableDatabase()
                .rawQuery("select recipe_name, ingredients, method from contributed_recipe", null)) {
            assertTrue(row.moveToFirst());
            assertEquals("Mango Lassi|mango, yoghurt|Peel the mango.\nBlend it with the yoghurt.",
                    row.getString(0) + "|" + row.getString(1) + "|" + row.getString(2));
        }
    }

    @Test
    public void theVoiceSearchGetsTheMicrophoneAnswerThroughItsHost() {
        search.findViewById(R.id.voice_button).performClick();
        assertArrayEquals(new String[]{Manifest.permission.RECORD_AUDIO},
                shadowOf(search).getLastRequestedPermission().requestedPermissions);
        shadowOf(search).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // Granting through the shadow doesn't call the screen back, so the result is delivered by
        // hand with the request code the screen uses.
        search.onRequestPermissionsResult(2022, new String[]{Manifest.permission.RECORD_AUDIO},
                new int[]{PackageManager.PERMISSION_GRANTED});
        // A granted microphone turns on the stored voice-command flag.
        assertTrue(GlobalApplication.getPreferences(search).getBoolean("enableVoiceCommand", false));

        // Closing the screen releases its recognizer.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        // The short idle lets the recognizer be created, so the latest one is this screen's.
        SpeechRecognizer recognizer = ShadowSpeechRecognizer.getLatestSpeechRecognizer();
        controller.destroy();
        assertTrue(shadowOf(recognizer).isDestroyed());
    }
}
