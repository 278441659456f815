/*
 * Checks the word sync end to end under Robolectric by running SyncService through create and a
 * start command, then counting the rows of the words table. One test follows the sync with the
 * lock screen: it turns the lock screen on through preferences and overlay permission, sends a
 * screen-off broadcast and reads the word shown on the newest overlay. The other test removes the
 * active network and checks that the service stops with the table unchanged.
 */
package com.zensaro.Services;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import com.zensaro.ContentServiceRule;
import com.zensaro.Database.DatabaseHandler;
import com.zensaro.R;
import com.zensaro.Utils.AppConstants;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.List;

import static com.zensaro.TestSupport.app;
import static com.zensaro.TestSupport.idle;
import static com.zensaro.TestSupport.prefs;
import static com.zensaro.TestSupport.resetLockFlags;
import static com.zensaro.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The word sync, answered by the local content service from stubs/. */
@RunWith(RobolectricTestRunner.class)
public class SyncServiceTest {

    @Rule
    public final ContentServiceRule service = new ContentServiceRule(AppConstants.WORD_SERVICE_SETTING);

    private static int wordCount() {
        return new DatabaseHandler(app()).getWordsCount(DatabaseHandler.getTableWords());
    }

    private static ServiceController<SyncService> sync() {
        return Robolectric.buildService(SyncService.class).create().startCommand(0, 1);
    }

    @Test
    public void afterASyncTheLockScreenDrawsAWordOnlyTheServiceHolds() throws Exception {
        // The table holds six words before the sync and three after it, so the sync leaves fewer
        // rows than it found.
        assertEquals(6, wordCount());
        final SyncService syncService = sync().get();
        // The answer comes on the main looper, so the looper is idled until the service stops
        // itself, for at most ten seconds.
        waitFor(() -> shadowOf(syncService).isStoppedBySelf());
        assertEquals(3, wordCount());

        resetLockFlags();
        prefs().edit().putBoolean(AppConstants.BOOL_IS_LOCK_ACTIVATED, true).commit();
        ShadowSettings.setCanDrawOverlays(true);
        Robolectric.buildService(LockScreenService.class).create();
        app().sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        idle();
        // Robolectric's window manager keeps the views added to it, and the last one added is
        // taken as the lock screen's overlay.
        List<View> overlays = ((ShadowWindowManagerImpl) Shadow.extract(app().getSystemService(Context.WINDOW_SERVICE))).getViews();
        View overlay = overlays.get(overlays.size() - 1);
        assertEquals("أمل", ((TextView) overlay.findViewById(R.id.arabicNameId)).getText().toString());
    }

    @Test
    public void offlineTheWordsStayAsTheyAre() {
        shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        SyncService syncService = sync().get();

        // Without idling, the service has already stopped right after its start command, so the
        // offline case needs no waiting.
        assertTrue(shadowOf(syncService).isStoppedBySelf());
        assertEquals(6, wordCount());
    }
}
