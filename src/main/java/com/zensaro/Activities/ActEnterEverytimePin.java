/*
 * Shows a numeric keypad that checks a PIN typed on screen against the value the launching Intent
 * carries under the key "data". onCreate reads that value, binds and wires the keys, applies the
 * stored language and asks for the overlay permission if it is missing. Each key tap goes through
 * onClick, which grows or shrinks SecondPattern and lets setSelected repaint four indicator boxes.
 * At four characters, startNewActivity compares the entry with firstPattern. It either opens
 * ActWelcome in a fresh task or runs a two-second timer that shows crosses and then restores the
 * empty state.
 */
package com.zensaro.Activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zensaro.R;
import com.zensaro.Utils.AppConstants;
import com.zensaro.Utils.CommonFunctions;

public class ActEnterEverytimePin extends AppCompatActivity implements View.OnClickListener, View.OnTouchListener {
    /**
     * The hash key appends this constant instead of the button's own text, unlike the digit keys.
     */
    public static final String mHash = "#";
    /**
     * These are the two values CurrentScreenState switches on; any value other than
     * STATE_YOUR_PIN_IS_WRONG is treated as the entry state.
     */
    public static final int STATE_ENTER_YOUR_PIN = 0;
    public static final int STATE_YOUR_PIN_IS_WRONG = 1;
    /**
     * Static, so every instance of the activity shares it and it keeps its last value after an
     * instance is destroyed; StateEnterYourPin and StateYourPinIsWrong write it.
     */
    public static int CURRENT_SCREEN_STATE = STATE_ENTER_YOUR_PIN;
    /**
     * onClick stops calling setSelected once the entry reaches this length, while the match check
     * itself runs at four characters, inside setSelected.
     */
    public static final int USER_PIN_MAX_CHAR = 6;
    /**
     * Request code sent with the overlay permission screen and matched again in onActivityResult.
     */
    public static int ACTION_MANAGE_OVERLAY_PERMISSION_REQUEST_CODE = 5469;
    @Bind(R.id.one_button)
    TextView one_button;
    @Bind(R.id.two_button)
    TextView two_button;
    @Bind(R.id.three_button)
    TextView three_button;
    @Bind(R.id.four_button)
    TextView four_button;
    @Bind(R.id.five_button)
    TextView five_button;
    @Bind(R.id.six_button)
    TextView six_button;
    @Bind(R.id.seven_button)
    TextView seven_button;
    @Bind(R.id.eight_button)
    TextView eight_button;
    @Bind(R.id.nine_button)
    TextView nine_button;
    @Bind(R.id.zero_button)
    TextView zero_button;
    @Bind(R.id.delete_button)
    TextView delete_button;
    @Bind(R.id.hash_button)
    TextView hash_button;
    /**
     * The four indicator boxes; their backgrounds, not their text, show how many characters are
     * typed or that the entry was wrong.
     */
    @Bind(R.id.btnKeyOne)
    TextView btnKeyOne;
    @Bind(R.id.btnKeyTwo)
    TextView btnKeyTwo;
    @Bind(R.id.btnKeyThree)
    TextView btnKeyThree;
    @Bind(R.id.btnKeyFour)
    TextView btnKeyFour;
    /**
     * Hidden in setOnClickListeners, yet still given a click listener that leads to
     * startNextActivity.
     */
    @Bind(R.id.backId)
    ImageView backId;
    /**
     * Shows the flag for the stored language and, when tapped, hands getLanguage to
     * CommonFunctions.ChangeLanguage.
     */
    @Bind(R.id.MainBackId)
    ImageView MainBackId;
    @Bind(R.id.sub_header)
    TextView sub_header;
    @Bind(R.id.header)
    TextView header;
    /**
     * The expected PIN, copied from the Intent; it stays empty when the Intent has no extras.
     */
    String firstPattern = "";
    /**
     * The characters typed so far. Each key tap rebuilds it, and the wrong-PIN and entry states
     * clear it.
     */
    String SecondPattern = "";
    /**
     * getLanguage holds the stored language code or null and survives recreation through saved
     * instance state. USER_PASSWORD keeps a second copy of the expected PIN so StateEnterYourPin
     * can restore firstPattern.
     */
    String getLanguage, USER_PASSWORD = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommonFunctions.makeStatusBarTranslucent(this);
        setContentView(R.layout.common_keypad);

        // Reads only Intent data, so it can run before the views are bound.
        getDataFromPreviousScreen();
        // Must follow setContentView, because binding looks the views up in that layout. It must
        // also precede every later step that touches a bound field.
        ButterKnife.bind(this);

