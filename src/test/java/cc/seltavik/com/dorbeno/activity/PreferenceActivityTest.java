/*
 * Robolectric tests that make a food, theme or keto-phase choice through real clicks and then
 * check its effect on recipe searches, on the ingredient table or on the colours a new home screen
 * resolves. Each test starts from freshly loaded seed data, with the preference cache cleared and
 * the night mode unset, and the same cleanup runs after it. Choices finish asynchronously. The
 * tests therefore let background threads run and advance the main looper until the screen finishes
 * or home's lists are rebuilt, and only then read the database.
 */
package cc.seltavik.com.dorbeno.activity;

import android.app.Activity;
import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.util.TypedValue;

import androidx.appcompat.app.AppCompatDelegate;

import app.dialogs.KetoPhaseDialog;
import app.dialogs.ThemeBottomSheet;
import app.recipes.db.RecipeDatabase;

import cc.seltavik.com.dorbeno.application.GlobalApplication;

import com.seltavik.cc.potatoRecipes.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Collection;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PreferenceActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void loadData() throws Exception {
        // The cleanup runs first as well, so loading starts from an empty preference cache and the
        // default night mode.
        forgetPreferences();
        GlobalApplication.getDataHelper().loadData();
    }

    // RecipeDatabase keeps the first test's preferences in a static field; each test has new ones,
    // and the choices made here must not reach the next test.
    @After
    public void forgetPreferences() throws Exception {
        // The theme test switches to dark; if the mode stayed set, it would carry into the next
        // test's screens.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_UNSPECIFIED);
        Field preferences = RecipeDatabase.class.getDeclaredField("sp_defaults");
        preferences.setAccessible(true);
        preferences.set(null, null);
        RecipeDatabase.reset();
    }

    /**
     * Polls up to 300 rounds, each sleeping 10 ms of real time and then advancing the main looper
     * by 100 ms, which gives background threads about 3 s and the looper 30 s at most. The final
     * assertion fails the test if the condition never became true.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * True when a name search through RecipeDatabase finds at least one recipe, so a recipe hidden
     * by the stored preference counts as not listed.
     */
    private boolean listed(String name) {
        return !RecipeDatabase.getInstance(context).searchRecipesByName(name).isEmpty();
    }

    /**
     * Builds the preference screen through its full lifecycle, clicks the given option and waits
     * until the screen is finishing, the point at which the tests read the result.
     */
    private void choose(int option) throws InterruptedException {
        Activity activity = Robolectric.buildActivity(PreferenceActivity.class).setup().get();
        activity.findViewById(option).performClick();
        waitFor(activity::isFinishing);
    }

    @Test
    public void choosingVegHidesTheNonVegSeedRecipesFromLists() throws Exception {
        // Baseline: with no choice made, the non-veg recipe is found, so its absence afterwards
        // comes from the choice.
        assertTrue(listed("Chicken Fried Rice"));
        // The first choice: no preference was stored before.
        choose(R.id.veg_image);
        assertTrue(!listed("Chicken Fried Rice") && !listed("Beef Stew"));
        assertTrue(listed("Aloo Curry"));
    }

    @Test
    public void aChangedPreferenceUpdatesTheIngredientsForTheNewOne() throws Exception {
        // Storing vegetarian first makes vegan a change of preference rather than a first choice.
        GlobalApplication.setFoodPreference(GlobalApplication.getPreferences(context), "foodPrefVeg");
        choose(R.id.vegan_image);
        // Vegan, unlike vegetarian, hides dairy such as paneer.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(context.getFilesDir() + "/dorbeno.db", null, SQLiteDatabase.OPEN_READONLY);
        // The database file is read directly, past RecipeDatabase; longForQuery takes the first
        // column of the first row and fails if no paneer row exists.
        assertEquals(0, DatabaseUtils.longForQuery(db, "select status from ingredient where ingredient_name = 'paneer'", null));
    }

    /** Home's background and the text colour of its unselected categories. */
    private static int[] colours(Activity home) {
        TypedValue background = new TypedValue();
        home.getTheme().resolveAttribute(android.R.attr.colorBackground, background, true);
        return new int[]{background.data, home.getColor(R.color.text_color_black_white)};
    }

    /**
     * A changed night mode makes AppCompat recreate every screen it still holds, and those of earlier
     * tests have lost their windows; each check here opens its screens anew instead.
     */
    private static void forgetOpenScreens() {
        ((Collection<?>) ReflectionHelpers.getStaticField(AppCompatDelegate.class, "sActivityDelegates")).clear();
    }

    @Test
    public void theDarkThemeShowsAndLastsAfterARestartAndSystemDefaultFollowsTheSystem() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        int[] light = colours(home);
        // Drawer item 7 shows the theme sheet, which is found by its tag once the looper has
        // committed the fragment transaction.
        home.binding.navigationMenu.getMenu().performIdentifierAction(7, 0);
        shadowOf(Looper.getMainLooper()).idle();
        ThemeBottomSheet sheet = (ThemeBottomSheet) home.getSupportFragmentManager().findFragmentByTag("theme");
        forgetOpenScreens();
        sheet.getView().findViewById(R.id.theme_dark).performClick();
        // Started again from the launcher, where nothing but the stored choice sets the mode.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_UNSPECIFIED);
        forgetOpenScreens();
        // The splash applies the stored choice; a new home is built afterwards to read the colours
        // under it.
        Robolectric.buildActivity(SplashActivity.class).setup();
        int[] dark = colours(Robolectric.buildActivity(HomeActivity.class).setup().get());
        assertTrue(dark[0] != light[0] && dark[1] != light[1]);

        // Mode 0 is written directly and the system is then switched to night; equal colours show
        // that this stored mode follows the system setting.
        GlobalApplication.getPreferences(context).edit().putInt("sp_theme_mode", 0).apply();
        RuntimeEnvironment.setQualifiers("+night");
        forgetOpenScreens();
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertArrayEquals(dark, colours(Robolectric.buildActivity(HomeActivity.class).setup().get()));
    }

    @Test
    public void ketoPhaseTwoLimitsListsToPhaseTwoRecipes() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Drawer item 6 shows the keto-phase dialog, which sits in the platform fragment manager,
        // not the support one.
        home.binding.navigationMenu.getMenu().performIdentifierAction(6, 0);
        shadowOf(Looper.getMainLooper()).idle();
        KetoPhaseDialog dialog = (KetoPhaseDialog) home.getFragmentManager().findFragmentByTag("keto_phase");
        dialog.getView().findViewById(R.id.phase_2_card).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Home sets a new adapter when it reloads, so a different adapter object marks the reload.
        Object lists = home.binding.catTitleList.getAdapter();
        dialog.getView().findViewById(R.id.phase_start).performClick();
        // Home reads its lists again once the counts follow the new phase.
        waitFor(() -> home.binding.catTitleList.getAdapter() != lists);
        assertEquals(2, GlobalApplication.getKetoPhase(GlobalApplication.getPreferences(context)));
        // Aloo Curry is a phase-3 recipe only ("0|0|1"), Tomato Soup one of every phase.
        assertTrue(!listed("Aloo Curry") && listed("Tomato Soup"));
    }
}
