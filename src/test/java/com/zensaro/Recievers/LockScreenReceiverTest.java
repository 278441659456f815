/*
 * The lock-screen overlay is tested end to end. Setup turns the lock on, picks level thumb index
 * 1, grants the overlay permission, starts LockScreenService and takes the LockScreenReceiver it
 * registered for screen-off. Each test sends a screen-off broadcast and inspects the most recent
 * view added to the WindowManager. The receiver's fields are read directly to get the dots, the
 * touched points, the strokes and the word shown. Taps are simulated as DOWN and UP touch events
 * near each dot, and timed resets are checked by advancing the main looper clock.
 */
package com.zensaro.Recievers;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.provider.Settings;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.zensaro.Database.DatabaseHandler;
import com.zensaro.R;
import com.zensaro.Services.LockScreenService;
import com.zensaro.Utils.AppConstants;
import com.zensaro.Utils.AppController;
import com.zensaro.models.Word;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowTelephonyManager;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import static com.zensaro.TestSupport.app;
import static com.zensaro.TestSupport.idle;
import static com.zensaro.TestSupport.idleFor;
import static com.zensaro.TestSupport.prefs;
import static com.zensaro.TestSupport.resetLockFlags;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The lock screen as the app runs it: LockScreenService keeps the receiver registered, and a
 * screen-off broadcast brings the overlay up. The screen is 768 x 1280 px, the size the pattern's
 * dots are laid out for, so they keep their stored coordinates.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w768dp-h1280dp-mdpi")
public class LockScreenReceiverTest {

    /**
     * Set in setUp from the receivers the service registered; it stays null if none listens for
     * screen-off, and touch would then fail.
     */
    LockScreenReceiver receiver;
    ServiceController<LockScreenService> service;

    @Before
    public void setUp() {
        resetLockFlags();
        prefs().edit().putBoolean(AppConstants.BOOL_IS_LOCK_ACTIVATED, true).commit();
        app().getSharedPreferences(AppConstants.MY_PREFS_NAME_RANGE_BOY, Context.MODE_PRIVATE).edit()
                .putInt(AppConstants.INT_APP_RANGE_THUMBINDEX_BOY, 1).commit();
        ShadowSettings.setCanDrawOverlays(true);
        // startCommand(0, 1) passes no flags and start id 1, as the system would for a first
        // start.
        service = Robolectric.buildService(LockScreenService.class).create().startCommand(0, 1);
        // If more than one registered receiver handles screen-off, the last one found is kept.
        for (ShadowApplication.Wrapper wrapper : shadowOf(app()).getRegisteredReceivers()) {
            if (wrapper.getIntentFilter().hasAction(Intent.ACTION_SCREEN_OFF)) {
                receiver = (LockScreenReceiver) wrapper.getBroadcastReceiver();
            }
        }
    }

    private List<View> overlays() {
        WindowManager wm = (WindowManager) app().getSystemService(Context.WINDOW_SERVICE);
        // getViews lists the views added to the window manager and not yet removed, so an empty
        // list means no overlay is showing.
        return ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews();
    }

    private View screenOff() {
        app().sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        idle();
        List<View> views = overlays();
        // The newest view is the overlay this broadcast added, or null when the receiver showed
        // nothing.
        return views.isEmpty() ? null : views.get(views.size() - 1);
    }

