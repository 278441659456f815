/*
 * Robolectric tests of the splash screen. It starts its two services in order, and once splashTime
 * has passed it routes by the stored PIN and intro flags. Each routeWith call resets the stored
 * values before launching a new splash and advancing time.
 */
package com.zensaro.Activities;

import android.content.Intent;

import com.zensaro.Services.LockScreenService;
import com.zensaro.Services.SyncService;
import com.zensaro.Utils.AppConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import static com.zensaro.TestSupport.idleFor;
import static com.zensaro.TestSupport.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ActSplashTest {

    private ShadowActivity launch() {
        return shadowOf(Robolectric.buildActivity(ActSplash.class).setup().get());
    }

    /** The screen the splash opens once splashTime has passed, with these stored values. */
    private Intent routeWith(String pin, boolean introDone, boolean getStartedDone) {
        // clear drops values left by earlier calls, and a null string removes the PIN key.
        prefs().edit().clear()
                .putString(AppConstants.STR_APP_LOCK_PASSWORD, pin)
                .putBoolean(AppConstants.BOOL_INTRODUCTION_COMPLETED, introDone)
                .putBoolean(AppConstants.BOOL_GETSTARTED_INTRODUCTION_COMPLETED, getStartedDone)
                .commit();
        ShadowActivity splash = launch();
        assertNull("nothing opens before splashTime", splash.getNextStartedActivity());
        // Advances virtual time by exactly the splash delay so the routing runs.
        idleFor(AppConstants.splashTime);
        return splash.getNextStartedActivity();
    }

    @Test
    public void startsBothServices() {
        ShadowActivity splash = launch();

        // getNextStartedService removes each intent from the queue, so the two calls check start
        // order: the lock service first, then sync.
        assertEquals(LockScreenService.class.getName(), splash.getNextStartedService().getComponent().getClassName());
        assertEquals(SyncService.class.getName(), splash.getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void routesByTheStoredPinAndIntroFlags() {
        // A four-character PIN wins over both flags and is passed on as the "data" extra.
        Intent pinCheck = routeWith("1234", false, false);
        assertEquals(ActEnterEverytimePin.class.getName(), pinCheck.getComponent().getClassName());
        assertEquals("1234", pinCheck.getStringExtra("data"));

        // With no PIN and both intros done, the lock setup comes next.
        assertEquals(ActLockSetupStepOne.class.getName(), routeWith(null, true, true).getComponent().getClassName());
        assertEquals("a PIN not of four characters falls through to the flags",
                ActLockSetupStepOne.class.getName(), routeWith("12", true, true).getComponent().getClassName());
        // Intro done but the get-started intro not done opens ActGetStartedIntro.
        assertEquals(ActGetStartedIntro.class.getName(), routeWith(null, true, false).getComponent().getClassName());

        // An unfinished intro opens ActAppIntro with StartDescScreen true, whatever the
        // get-started flag says.
        Intent intro = routeWith(null, false, false);
        assertEquals(ActAppIntro.class.getName(), intro.getComponent().getClassName());
        assertTrue(intro.getBooleanExtra("StartDescScreen", false));
        assertEquals(ActAppIntro.class.getName(), routeWith(null, false, true).getComponent().getClassName());
    }
}
