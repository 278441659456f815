package com.zensaro.Utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Static helpers shared by the screens: window flags, snackbars, error passing, language switch,
 * navigation and small view helpers.
 */
public class CommonFunctions {

    private static final String TAG = "CommonFunctions";

    /** The last exception a screen caught; screens clear it when they start. */
    private static Exception lastCaughtException;

    public static void resetErrorHandelingVariables() {
        lastCaughtException = null;
    }

    public static void throwException(Exception e) throws Exception {
        throw e;
    }

    public static void catchThrownException(Exception e) {
        lastCaughtException = e;
        Log.e(TAG, "Caught exception", e);
    }

    public static void makeStatusBarTranslucent(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }

    public static void makeStatusBarNavigationBarHidden(Activity activity) {
        activity.getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);
    }

    public static void showSnakbarTypeOne(View view, String message) {
        Snackbar.make(view, message, Snackbar.LENGTH_LONG).show();
    }

    public static void showSnakbarTypeFour(View view, Activity activity, String message) {
        showSnakbarTypeOne(view, message);
    }

    /**
     * Flips the stored language between "en" and "ar" (a missing code counts as "en"), applies
     * it to the resources and opens the screen afresh, so it reads the new code from the start.
     */
    public static void ChangeLanguage(Activity activity, String currentLanguage) {
        String newLanguage = "ar".equalsIgnoreCase(currentLanguage) ? "en" : "ar";
        SharedPreferences.Editor editor = activity.getSharedPreferences(AppConstants.MY_PREFS_NAME, Context.MODE_PRIVATE).edit();
        editor.putString(AppConstants.STR_IS_ENGLISH_LOADED, newLanguage);
        editor.commit();

        Locale locale = new Locale(newLanguage);
        Locale.setDefault(locale);
        Resources res = activity.getApplicationContext().getResources();
        Configuration config = new Configuration(res.getConfiguration());
        config.setLocale(locale);
        res.updateConfiguration(config, res.getDisplayMetrics());

        Intent intent = activity.getIntent();
        activity.finish();
        activity.startActivity(intent);
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    public static void startActivity(Activity activity, Class<?> activityClass) {
        activity.startActivity(new Intent(activity, activityClass));
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    public static void setBackgroundDrawable(View view, Context context, int drawableId) {
        view.setBackground(ContextCompat.getDrawable(context, drawableId));
    }

    /**
     * Turns a "dd-MM-yyyy" date into the lock screen's text, for example "17-12-2026" into
     * "Thursday, 17 December". Text that is not such a date comes back unchanged.
     */
    public static String getLockScrenDateFormat(String date) {
        try {
            Date parsed = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH).parse(date);
            return new SimpleDateFormat("EEEE, d MMMM", Locale.ENGLISH).format(parsed);
        } catch (ParseException e) {
            return date;
        }
    }

    public static int generateViewId() {
        return View.generateViewId();
    }

    public static boolean isOnline(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnected();
    }
}
