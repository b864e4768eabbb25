package cc.seltavik.com.dorbeno.services;

import android.app.Service;
import android.content.Intent;

import com.seltavik.cc.potatoRecipes.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ServiceDailyActivityPerformTest {
    @Test
    public void bindsWithItsLocalBinderAndIsNotRestartedAfterAKill() {
        ServiceDailyActivityPerform service = Robolectric.setupService(ServiceDailyActivityPerform.class);
        assertTrue(service.onBind(new Intent()) instanceof ServiceDailyActivityPerform.LocalBinder);
        assertEquals(Service.START_NOT_STICKY, service.onStartCommand(new Intent(), 0, 1));
        assertEquals("Potato Recipes", service.getString(R.string.app_name));
    }
}
