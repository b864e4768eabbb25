/*
 * Checks that AppGate.refresh opens the gate only once the recipe database file is in the app's
 * files directory, and that resetting the session closes it again even with the file still there.
 */
package cc.seltavik.com.dorbeno.application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cc.seltavik.com.dorbeno.utils.AppGate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class GlobalApplicationTest {
    private final GlobalApplication app = (GlobalApplication) RuntimeEnvironment.getApplication();

    @Test
    public void gateOpensOnlyOnceTheRecipeDatabaseIsOnTheDeviceAndClosesOnSessionReset() throws Exception {
        AppGate.refresh();
        assertEquals(0, AppGate.state);
        // createNewFile returns true only when the file did not exist, so this also proves the
        // gate was closed without it.
        assertTrue(new java.io.File(app.getFilesDir(), "dorbeno.db").createNewFile());
        AppGate.refresh();
        assertEquals(1, AppGate.state);
        GlobalApplication.resetSession();
        assertEquals(0, AppGate.state);
    }
}
