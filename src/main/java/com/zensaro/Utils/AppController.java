package com.zensaro.Utils;

import android.app.Application;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;

import java.io.File;

/**
 * The application. It holds the flags the lock screen shares across broadcasts: whether a phone
 * call is ringing and whether the overlay is already shown. It also holds the app's one request
 * queue.
 */
public class AppController extends Application {

    private static AppController mInstance;
    private static boolean isPhoneCallFired = false;
    private static boolean isLockScreenSet = false;
    private RequestQueue mRequestQueue;

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
    }

    public static synchronized AppController getInstance() {
        return mInstance;
    }

    public synchronized RequestQueue getRequestQueue() {
        if (mRequestQueue == null) {
            // Built from its parts: Volley.newRequestQueue also names the Apache HTTP client,
            // which the platform no longer carries.
            mRequestQueue = new RequestQueue(new DiskBasedCache(new File(getCacheDir(), "volley")),
                    new BasicNetwork(new HurlStack()));
            mRequestQueue.start();
        }
        return mRequestQueue;
    }

    public static boolean isPhoneCallFired() {
        return isPhoneCallFired;
    }

    public static void setIsPhoneCallFired(boolean phoneCallFired) {
        isPhoneCallFired = phoneCallFired;
    }

    public static boolean isLockScreenSet() {
        return isLockScreenSet;
    }

    public static void setIsLockScreenSet(boolean lockScreenSet) {
        isLockScreenSet = lockScreenSet;
    }
}
