/*
 * Ties the receiver's registration to the service's lifetime: onCreate registers one receiver
 * instance and onDestroy unregisters that same instance. START_STICKY asks the system to recreate
 * the service after it is killed, which runs onCreate and registers again. onBind returns null
 * because the service is only started, never bound.
 */
package com.zensaro.Services;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import com.zensaro.Recievers.LockScreenReceiver;

/**
 * Keeps LockScreenReceiver registered for ACTION_SCREEN_OFF while it runs; that broadcast reaches
 * only receivers registered in code.
 */
public class LockScreenService extends Service {

    /**
     * Kept as a field because unregisterReceiver needs the exact instance that was registered.
     */
    LockScreenReceiver mReceiver;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mReceiver = new LockScreenReceiver();
        registerReceiver(mReceiver, new IntentFilter(Intent.ACTION_SCREEN_OFF));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(mReceiver);
        super.onDestroy();
    }
}
