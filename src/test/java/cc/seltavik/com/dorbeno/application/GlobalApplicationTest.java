package cc.seltavik.com.dorbeno.application;

import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cc.seltavik.com.dorbeno.utils.AppGate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class GlobalApplicationTest {
    private final GlobalApplication app = (GlobalApplication) RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = GlobalApplication.getPreferences(app);

    @Test
    public void foodPreferenceFlagsStartOpenAndKeepWhatTheUserChose() {
        // The recipe queries switch on the preference, so it is never null.
        assertEquals("foodPrefAll", GlobalApplication.getFoodPreference(prefs));
        assertFalse(GlobalApplication.isKetoEnabled(app));

        GlobalApplication.setFoodPreference(prefs, "foodPrefVegan");
        GlobalApplication.setBeefExcluded(prefs, true);
        assertEquals("foodPrefVegan", GlobalApplication.getFoodPreference(GlobalApplication.getPreferences(app)));
        assertTrue(GlobalApplication.isBeefExcluded(prefs));
        assertFalse(GlobalApplication.isPorkExcluded(prefs));

        prefs.edit().putInt("sp_keto_phase", 2).apply();
        assertTrue(GlobalApplication.isKetoEnabled(app));
    }

    @Test
    public void adFreeAloneIsNotPremiumAndNothingGrantsEither() {
        assertFalse(GlobalApplication.isPremiumUser(prefs));
        assertFalse(GlobalApplication.isAdFree(prefs));
        GlobalApplication.setAdFree(prefs.edit(), true);
        assertTrue(GlobalApplication.isAdFree(prefs));
        assertFalse(GlobalApplication.isPremiumUser(prefs));
    }

    @Test
    public void gateOpensOnlyOnceTheRecipeDatabaseIsOnTheDeviceAndClosesOnSessionReset() throws Exception {
        AppGate.refresh();
        assertEquals(0, AppGate.state);
        assertTrue(new java.io.File(app.getFilesDir(), "dorbeno.db").createNewFile());
        AppGate.refresh();
        assertEquals(1, AppGate.state);
        GlobalApplication.resetSession();
        assertEquals(0, AppGate.state);
    }
}
