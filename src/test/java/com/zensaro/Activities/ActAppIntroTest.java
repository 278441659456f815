/*
 * Robolectric tests of the intro pager. They cover the page count, the numbered indicators and
 * ticks, and the button drawable for each page and language. They also check how back steps
 * between pages, the completion flag, the next screen chosen by the StartDescScreen extra, and the
 * reversed page order in Arabic. Stored values go through TestSupport.prefs, and TestSupport.idle
 * runs pending main-thread work.
 */
package com.zensaro.Activities;

import android.content.Intent;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.zensaro.R;
import com.zensaro.Utils.AppConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.zensaro.TestSupport.idle;
import static com.zensaro.TestSupport.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ActAppIntroTest {

    /**
     * Compares drawables by the resource id Robolectric records when creating them, since drawable
     * objects cannot be compared directly.
     */
    static int drawableOf(View view) {
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    private static String text(ActAppIntro intro, int id) {
        return ((TextView) intro.findViewById(id)).getText().toString();
    }

    /**
     * setup drives the activity through create, start and resume, so the pager and indicators are
     * already bound.
     */
    private static ActAppIntro launch(boolean fromSplash) {
        Intent intent = new Intent().putExtra("StartDescScreen", fromSplash);
        return Robolectric.buildActivity(ActAppIntro.class, intent).setup().get();
    }

    /**
     * getItem builds a fresh fragment for the position, so its arguments give that page's layout
     * without it being attached.
     */
    private static int layoutOfPage(ViewPager pager, int position) {
        return ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(position).getArguments().getInt(ProductTourFragment.LAYOUT_ID);
    }

    @Test
    public void threePagesWithTicksForPagesPassedAndBackSteppingPages() {
        ActAppIntro intro = launch(true);
        ViewPager pager = intro.findViewById(R.id.pager);

        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(0, pager.getCurrentItem());
        // On the first page, the indicator views show their page numbers.
        assertEquals("1", text(intro, R.id.txtOneId));
        assertEquals("3", text(intro, R.id.txtThreeId));
        assertEquals(R.drawable.sel_skip_eng, drawableOf(intro.findViewById(R.id.btnNxtBkId)));

        pager.setCurrentItem(2);
        // Lets the page-change callback run so the indicators and button update before they are
        // checked.
        idle();
        // On the last page, passed pages turn into ticks: the first indicator loses its number,
        // the second shows the ok_button background, and the current page keeps "3".
        assertEquals("", text(intro, R.id.txtOneId));
        assertEquals(R.drawable.ok_button, drawableOf(intro.findViewById(R.id.txtTwoId)));
        assertEquals("3", text(intro, R.id.txtThreeId));
        assertEquals(R.drawable.sel_done_eng, drawableOf(intro.findViewById(R.id.btnNxtBkId)));

        // Back moves one page toward index 0; after two more presses on index 0 the activity
        // finishes.
        intro.onBackPressed();
        assertEquals(1, pager.getCurrentItem());
        intro.onBackPressed();
        intro.onBackPressed();
        assertTrue("Back on the first page leaves", intro.isFinishing());
    }

    @Test
    public void endingTheTourRecordsItAndOpensTheNextScreen() {
        ActAppIntro intro = launch(true);
        // On the first page the button is skip, and clicking it also ends the tour.
        intro.findViewById(R.id.btnNxtBkId).performClick();

        assertTrue(prefs().getBoolean(AppConstants.BOOL_INTRODUCTION_COMPLETED, false));
        assertEquals(ActGetStartedIntro.class.getName(), shadowOf(intro).getNextStartedActivity().getComponent().getClassName());

        // With the extra false, ending the tour opens ActWelcome instead of ActGetStartedIntro.
        ActAppIntro again = launch(false);
        again.findViewById(R.id.btnNxtBkId).performClick();
        assertEquals(ActWelcome.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void arabicMirrorsThePages() {
        // Stored before launch because the activity reads the language code when it starts.
        prefs().edit().putString(AppConstants.STR_IS_ENGLISH_LOADED, "ar").commit();
        ActAppIntro intro = launch(true);
        ViewPager pager = intro.findViewById(R.id.pager);

        // In Arabic the pages are stored in reverse order, welcome_fragment1 at index 2 and
        // welcome_fragment3 at index 0, and the tour opens at index 2, so reading runs right to
        // left.
        assertEquals(2, pager.getCurrentItem());
        assertEquals(R.layout.welcome_fragment1, layoutOfPage(pager, 2));
        assertEquals(R.layout.welcome_fragment3, layoutOfPage(pager, 0));
        assertEquals("3", text(intro, R.id.txtOneId));
        assertEquals("1", text(intro, R.id.txtThreeId));
        assertEquals(R.drawable.sel_skip_arb, drawableOf(intro.findViewById(R.id.btnNxtBkId)));

        pager.setCurrentItem(0);
        idle();
        assertEquals(R.drawable.sel_done_arb, drawableOf(intro.findViewById(R.id.btnNxtBkId)));
        intro.onBackPressed();
        // In Arabic, back steps from index 0 toward index 2, so the activity stays open.
        assertEquals("Back steps toward index 2", 1, pager.getCurrentItem());
        assertFalse(intro.isFinishing());
    }
}