    private void touch(Point dot) {
        // The touch lands 3 px right of and 3 px above the dot, so it must still count as a hit
        // within the receiver's tolerance.
        receiver.canvasView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, dot.x + 3, dot.y - 3, 0));
        receiver.canvasView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, dot.x + 3, dot.y - 3, 0));
    }

    private int marks(View overlay) {
        ViewGroup canvas = overlay.findViewById(R.id.canvasLayoutId);
        int count = 0;
        for (int i = 0; i < canvas.getChildCount(); i++) {
            // Green or red marks are counted as the Button children of the canvas layout.
            if (canvas.getChildAt(i) instanceof Button) count++;
        }
        return count;
    }

    private String text(View overlay, int id) {
        return ((TextView) overlay.findViewById(id)).getText().toString();
    }

    @Test
    public void screenOffShowsAWordOfTheChosenLevelWithDateAndDots() {
        View overlay = screenOff();

        assertTrue(Arrays.asList("صبر", "شكر").contains(text(overlay, R.id.arabicNameId)));
        assertEquals(2, receiver.mWordElementToDisplay.getLevelID());
        assertTrue(Arrays.asList("Sabr", "Shukr").contains(text(overlay, R.id.transilaterationId)));
        // The clock text must contain the current month's English name, so the date is built with
        // Locale.ENGLISH.
        String month = new SimpleDateFormat("MMMM", Locale.ENGLISH).format(new Date());
        assertTrue(text(overlay, R.id.txtClockId).contains(month));
        assertTrue(receiver.allWhiteDotsPlotted.size() >= 6);
        // The drawing view is the first child of the canvas layout, so marks added later sit on
        // top of it.
        assertEquals(receiver.canvasView, ((ViewGroup) overlay.findViewById(R.id.canvasLayoutId)).getChildAt(0));
        assertEquals(View.VISIBLE, overlay.findViewById(R.id.displayPatternContainerId).getVisibility());
        assertTrue(AppController.isLockScreenSet());

        // A second screen-off while the overlay is up must not add another window.
        screenOff();
        assertEquals("one overlay at a time", 1, overlays().size());
    }

    @Test
    public void tracingEveryDotThenTapMarksThemGreenAndShowsTheDescription() {
        View overlay = screenOff();
        for (Point dot : receiver.allWhiteDotsPlotted) {
            touch(dot);
        }
        overlay.findViewById(R.id.btnClickToUnlockId).performClick();

        // After tapping unlock with every dot traced, there is one mark for each touched point.
        assertEquals(receiver.pointsTouched.size(), marks(overlay));
        // The description replaces the pattern only after 1000 ms.
        idleFor(1000);
        assertEquals(View.VISIBLE, overlay.findViewById(R.id.descriptionContainerId).getVisibility());
        assertEquals(View.GONE, overlay.findViewById(R.id.displayPatternContainerId).getVisibility());
        assertEquals(receiver.mWordElementToDisplay.getDescription(), text(overlay, R.id.englishDescId));
    }

    @Test
    public void tracingSomeDotsMarksTheRestRedThenResetsAfterThreeSeconds() {
        View overlay = screenOff();
        Point first = receiver.allWhiteDotsPlotted.get(0);
        touch(first);
        // With only the first dot traced, the tap marks every other dot, so the mark count equals
        // the untouched dots and the unlock button is disabled.
        overlay.findViewById(R.id.btnClickToUnlockId).performClick();

        int untouched = 0;
        for (Point dot : receiver.allWhiteDotsPlotted) {
            if (!dot.equals(first)) untouched++;
        }
        assertEquals(untouched, marks(overlay));
        assertFalse(overlay.findViewById(R.id.btnClickToUnlockId).isEnabled());

        // After 3000 ms the marks and the trace are cleared and the button works again.
        idleFor(3000);
        assertEquals(0, marks(overlay));
        assertTrue(receiver.pointsTouched.isEmpty());
        assertTrue(overlay.findViewById(R.id.btnClickToUnlockId).isEnabled());
        assertEquals(View.VISIBLE, overlay.findViewById(R.id.displayPatternContainerId).getVisibility());
    }

    @Test
    public void tracingTwoDotsOfAStrokeDrawsTheirDashAndClearEmptiesTheTrace() {
        View overlay = screenOff();
        Point start = receiver.validConnections.get(0).getStart();
        Point end = receiver.validConnections.get(0).getEnd();
        touch(start);
        // A lone start dot makes no connection; the connection is recorded only once its end dot
        // is touched too, in start-to-end order.
        assertTrue(receiver.connectionsMade.isEmpty());
        touch(end);

        assertEquals(1, receiver.connectionsMade.size());
        assertEquals(start, receiver.connectionsMade.get(0).getStart());
        assertEquals(end, receiver.connectionsMade.get(0).getEnd());

        // Clear empties both the touched points and the strokes drawn.
        overlay.findViewById(R.id.btnClearId).performClick();
        assertTrue(receiver.pointsTouched.isEmpty());
        assertTrue(receiver.connectionsMade.isEmpty());
    }

    @Test
    public void closeRemovesTheOverlay() {
        View overlay = screenOff();
        overlay.findViewById(R.id.btnCloseId).performClick();

        assertTrue(overlays().isEmpty());
        // Closing also clears the app-wide flag, so a later screen-off can show a new overlay.
        assertFalse(AppController.isLockScreenSet());
    }

    @Test
    public void callButtonOpensTheDialerAndRemovesTheOverlay() {
        View overlay = screenOff();
        overlay.findViewById(R.id.buttonCallId).performClick();

        // The dialer is started from the application context, so it is read from the application
        // shadow.
        assertEquals(Intent.ACTION_DIAL, shadowOf(app()).getNextStartedActivity().getAction());
        assertTrue(overlays().isEmpty());
    }

    @Test
    public void aRingingCallRemovesTheOverlayUntilTheCallEnds() {
        screenOff().findViewById(R.id.btnClickToUnlockId).performClick();
        TelephonyManager telephony = (TelephonyManager) app().getSystemService(Context.TELEPHONY_SERVICE);
        // Setting the call state notifies the registered phone-state listener, which removes the
        // overlay.
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_RINGING, "5550100");

        assertTrue(overlays().isEmpty());
        // Even after 3000 ms a screen-off shows nothing while the call is ringing; only the idle
        // state lets the overlay return.
        idleFor(3000);
        assertNull(screenOff());

        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_IDLE, null);
        assertTrue(screenOff() != null);
    }

    @Test
    public void eachScreenOffKeepsOnePhoneStateListener() throws Exception {
        screenOff().findViewById(R.id.btnCloseId).performClick();
        screenOff();
        TelephonyManager telephony = (TelephonyManager) app().getSystemService(Context.TELEPHONY_SERVICE);
        // The shadow's listener lookup is not accessible, so reflection opens it to count the
        // listeners registered for call state.
        Method listeners = ShadowTelephonyManager.class.getDeclaredMethod("getListenersForFlags", int.class);
        listeners.setAccessible(true);

        int count = 0;
        for (Object listener : (Iterable<?>) listeners.invoke(shadowOf(telephony), PhoneStateListener.LISTEN_CALL_STATE)) {
            count++;
        }
        // Two screen-offs with a close in between still leave one listener, so repeated overlays
        // do not pile up listeners.
        assertEquals(1, count);
    }

    @Test
    public void aWordWithBrokenDotsShowsNothingAndLetsTheNextWordShow() {
        DatabaseHandler db = new DatabaseHandler(app());
        db.deleteAllRows(DatabaseHandler.getTableWords());
        // The only word in the table has a dot with one number instead of the "x,y" pair, so no
        // overlay is shown and the flag stays off.
        Word broken = new Word(1, "Patience", "صبر", "", "", "{\"stroke_points\":[{\"main_dots\":[{\"dot\":\"100\"}]}]}",
                "", 2, "", "", "Sabr");
        db.addBulkWords(Arrays.asList(broken), DatabaseHandler.getTableWords());
        assertNull(screenOff());
        assertFalse(AppController.isLockScreenSet());

        db.deleteAllRows(DatabaseHandler.getTableWords());
        // The same word with dots given as "x,y" pairs shows normally, so one broken word does not
        // block the next.
        broken.setPatternMetaData("{\"stroke_points\":[{\"main_dots\":[{\"dot\":\"100,100\"},{\"dot\":\"200,100\"}]}]}");
        db.addBulkWords(Arrays.asList(broken), DatabaseHandler.getTableWords());
        assertTrue(screenOff() != null);
    }

    @Test
    public void withoutOverlayPermissionTheSettingsOpenInstead() {
        ShadowSettings.setCanDrawOverlays(false);

        assertNull(screenOff());
        // Without the permission the receiver opens the overlay settings instead of adding a
        // window.
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(app()).getNextStartedActivity().getAction());
    }

    @Test
    public void bootStartsTheServiceAndOnlyARunningServiceHearsScreenOff() {
        app().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        idle();
        // The boot broadcast starts the service, but boot alone shows no overlay.
        assertEquals(LockScreenService.class.getName(), shadowOf(app()).getNextStartedService().getComponent().getClassName());
        assertTrue(overlays().isEmpty());

        // Once the service is destroyed its receiver is gone, so screen-off shows nothing.
        service.destroy();
        assertNull(screenOff());
    }

    @Test
    public void withTheLockOffNothingShows() {
        prefs().edit().putBoolean(AppConstants.BOOL_IS_LOCK_ACTIVATED, false).commit();

        assertNull(screenOff());
        // With the lock off, no window is added and no activity is started.
        assertNull(shadowOf(app()).getNextStartedActivity());
    }
}
