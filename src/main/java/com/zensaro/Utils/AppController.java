package com.zensaro.Utils;

import android.app.Application;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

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
            mRequestQueue = Volley.newRequestQueue(getApplicationContext());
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
