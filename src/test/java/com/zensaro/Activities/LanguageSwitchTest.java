/*
 * The language icon, R.id.MainBackId, is clicked on seven screens to check that it switches the
 * stored language between "en" and "ar" and that the screen finishes and starts itself again. A
 * second test checks that Arabic mode swaps in Arabic button drawables and right-aligned drawer
 * rows. Which icon is shown is read as the resource id the drawable was created from, not by
 * comparing pixels.
 */
package com.zensaro.Activities;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zensaro.R;
import com.zensaro.Utils.AppConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSettings;

import static com.zensaro.Activities.ActAppIntroTest.drawableOf;
import static com.zensaro.TestSupport.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LanguageSwitchTest {

    /**
     * getCreatedFromResId returns the id the drawable was loaded from, so it can be compared
     * directly against an R.drawable constant.
     */
    private static int iconOf(Activity screen) {
        return shadowOf(((ImageView) screen.findViewById(R.id.MainBackId)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void theLanguageIconOnEachScreenFlipsEnglishAndArabicAndReopensTheScreen() {
        ShadowSettings.setCanDrawOverlays(true);
        Class<?>[] screens = {ActAppIntro.class, ActGetStartedIntro.class, ActLockSetupStepOne.class,
                ActLockSetupStepTwo.class, ActEnterEverytimePin.class, ActChangePin.class, ActWelcome.class};
        for (Class<?> screenClass : screens) {
            // Removing the key before each screen tests the default with nothing stored, and that
            // default must show the English icon.
            prefs().edit().remove(AppConstants.STR_IS_ENGLISH_LOADED).commit();
            // asSubclass turns the Class<?> into a Class of Activity, which buildActivity
            // requires.
            Activity screen = Robolectric.buildActivity(screenClass.asSubclass(Activity.class)).setup().get();
            assertEquals(R.drawable.sel_language_eng, iconOf(screen));
            screen.findViewById(R.id.MainBackId).performClick();

            assertEquals(screenClass.getSimpleName(), "ar", prefs().getString(AppConstants.STR_IS_ENGLISH_LOADED, null));
            assertTrue(screen.isFinishing());
            // The screen restarts its own class, so the started component name must match the
            // screen under test.
            assertEquals(screenClass.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

            // A new instance reads the "ar" just stored, so its icon must be the Arabic one, and a
            // second click has to switch the value back to "en".
            Activity reopened = Robolectric.buildActivity(screenClass.asSubclass(Activity.class)).setup().get();
            assertEquals(screenClass.getSimpleName(), R.drawable.sel_language_arb, iconOf(reopened));
            reopened.findViewById(R.id.MainBackId).performClick();
            assertEquals("en", prefs().getString(AppConstants.STR_IS_ENGLISH_LOADED, null));
        }
    }

    @Test
    public void arabicButtonsAndMenuRowsFollowTheLanguage() {
        prefs().edit().putString(AppConstants.STR_IS_ENGLISH_LOADED, "ar").commit();

        ActGetStartedIntro getStarted = Robolectric.buildActivity(ActGetStartedIntro.class).setup().get();
        assertEquals(R.drawable.sel_get_arb, drawableOf(getStarted.findViewById(R.id.getButton)));
        ActLockSetupStepOne keypad = Robolectric.buildActivity(ActLockSetupStepOne.class).setup().get();
        assertEquals(R.drawable.sel_back_btn_arb,
                shadowOf(((ImageView) keypad.findViewById(R.id.backId)).getDrawable()).getCreatedFromResId());

        ActWelcome welcome = Robolectric.buildActivity(ActWelcome.class).setup().get();
        ListView menu = welcome.findViewById(R.id.menuLstId);
        // Position 1 is the first real row, because the header takes position 0.
        View row = menu.getAdapter().getView(1, null, menu);
        assertEquals("rows come from menu_arabic", Gravity.RIGHT,
                ((TextView) row.findViewById(R.id.title)).getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
    }
}