        setOnClickListeners();

        setOnTouchListeners();

        // Read once here; onRestoreInstanceState may later replace it with the saved value.
        getLanguage = getDataFromSharedPreferencesOnLanguage();

        currentLanguage();

        textStates();

        // If the permission is missing, this opens a system screen on top of the keypad, and its
        // outcome arrives in onActivityResult.
        testPermission();
    }

    /**
     * Opens the system screen for drawing over other apps only when that permission is not yet
     * granted; the package URI scopes the screen to this app. When the permission is already
     * granted it does nothing.
     */
    public void testPermission()
    {
        if (!Settings.canDrawOverlays(this)) {
            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName()));
            startActivityForResult(intent, ACTION_MANAGE_OVERLAY_PERMISSION_REQUEST_CODE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Other request codes are ignored. The permission is checked again here rather than
        // reading resultCode, so the toast reports the actual state after the user returns.
        if (requestCode == ACTION_MANAGE_OVERLAY_PERMISSION_REQUEST_CODE) {
            // test whether the permission is granted
            if (Settings.canDrawOverlays(this)) {
                Toast.makeText(this, "PermissionAvailable", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, "PermissionNotAvailable", Toast.LENGTH_SHORT).show();

            }
        }
    }

    private void textStates() {
        header.setText(getResources().getString(R.string.enterpin));
        // INVISIBLE hides the subtitle but keeps its space, so the layout does not shift.
        sub_header.setVisibility(View.INVISIBLE);
    }

    /**
     * Picks MainBackId's flag from the stored language: null or "en" gives the English drawable,
     * "ar" the Arabic one, and any other code leaves the layout's image in place. The comparison
     * ignores case, so "EN" also selects English. It reads the preference itself, through a local
     * variable that hides the field of the same name.
     */
    private void currentLanguage() {

        SharedPreferences prefs = getSharedPreferences(AppConstants.MY_PREFS_NAME, MODE_PRIVATE);

        String getLanguage = prefs.getString(AppConstants.STR_IS_ENGLISH_LOADED, null);

        if(getLanguage==null || getLanguage.equalsIgnoreCase("en")){
            MainBackId.setImageDrawable(ContextCompat.getDrawable(this,R.drawable.sel_language_eng));
        }else if(getLanguage.equalsIgnoreCase("ar")){
            MainBackId.setImageDrawable(ContextCompat.getDrawable(this,R.drawable.sel_language_arb));
        }
    }


    /**
     * Only the "data" extra is read. USER_PASSWORD gets the same value so it can be restored after
     * a wrong entry.
     */
    private void getDataFromPreviousScreen() {
        if (getIntent().getExtras() != null) {
            firstPattern = getIntent().getExtras().getString("data");
            USER_PASSWORD = firstPattern;
        }
    }

    /**
     * Only the twelve keypad keys get touch handling, so only they change text color while
     * pressed; the indicator boxes and images do not.
     */
    private void setOnTouchListeners() {
        one_button.setOnTouchListener(this);
        two_button.setOnTouchListener(this);
        three_button.setOnTouchListener(this);
        four_button.setOnTouchListener(this);
        five_button.setOnTouchListener(this);
        six_button.setOnTouchListener(this);
        seven_button.setOnTouchListener(this);
        eight_button.setOnTouchListener(this);
        nine_button.setOnTouchListener(this);
        zero_button.setOnTouchListener(this);
        delete_button.setOnTouchListener(this);
        hash_button.setOnTouchListener(this);
    }


    /**
     * Registers the same twelve keys plus both images with onClick. backId is hidden right after
     * getting its listener, and an invisible view receives no taps while it stays that way.
     */
    private void setOnClickListeners() {
        one_button.setOnClickListener(this);
        two_button.setOnClickListener(this);
        three_button.setOnClickListener(this);
        four_button.setOnClickListener(this);
        five_button.setOnClickListener(this);
        six_button.setOnClickListener(this);
        seven_button.setOnClickListener(this);
        eight_button.setOnClickListener(this);
        nine_button.setOnClickListener(this);
        zero_button.setOnClickListener(this);
        delete_button.setOnClickListener(this);
        hash_button.setOnClickListener(this);
        backId.setOnClickListener(this);
        backId.setVisibility(View.INVISIBLE);
        MainBackId.setOnClickListener(this);
    }

    /**
     * Each key but delete appends one character; delete removes the last. setSelected is called
     * only while the entry is shorter than six, and it reacts to lengths 0 to 4.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.one_button:
                // Appends the key's displayed text, so the stored character is whatever the layout
                // shows on the button. For example, "12" plus a tap on one_button gives "121", and
                // setSelected fills three boxes.
                SecondPattern = SecondPattern + one_button.getText();
                if (SecondPattern.length() < USER_PIN_MAX_CHAR)
                    setSelected();
                break;

            case R.id.two_button:
                SecondPattern = SecondPattern + two_button.getText();
                if (SecondPattern.length() < USER_PIN_MAX_CHAR)
                    setSelected();
                break;

            case R.id.three_button:
                SecondPattern = SecondPattern + three_button.getText();
                if (SecondPattern.length() < USER_PIN_MAX_CHAR)
                    setSelected();
                break;

            case R.id.four_button:
                SecondPattern = SecondPattern + four_button.getText();
                if (SecondPattern.length() < USER_PIN_MAX_CHAR)
                    setSelected();
                break;

            case R.id.five_button:
                SecondPattern = SecondPattern + five_button.getText();
                if (SecondPattern.length() < USER_PIN_MAX_CHAR)
                    setSelected();
                break;

            case R.id.six_button:
                SecondPattern = SecondPattern + six_button.getText();
                if (SecondPattern.length() < USER_PIN_MAX_CHAR)
                    setSelected();
                break;

            case R.id.seven_button:
                SecondPattern = SecondPattern + seven_button.getText();
                if (SecondPattern.length() < USER_PIN_MAX_CHAR)
                    setSelected();
                break;

            case R.id.eight_button:
                SecondPattern = SecondPattern + eight_button.getText();
                if (SecondPattern.length() < USER_PIN_MAX_CHAR)
                    setSelected();
                break;

            case R.id.nine_button:
                SecondPattern = SecondPattern + nine_button.getText();
                if (SecondPattern.length() < USER_PIN_MAX_CHAR)
                    setSelected();
                break;

            case R.id.delete_button:
                pin_entry_clear();
                break;

            case R.id.zero_button:
                SecondPattern = SecondPattern + zero_button.getText();
                if (SecondPattern.length() < USER_PIN_MAX_CHAR)
                    setSelected();
                break;

            case R.id.hash_button:
                // Stores "#" whatever the button's label reads, because the constant is appended
                // instead of the text.
                SecondPattern = SecondPattern + mHash;

                if (SecondPattern.length() < USER_PIN_MAX_CHAR)
                    setSelected();
                break;

            // Passes the language code read in onCreate, or restored from saved state, to
            // CommonFunctions; it is null when no language was stored.
            case R.id.MainBackId:
                CommonFunctions.ChangeLanguage(this,getLanguage);
                break;

            case R.id.backId:
                startNextActivity();
                break;

        }

    }

    /**
     * Returns null when the preference has never been written, which currentLanguage treats as
     * English.
     */
    private String getDataFromSharedPreferencesOnLanguage() {
        SharedPreferences prefs = getSharedPreferences(AppConstants.MY_PREFS_NAME, MODE_PRIVATE);
        return prefs.getString(AppConstants.STR_IS_ENGLISH_LOADED, null);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // onCreate has already run when this callback comes, so this overrides its value and a
        // recreated activity keeps the language it had.
        getLanguage = savedInstanceState.getString("getLanguage");
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Saved next to the framework's own view state so onRestoreInstanceState can read it back
        // under the same key.
        outState.putString("getLanguage", getLanguage);
    }

    /**
     * Opens ActWelcome as the root of a new task, clearing this activity's task, and swaps the
     * default transition for a fade. Unlike startNewActivity, it does not call finish itself.
     */
    private void startNextActivity() {
        Intent intent = new Intent(this, ActWelcome.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /**
     * Removes the last character, or empties the entry when it holds zero or one, then repaints
     * the boxes. For example, "123" becomes "12" and two boxes stay filled. Deleting from five
     * characters back to four repaints all four boxes and runs the match check again.
     */
    private void pin_entry_clear() {

        if (SecondPattern.length() >= 0) {
            if (SecondPattern.length() == 0 || SecondPattern.length() == 1) {
                SecondPattern = "";
                setSelected();
            } else {
                SecondPattern = SecondPattern.substring(0, SecondPattern.length() - 1);
                setSelected();
            }
        }
    }

    /**
     * Fills one box per typed character, left to right, with pin_button_ok and resets the rest to
     * pin_button; lengths above four change nothing. Reaching four runs the match check right
     * after all four boxes are painted.
     */
    private void setSelected() {

        if (SecondPattern.length() == 0) {
            CommonFunctions.setBackgroundDrawable(btnKeyOne, ActEnterEverytimePin.this, R.drawable.pin_button);
            CommonFunctions.setBackgroundDrawable(btnKeyTwo, ActEnterEverytimePin.this, R.drawable.pin_button);
            CommonFunctions.setBackgroundDrawable(btnKeyThree, ActEnterEverytimePin.this, R.drawable.pin_button);
            CommonFunctions.setBackgroundDrawable(btnKeyFour, ActEnterEverytimePin.this, R.drawable.pin_button);

        } else if (SecondPattern.length() == 1) {
            CommonFunctions.setBackgroundDrawable(btnKeyOne, ActEnterEverytimePin.this, R.drawable.pin_button_ok);
            CommonFunctions.setBackgroundDrawable(btnKeyTwo, ActEnterEverytimePin.this, R.drawable.pin_button);
            CommonFunctions.setBackgroundDrawable(btnKeyThree, ActEnterEverytimePin.this, R.drawable.pin_button);
            CommonFunctions.setBackgroundDrawable(btnKeyFour, ActEnterEverytimePin.this, R.drawable.pin_button);


        } else if (SecondPattern.length() == 2) {
            CommonFunctions.setBackgroundDrawable(btnKeyOne, ActEnterEverytimePin.this, R.drawable.pin_button_ok);
            CommonFunctions.setBackgroundDrawable(btnKeyTwo, ActEnterEverytimePin.this, R.drawable.pin_button_ok);
            CommonFunctions.setBackgroundDrawable(btnKeyThree, ActEnterEverytimePin.this, R.drawable.pin_button);
            CommonFunctions.setBackgroundDrawable(btnKeyFour, ActEnterEverytimePin.this, R.drawable.pin_button);


        } else if (SecondPattern.length() == 3) {
            CommonFunctions.setBackgroundDrawable(btnKeyOne, ActEnterEverytimePin.this, R.drawable.pin_button_ok);
            CommonFunctions.setBackgroundDrawable(btnKeyTwo, ActEnterEverytimePin.this, R.drawable.pin_button_ok);
            CommonFunctions.setBackgroundDrawable(btnKeyThree, ActEnterEverytimePin.this, R.drawable.pin_button_ok);
            CommonFunctions.setBackgroundDrawable(btnKeyFour, ActEnterEverytimePin.this, R.drawable.pin_button);


        } else if (SecondPattern.length() == 4) {
            CommonFunctions.setBackgroundDrawable(btnKeyOne, ActEnterEverytimePin.this, R.drawable.pin_button_ok);
            CommonFunctions.setBackgroundDrawable(btnKeyTwo, ActEnterEverytimePin.this, R.drawable.pin_button_ok);
            CommonFunctions.setBackgroundDrawable(btnKeyThree, ActEnterEverytimePin.this, R.drawable.pin_button_ok);
            CommonFunctions.setBackgroundDrawable(btnKeyFour, ActEnterEverytimePin.this, R.drawable.pin_button_ok);


            startNewActivity(SecondPattern);

        }
    }

    /**
     * Compares firstPattern with SecondPattern ignoring case, which affects only letters, not
     * digits or "#". On a match, ActWelcome starts in a fresh task and this activity finishes.
     * Otherwise the wrong-PIN timer starts, and the typed entry stays until the timer's first tick
     * clears it.
     */
    private void startNewActivity(String mValue) {
        if (firstPattern.equalsIgnoreCase(SecondPattern)) {
            Intent intent = new Intent(this, ActWelcome.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
        } else {
            startTimer();
        }

    }

    private void startTimer() {
        // Runs for two seconds with a one-second interval. Each tick shows the crosses and clears
        // the entry, and onFinish returns to the entry state, so anything typed before onFinish is
        // discarded there.
        new CountDownTimer(2000, 1000) {
            public void onTick(long millisUntilFinished) {
                CurrentScreenState(STATE_YOUR_PIN_IS_WRONG);
            }

            public void onFinish() {
                CurrentScreenState(STATE_ENTER_YOUR_PIN);
            }
        }.start();
    }

    /**
     * Sends every state other than STATE_YOUR_PIN_IS_WRONG, unknown values included, to the entry
     * state.
     */
    private void CurrentScreenState(int mState) {
        switch (mState) {
            case STATE_YOUR_PIN_IS_WRONG:
                StateYourPinIsWrong();
                break;
            default:
                StateEnterYourPin();
                break;
        }
    }

    private void StateEnterYourPin() {
        // Restores the expected PIN from USER_PASSWORD before clearing the entry and blanking the
        // four boxes, so the next attempt is checked against the value from the Intent.
        firstPattern = USER_PASSWORD;
        SecondPattern = "";
        CURRENT_SCREEN_STATE = STATE_ENTER_YOUR_PIN;

        CommonFunctions.setBackgroundDrawable(btnKeyOne, ActEnterEverytimePin.this, R.drawable.pin_button);
        CommonFunctions.setBackgroundDrawable(btnKeyTwo, ActEnterEverytimePin.this, R.drawable.pin_button);
        CommonFunctions.setBackgroundDrawable(btnKeyThree, ActEnterEverytimePin.this, R.drawable.pin_button);
        CommonFunctions.setBackgroundDrawable(btnKeyFour, ActEnterEverytimePin.this, R.drawable.pin_button);


    }


    private void StateYourPinIsWrong() {
        // Clears the entry but keeps firstPattern, and paints all four boxes with cross_box
        // however many were filled.
        SecondPattern = "";
        CURRENT_SCREEN_STATE = STATE_YOUR_PIN_IS_WRONG;

        CommonFunctions.setBackgroundDrawable(btnKeyOne, ActEnterEverytimePin.this, R.drawable.cross_box);
        CommonFunctions.setBackgroundDrawable(btnKeyTwo, ActEnterEverytimePin.this, R.drawable.cross_box);
        CommonFunctions.setBackgroundDrawable(btnKeyThree, ActEnterEverytimePin.this, R.drawable.cross_box);
        CommonFunctions.setBackgroundDrawable(btnKeyFour, ActEnterEverytimePin.this, R.drawable.cross_box);

    }

    /**
     * Empties the entry and the text of the four indicator boxes, leaving their backgrounds as
     * they are.
     */
    private void resetTheViews() {
        SecondPattern = "";
        btnKeyOne.setText("");
        btnKeyTwo.setText("");
        btnKeyThree.setText("");
        btnKeyFour.setText("");
    }


    /**
     * Returns true for an empty string or one holding only characters that trim removes; etText
     * must not be null.
     */
    private static boolean isEditTextEmpty(String etText) {
        if (etText.trim().length() == 0) {
            return true;
        }
        return false;

    }

    /**
     * Returns false so the event is not consumed and the key's click listener still fires after
     * the color change.
     */
    @Override
    public boolean onTouch(View vIn, MotionEvent eventIn) {
        switch (vIn.getId()) {
            case R.id.one_button:
                toggleNumberColor(vIn, eventIn);
                break;

            case R.id.two_button:
                toggleNumberColor(vIn, eventIn);
                break;

            case R.id.three_button:
                toggleNumberColor(vIn, eventIn);
                break;

            case R.id.four_button:
                toggleNumberColor(vIn, eventIn);
                break;

            case R.id.five_button:
                toggleNumberColor(vIn, eventIn);
                break;

            case R.id.six_button:
                toggleNumberColor(vIn, eventIn);
                break;

            case R.id.seven_button:
                toggleNumberColor(vIn, eventIn);
                break;

            case R.id.eight_button:
                toggleNumberColor(vIn, eventIn);
                break;

            case R.id.nine_button:
                toggleNumberColor(vIn, eventIn);
                break;

            case R.id.delete_button:
                toggleNumberColor(vIn, eventIn);
                break;

            case R.id.zero_button:
                toggleNumberColor(vIn, eventIn);
                break;

            case R.id.hash_button:
                toggleNumberColor(vIn, eventIn);
                break;
        }
        return false;
    }

    /**
     * Turns the label to the accent color on press and back to white on release; other actions,
     * such as a move, leave the color as it is. The cast needs a TextView, which each of the
     * twelve keys wired in setOnTouchListeners is.
     */
    private void toggleNumberColor(View viewIn, MotionEvent eventIn) {
        if (eventIn.getAction() == MotionEvent.ACTION_DOWN) {
            ((TextView) viewIn).setTextColor(getResources().getColor(R.color.color_accent));
        } else if (eventIn.getAction() == MotionEvent.ACTION_UP) {
            ((TextView) viewIn).setTextColor(getResources().getColor(R.color.white));
        }
    }

    /**
     * Back acts as a delete key while anything is typed and closes the screen only once the entry
     * is empty. For example, with "12" typed it takes three presses to leave.
     */
    @Override
    public void onBackPressed() {
        if (SecondPattern.length() > 0) {
            pin_entry_clear();
        } else if (SecondPattern.length() == 0) {
            finish();
        }
    }
}
