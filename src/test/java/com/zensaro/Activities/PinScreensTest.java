/*
 * Four keypad screens are tested here: PIN setup step one and step two, the PIN check and the PIN
 * change. Each is driven by clicking digit buttons by id, and the state of the four boxes is read
 * from their drawables. The PIN passes between screens in the "data" extra, and the timed resets
 * after a wrong PIN are checked by advancing the main looper clock with idleFor. nextScreen pops
 * the started intent, so each call sees only activities started since the last one.
 */
package com.zensaro.Activities;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
import android.widget.TextView;

import com.zensaro.R;
import com.zensaro.Utils.AppConstants;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import static com.zensaro.Activities.ActAppIntroTest.drawableOf;
import static com.zensaro.TestSupport.idle;
import static com.zensaro.TestSupport.idleFor;
import static com.zensaro.TestSupport.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The keypad screens: PIN setup in two steps, the PIN check and the PIN change. */
@RunWith(RobolectricTestRunner.class)
public class PinScreensTest {

    /**
     * The array is indexed by digit value, so KEYS[7] is the button for 7.
     */
    static final int[] KEYS = {R.id.zero_button, R.id.one_button, R.id.two_button, R.id.three_button,
            R.id.four_button, R.id.five_button, R.id.six_button, R.id.seven_button, R.id.eight_button,
            R.id.nine_button};
    /**
     * There is one box per PIN digit, so a full PIN is four keys.
     */
    static final int[] BOXES = {R.id.btnKeyOne, R.id.btnKeyTwo, R.id.btnKeyThree, R.id.btnKeyFour};

    @Before
    public void drawingOverAppsAllowed() {
        ShadowSettings.setCanDrawOverlays(true);
    }

