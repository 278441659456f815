/*
 * These tests drive ActWelcome under Robolectric by launching it, clicking rows of its drawer list
 * and checking either the fragment placed in R.id.container or the intent the screen starts.
 * Preferences such as the stored PIN and the language are committed before launch because the
 * screen reads them while it is being set up. launch and openRow are public and static so that
 * FrgFaqTest can reach the FAQ row the same way.
 */
package com.zensaro.Activities;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.View;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.zensaro.Fragments.FrgAboutKalimalock;
import com.zensaro.Fragments.FrgDifficultyLevel;
import com.zensaro.Fragments.FrgFaq;
import com.zensaro.Fragments.FrgTutorial;
import com.zensaro.R;
import com.zensaro.Utils.AppConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static com.zensaro.TestSupport.app;
import static com.zensaro.TestSupport.idle;
import static com.zensaro.TestSupport.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main screen's drawer and the screens its rows open. */
@RunWith(RobolectricTestRunner.class)
public class ActWelcomeTest {

    /**
     * setup() takes the activity through creation up to resumed and visible, so its views and its
     * first fragment already exist when it is returned.
     */
    public static ActWelcome launch() {
        return Robolectric.buildActivity(ActWelcome.class).setup().get();
    }

    /** Drawer row n (1-based; the header takes list position 0). */
    public static Fragment openRow(ActWelcome welcome, int row) {
        ListView menu = welcome.findViewById(R.id.menuLstId);
        // The clicked view is null and both position and id equal row, so row 1 is the first entry
        // under the header.
        menu.performItemClick(null, row, row);
        // Fragment transactions are committed on the main looper, so idling first lets
        // findFragmentById see the fragment this row just placed.
        idle();
        return welcome.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    @Test
    public void drawerRowsOpenTheirScreens() {
        // Clearing the active network makes the FAQ row open without reaching any service;
        // FrgFaqTest shows that offline it only raises a snackbar.
        shadowOf(((android.net.ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)))
                .setActiveNetworkInfo(null);
        prefs().edit().putString(AppConstants.STR_APP_LOCK_PASSWORD, "1234").commit();
        ActWelcome welcome = launch();
        ListView menu = welcome.findViewById(R.id.menuLstId);
        // 7 is the header at position 0 plus six rows, so the last row sits at position 6.
        assertEquals("header and six rows", 7, menu.getAdapter().getCount());
        assertEquals("FAQ", ((TextView) menu.getAdapter().getView(6, null, menu).findViewById(R.id.title)).getText().toString());

        // Right after launch, with no row clicked, the level screen already fills the container.
        assertTrue(welcome.getSupportFragmentManager().findFragmentById(R.id.container) instanceof FrgDifficultyLevel);
        assertTrue(openRow(welcome, 2) instanceof FrgAboutKalimalock);
        assertTrue(openRow(welcome, 3) instanceof FrgTutorial);
        // Rows 4 and 5 start activities instead of replacing the fragment, so the return value is
        // ignored and the started intent is popped from the shadow.
        openRow(welcome, 4);
        Intent changePin = shadowOf(welcome).getNextStartedActivity();
        assertEquals(ActChangePin.class.getName(), changePin.getComponent().getClassName());
        assertEquals("1234", changePin.getStringExtra("data"));
        openRow(welcome, 5);
        assertEquals("android.app.action.SET_NEW_PASSWORD", shadowOf(welcome).getNextStartedActivity().getAction());
        assertTrue(openRow(welcome, 6) instanceof FrgFaq);
        // Going back to row 1 last shows the level screen can be reopened after the other screens.
        assertTrue(openRow(welcome, 1) instanceof FrgDifficultyLevel);
    }

    @Test
    public void aRecreatedMainScreenKeepsOneLevelScreenSoBackCloses() {
        ActivityController<ActWelcome> controller = Robolectric.buildActivity(ActWelcome.class).setup();
        // recreate() rebuilds the activity and the fragment manager restores its back stack, so an
        // extra level fragment added on recreation would show up here.
        controller.recreate();
        ActWelcome welcome = controller.get();

        assertEquals(1, welcome.getSupportFragmentManager().getBackStackEntryCount());
        welcome.onBackPressed();
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void levelScreenTurnsTheLockOnAndPicksTheLevel() {
        ActWelcome welcome = launch();
        welcome.findViewById(R.id.lockSwitchId).performClick();
        ((SeekBar) welcome.findViewById(R.id.levelSeekBarId)).setProgress(2);

        assertTrue(prefs().getBoolean(AppConstants.BOOL_IS_LOCK_ACTIVATED, false));
        // The chosen level is kept in a separate preferences file, so it is read through its own
        // name rather than through prefs().
        assertEquals(2, app().getSharedPreferences(AppConstants.MY_PREFS_NAME_RANGE_BOY, Context.MODE_PRIVATE)
                .getInt(AppConstants.INT_APP_RANGE_THUMBINDEX_BOY, 0));
        assertEquals("Hard", ((TextView) welcome.findViewById(R.id.levelTxtId)).getText().toString());

        // A fresh launch must rebuild the switch and seek bar from the stored values, which proves
        // they outlive the first instance.
        ActWelcome again = launch();
        assertTrue(((android.widget.Switch) again.findViewById(R.id.lockSwitchId)).isChecked());
        assertEquals(2, ((SeekBar) again.findViewById(R.id.levelSeekBarId)).getProgress());
    }

    @Test
    public void aboutAlignsToTheLanguage() {
        // The language must be committed before launch because the about screen picks its
        // alignment while it is created.
        prefs().edit().putString(AppConstants.STR_IS_ENGLISH_LOADED, "ar").commit();
        View about = openRow(launch(), 2).getView();

        assertEquals(app().getString(R.string.aboutTitle), ((TextView) about.findViewById(R.id.txtTitleId)).getText().toString());
        // Masking with HORIZONTAL_GRAVITY_MASK drops the vertical bits, so only the left or right
        // alignment is compared.
        assertEquals(Gravity.RIGHT, ((TextView) about.findViewById(R.id.developer)).getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
    }

    @Test
    public void tutorialDoneRecordsTheIntroAndOpensTheMainScreen() {
        ActWelcome welcome = launch();
        // On the tutorial screen this button is the one that finishes it; the screen records the
        // intro flag, closes itself and starts ActWelcome again.
        openRow(welcome, 3).getView().findViewById(R.id.btnNxtBkId).performClick();

        assertTrue(prefs().getBoolean(AppConstants.BOOL_INTRODUCTION_COMPLETED, false));
        assertTrue(welcome.isFinishing());
        assertEquals(ActWelcome.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
    }
}
