/*
 * Covers three install paths of LanguageLoader: an installed module activity answering for its
 * result, a download fallback when no module exists, and failure while offline. The download is
 * faked by writing a zip under FirebaseApp.dataDir("storage"), built from the bundled Spanish SQL
 * asset. The tests then check for the extracted file under the language directory and for the
 * saved path-part preference.
 */
package cc.seltavik.com.dorbeno.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import app.recipes.db.RecipeDatabase;

import cc.seltavik.com.dorbeno.application.GlobalApplication;

import com.ev.languagespanish.ModuleLoader;
import com.google.firebase.FirebaseApp;
import com.seltavik.cc.potatoRecipes.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.time.Duration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import static cc.seltavik.com.dorbeno.activity.PreferenceActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LanguageLoaderTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void loadData() throws Exception {
        RecipeDatabase.reset();
        GlobalApplication.getDataHelper().loadData();
    }

    /** The extras that the language dialog starts the loader with. */
    private LanguageLoader startLoader(String key) {
        // The same key fills the language, path-part and module-key extras; the locale stays "es"
        // in every test.
        Intent intent = new Intent(context, LanguageLoader.class)
                .putExtra("sp_selected_app_language", key)
                .putExtra("sp_selected_app_language_path_part", key)
                .putExtra("sp_selected_app_language_locale", "es")
                .putExtra("bk_language_module_key", key);
        LanguageLoader loader = Robolectric.buildActivity(LanguageLoader.class, intent).setup().get();
        // Runs a second of main-looper work so the loader's posted steps finish before the loader
        // is returned.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return loader;
    }

    /** The Spanish data, zipped, as the download of a language that has no module. */
    private File serveDownload(String key) throws Exception {
        // Places the zip at app_database/836/<key>/dorbeno.zip under the storage directory; the
        // parent folders are created first.
        File zip = new File(FirebaseApp.dataDir("storage"), "app_database/836/" + key + "/dorbeno.zip");
        zip.getParentFile().mkdirs();
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip));
             InputStream in = context.getAssets().open("splitinstall/language_spanish/dorbeno.sql")) {
            out.putNextEntry(new ZipEntry("dorbeno.sql"));
            // One entry named dorbeno.sql, the same name as the extracted file whose path is
            // returned.
            in.transferTo(out);
        }
        // This file is not created here; only a successful download and extraction put it in
        // place.
        return new File(GlobalApplication.getLanguageDirPath(context) + key, "dorbeno.sql");
    }

    @Test
    public void aSecondLanguageInstallsAndItsTextsShow() throws Exception {
        LanguageLoader loader = startLoader("spanish");
        // The installed module's entry, which the loader starts for its result.
        Intent moduleIntent = shadowOf(loader).getNextStartedActivity();
        assertEquals(ModuleLoader.class.getName(), moduleIntent.getComponent().getClassName());
        Activity module = Robolectric.buildActivity(ModuleLoader.class, moduleIntent).setup().get();
        // Hands the module's own result intent back as RESULT_OK, as the system would when the
        // module finishes.
        shadowOf(loader).receiveResult(moduleIntent, Activity.RESULT_OK, shadowOf(module).getResultIntent());
        // After a successful install, the loader starts over from the splash.
        assertEquals(SplashActivity.class.getName(), shadowOf(loader).getNextStartedActivity().getComponent().getClassName());

        // The reload the splash would do; after it, the home category heading shows the Spanish
        // text.
        GlobalApplication.getDataHelper().loadData();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertEquals("Cocinas", home.binding.catDetail.getText().toString());
    }

    @Test
    public void anInstallFailureFallsBackToTheDownload() throws Exception {
        // No module holds this language, so the install request fails.
        File extracted = serveDownload("catalan");
        LanguageLoader loader = startLoader("catalan");
        // waitFor, shared with PreferenceActivityTest, repeats until the loader finishes.
        waitFor(loader::isFinishing);
        assertTrue(extracted.isFile());
        // The path part is saved only on success; the offline test below finds it still null.
        assertEquals("catalan", GlobalApplication.getPreferences(context).getString("sp_selected_app_language_path_part", null));
    }

    @Test
    public void offlineTheLoaderShowsTheNetworkErrorThenEndsInTheDownloadErrorAndTheDataStaysEnglish() throws Exception {
        File extracted = serveDownload("catalan");
        // A null active network reads as offline, which the loader reports at once with the
        // network toast.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        LanguageLoader loader = startLoader("catalan");
        assertEquals(context.getString(R.string.net_error_msg), ShadowToast.getTextOfLatestToast());
        // The module's timeout falls back to the download, which needs the network too.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(13));
        assertEquals(context.getString(R.string.download_error_msg), ShadowToast.getTextOfLatestToast());
        assertTrue(loader.isFinishing());
        assertFalse(extracted.exists());
        assertEquals(null, GlobalApplication.getPreferences(context).getString("sp_selected_app_language_path_part", null));
    }
}
