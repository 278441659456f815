/*
 * Shows the splash layout, starts LockScreenService and SyncService, then waits
 * AppConstants.splashTime and routes to the next screen from shared preferences. The delayed
 * runnable reads the app-lock pin and two intro-completion flags from the MY_PREFS_NAME file. A
 * stored four-character pin opens the pin-entry screen; otherwise the pair of flags picks the lock
 * setup, the app intro or the get-started intro. Each target starts in a cleared task, and
 * onDestroy cancels the runnable if it is still pending.
 */
package com.zensaro.Activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zensaro.R;
import com.zensaro.Services.LockScreenService;
import com.zensaro.Services.SyncService;
import com.zensaro.Utils.AppConstants;
import com.zensaro.Utils.CommonFunctions;

public class ActSplash extends AppCompatActivity {
    @Bind(R.id.rootId)
    LinearLayout rootId;
    /**
     * Created when the activity is constructed, on the main thread, and used only for the splash
     * delay, so onDestroy can clear everything queued on it without affecting other handlers.
     */
    Handler splashHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommonFunctions.resetErrorHandelingVariables();
        CommonFunctions.makeStatusBarTranslucent(ActSplash.this);
        CommonFunctions.makeStatusBarNavigationBarHidden(ActSplash.this);
        // The layout must be set before ButterKnife.bind, because binding looks up rootId in the
        // inflated views; a layout without rootId makes bind fail.
        setContentView(R.layout.act_splash);
        ButterKnife.bind(this);
        /*start the services here*/
        Intent i = new Intent(this, LockScreenService.class);
        // Both services are started on every creation of this screen, recreation included; calling
        // startService on a running service delivers the intent to the existing instance rather
        // than creating a second one.
        startService(i);

        Intent serviceIntent = new Intent(this,SyncService.class);
        startService(serviceIntent);


        // Routing is deferred to the posted runnable, so the splash layout stays visible for the
        // full delay.
        SplashTimer();
    }

    private void SplashTimer() {
        // This Handler is created with the activity on the main thread, so the runnable also runs
        // on the main thread, after splashTime milliseconds, unless onDestroy drops it first.
        splashHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    // Any exception from routing ends here: it is handed to
                    // CommonFunctions.catchThrownException and a generic snackbar is shown on
                    // rootId, and the splash stays on screen.
                    openMainActivity();
                } catch (Exception e) {
                    CommonFunctions.catchThrownException(e);
                    CommonFunctions.showSnakbarTypeOne(rootId, getResources().getString(R.string.snackbarSmthngWentWrong));
                }
            }

            private void openMainActivity() throws Exception {
                try {
                    openNewActivity();
                } catch (Exception e) {
                    // Passes the exception on through CommonFunctions.throwException, so a failure
                    // inside openNewActivity reaches the catch in run.
                    CommonFunctions.throwException(e);
                }
            }

            private void openNewActivity() throws Exception {
                try {
                    SharedPreferences pref = getSharedPreferences(AppConstants.MY_PREFS_NAME, MODE_PRIVATE);
                    boolean introCmpltd = pref.getBoolean(AppConstants.BOOL_INTRODUCTION_COMPLETED, false);
                    boolean getStrtdIntroCmpltd = pref.getBoolean(AppConstants.BOOL_GETSTARTED_INTRODUCTION_COMPLETED, false);
                    String appPwd = pref.getString(AppConstants.STR_APP_LOCK_PASSWORD, null);
                    // Example: a stored "1234" opens the pin screen whatever the flags hold, while
                    // null or "123" falls through to the flag checks.
                    if(appPwd != null && appPwd.length() == 4){
                        Intent intent = new Intent(ActSplash.this, ActEnterEverytimePin.class);
                        // getTheStoredPassword reads the same preference key again, so this extra
                        // carries the same value as appPwd.
                        intent.putExtra("data", getTheStoredPassword()); /*Pass here the saved password from the preferences.*/
                        // NEW_TASK together with CLEAR_TASK empties the current task, so pressing
                        // back on the next screen does not return to the splash.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                    } else if (introCmpltd && getStrtdIntroCmpltd) {
                        Intent intent = new Intent(ActSplash.this, ActLockSetupStepOne.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                    } else if (!introCmpltd && !getStrtdIntroCmpltd) {
                        Intent intent = new Intent(ActSplash.this, ActAppIntro.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        intent.putExtra("StartDescScreen", true);
                        startActivity(intent);
                        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                    } else if (introCmpltd && !getStrtdIntroCmpltd) {
                        Intent intent = new Intent(ActSplash.this, ActGetStartedIntro.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                    } else if (!introCmpltd && getStrtdIntroCmpltd) {
                        Intent intent = new Intent(ActSplash.this, ActAppIntro.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        intent.putExtra("StartDescScreen", true);
                        startActivity(intent);
                        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                    }
                } catch (Exception e) {
                    CommonFunctions.throwException(e);
                }
            }

            private String getTheStoredPassword() throws Exception {
                String appPwd = null;
                try{
                    SharedPreferences prefs = getSharedPreferences(AppConstants.MY_PREFS_NAME, MODE_PRIVATE);
                    // Yields null when no pin has been saved under the key.
                    appPwd = prefs.getString(AppConstants.STR_APP_LOCK_PASSWORD, null);
                } catch (Exception e){
                    CommonFunctions.throwException(e);
                }
                return appPwd;
            }
        }, AppConstants.splashTime);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A null token removes every pending callback and message on this handler, so a splash
        // that is closed during the delay never starts the next screen.
        splashHandler.removeCallbacksAndMessages(null);
    }
}
