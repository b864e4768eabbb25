/*
 * A bound and started service that does no work. Binding returns a LocalBinder, a start command
 * asks not to be restarted if the process dies, and removing the app's task only logs a line.
 */
package cc.seltavik.com.dorbeno.services;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

public class ServiceDailyActivityPerform extends Service {
    private final IBinder binder = new LocalBinder();

    public ServiceDailyActivityPerform() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_NOT_STICKY;
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        System.out.println("Daily perform activity service onTaskRemoved called");
        super.onTaskRemoved(rootIntent);
    }

    public class LocalBinder extends Binder {

    }
}