    private static <T extends Activity> T launch(Class<T> screen, String data) {
        Intent intent = new Intent();
        // With null the extra is left out entirely, which is how step one is opened.
        if (data != null) intent.putExtra("data", data);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static void type(Activity screen, String pin) {
        for (char digit : pin.toCharArray()) {
            // digit - '0' turns a character into its index, for example '7' - '0' = 7, so pin must
            // hold only the characters 0 to 9.
            screen.findViewById(KEYS[digit - '0']).performClick();
        }
    }

    private static void assertBoxes(Activity screen, int drawable) {
        for (int box : BOXES) {
            assertEquals(drawable, drawableOf(screen.findViewById(box)));
        }
    }

    private static String nextScreen(Activity screen) {
        // getNextStartedActivity consumes the intent, and returns null when nothing was started,
        // so assertNull(nextScreen(...)) means the screen has not moved on.
        Intent next = shadowOf(screen).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void getStartedRecordsItsFlagAndOpensPinSetup() {
        ActGetStartedIntro screen = Robolectric.buildActivity(ActGetStartedIntro.class).setup().get();
        screen.findViewById(R.id.getButton).performClick();

        assertTrue(prefs().getBoolean(AppConstants.BOOL_GETSTARTED_INTRODUCTION_COMPLETED, false));
        assertEquals(ActLockSetupStepOne.class.getName(), nextScreen(screen));
    }

    @Test
    public void setupStepOneTakesFourKeysAndBackRemovesTheLast() {
        ActLockSetupStepOne one = launch(ActLockSetupStepOne.class, null);
        type(one, "12");
        // Back removes the last digit: of "12" only the 1 remains, so box one shows pin_button_ok
        // and box two is empty again.
        one.onBackPressed();
        assertEquals(R.drawable.pin_button_ok, drawableOf(one.findViewById(R.id.btnKeyOne)));
        assertEquals(R.drawable.pin_button, drawableOf(one.findViewById(R.id.btnKeyTwo)));
        assertNull(nextScreen(one));

        // After back left "1", typing "234" fills the four boxes with 1, 2, 3 and 4, so step two
        // receives "1234".
        type(one, "234");
        Intent two = shadowOf(one).getNextStartedActivity();
        assertEquals(ActLockSetupStepTwo.class.getName(), two.getComponent().getClassName());
        assertEquals("1234", two.getStringExtra("data"));
    }

    @Test
    public void setupStepTwoStoresTheSamePinAndOpensTheMainScreen() {
        ActLockSetupStepTwo two = launch(ActLockSetupStepTwo.class, "1234");
        // Step two is opened with the PIN from step one and asks for it again.
        assertEquals(two.getString(R.string.confirmPin), ((TextView) two.findViewById(R.id.header)).getText());
        type(two, "1234");

        assertEquals("1234", prefs().getString(AppConstants.STR_APP_LOCK_PASSWORD, null));
        assertEquals(ActWelcome.class.getName(), nextScreen(two));
    }

    @Test
    public void setupStepTwoShowsCrossesOnADifferentPinAndGoesBackToStepOne() {
        ActLockSetupStepTwo two = launch(ActLockSetupStepTwo.class, "1234");
        type(two, "4321");
        // idle runs the posted UI update that turns all four boxes into crosses.
        idle();

        assertBoxes(two, R.drawable.cross_box);
        // After 2000 ms the screen goes back to step one, and nothing has been saved for the
        // mismatched PIN.
        idleFor(2000);
        assertEquals(ActLockSetupStepOne.class.getName(), nextScreen(two));
        assertNull(prefs().getString(AppConstants.STR_APP_LOCK_PASSWORD, null));
    }

    @Test
    public void pinCheckOpensTheMainScreenOnTheRightPin() {
        // The expected PIN comes in through the "data" extra, not from the stored preference.
        ActEnterEverytimePin check = launch(ActEnterEverytimePin.class, "2580");
        type(check, "2580");

        assertEquals(ActWelcome.class.getName(), nextScreen(check));
        assertTrue(check.isFinishing());
    }

    @Test
    public void pinCheckShowsCrossesOnAWrongPinThenEmptyBoxes() {
        ActEnterEverytimePin check = launch(ActEnterEverytimePin.class, "2580");
        type(check, "2581");
        idle();
        assertBoxes(check, R.drawable.cross_box);
        assertNull(nextScreen(check));

        // 2000 ms after the wrong PIN the boxes are empty again and a new entry is accepted, so
        // the right PIN then opens the main screen.
        idleFor(2000);
        assertBoxes(check, R.drawable.pin_button);
        type(check, "2580");
        assertEquals(ActWelcome.class.getName(), nextScreen(check));
    }

    @Test
    public void pinCheckAsksForTheOverlayPermissionWhenOpened() {
        ShadowSettings.setCanDrawOverlays(false);
        ActEnterEverytimePin check = launch(ActEnterEverytimePin.class, "2580");
        // With the permission off, the check screen asks for it with startActivityForResult as
        // soon as it opens.
        ShadowActivity.IntentForResult request = shadowOf(check).getNextStartedActivityForResult();

        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, request.intent.getAction());
        ShadowSettings.setCanDrawOverlays(true);
        // The result is delivered after the permission is turned on, so the screen finds it
        // granted and shows its toast.
        shadowOf(check).receiveResult(request.intent, Activity.RESULT_OK, null);
        assertEquals("PermissionAvailable", ShadowToast.getTextOfLatestToast());

        // A new launch with the permission already granted asks for nothing.
        assertNull(shadowOf(launch(ActEnterEverytimePin.class, "2580")).getNextStartedActivityForResult());
    }

    @Test
    public void theDeleteKeyRemovesTheLastDigitOnEveryKeypad() {
        ActLockSetupStepOne one = launch(ActLockSetupStepOne.class, null);
        // "129" then delete leaves "12", and "3" makes only three digits, so nothing opens until
        // "4" completes "1234".
        type(one, "129");
        one.findViewById(R.id.delete_button).performClick();
        type(one, "3");
        assertNull(nextScreen(one));
        type(one, "4");
        assertEquals("1234", shadowOf(one).getNextStartedActivity().getStringExtra("data"));

        ActLockSetupStepTwo two = launch(ActLockSetupStepTwo.class, "1234");
        type(two, "129");
        two.findViewById(R.id.delete_button).performClick();
        type(two, "34");
        assertEquals(ActWelcome.class.getName(), nextScreen(two));

        ActEnterEverytimePin check = launch(ActEnterEverytimePin.class, "2580");
        // "259" then delete leaves "25", and "80" completes "2580", the expected PIN.
        type(check, "259");
        check.findViewById(R.id.delete_button).performClick();
        type(check, "80");
        assertEquals(ActWelcome.class.getName(), nextScreen(check));

        ActChangePin change = launch(ActChangePin.class, "1234");
        type(change, "129");
        change.findViewById(R.id.delete_button).performClick();
        type(change, "34");
        // The change screen moves to its next prompt only after a delay, so 1000 ms is advanced
        // before the sub-header is read.
        idleFor(1000);
        assertEquals(change.getString(R.string.enterYourNewAuthorizationPin),
                ((TextView) change.findViewById(R.id.sub_header)).getText());
    }

    @Test
    public void changePinTakesTheOldPinThenTheNewOneTwice() {
        prefs().edit().putString(AppConstants.STR_APP_LOCK_PASSWORD, "1234").commit();
        ActChangePin change = launch(ActChangePin.class, "1234");
        TextView subHeader = change.findViewById(R.id.sub_header);
        assertEquals(change.getString(R.string.enterYourOldAuthorizationPin), subHeader.getText());

        // The flow has three steps: the old PIN, the new PIN and the new PIN again. Each step is
        // followed by 1000 ms so that the screen can move to the next prompt.
        type(change, "1234");
        idleFor(1000);
        assertEquals(change.getString(R.string.enterYourNewAuthorizationPin), subHeader.getText());
        type(change, "5678");
        idleFor(1000);
        assertEquals(change.getString(R.string.confirmPin), ((TextView) change.findViewById(R.id.header)).getText());
        type(change, "5678");
        idleFor(1000);

        assertEquals("5678", prefs().getString(AppConstants.STR_APP_LOCK_PASSWORD, null));
        assertEquals(ActWelcome.class.getName(), nextScreen(change));
    }

    @Test
    public void changePinShowsCrossesOnAWrongOldPinAndStartsOver() {
        prefs().edit().putString(AppConstants.STR_APP_LOCK_PASSWORD, "1234").commit();
        ActChangePin change = launch(ActChangePin.class, "1234");
        type(change, "9999");
        // The crosses appear only after the same 1000 ms delay, and 2000 ms more clear them and
        // return to the old-PIN prompt.
        idleFor(1000);
        assertBoxes(change, R.drawable.cross_box);

        idleFor(2000);
        assertBoxes(change, R.drawable.pin_button);
        assertEquals(change.getString(R.string.enterYourOldAuthorizationPin),
                ((TextView) change.findViewById(R.id.sub_header)).getText());
        // A wrong old PIN leaves the stored PIN untouched and opens no other screen.
        assertEquals("1234", prefs().getString(AppConstants.STR_APP_LOCK_PASSWORD, null));
        assertNull(nextScreen(change));
    }
}
