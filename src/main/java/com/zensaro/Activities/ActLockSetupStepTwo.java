/*
 * Second step of setting an app-lock PIN: the user types the PIN from the previous screen again on
 * a twelve-key pad, and the entry is compared once four characters are in. onClick appends key
 * text to SecondPattern, delete and back trim it, and setSelected redraws the four PIN boxes and,
 * at length four, calls startNewActivity. A match is written to shared preferences and ActWelcome
 * opens in a cleared task. A mismatch shows crosses through a two-second CountDownTimer and then
 * returns to ActLockSetupStepOne. The stored language picks the back-image drawables, and a touch
 * listener recolours each key while it is pressed.
 */
package com.zensaro.Activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zensaro.R;
import com.zensaro.Utils.AppConstants;
import com.zensaro.Utils.CommonFunctions;

public class ActLockSetupStepTwo extends AppCompatActivity implements View.OnClickListener, View.OnTouchListener {

    /**
     * The STATE_ values are passed to CurrentScreenState. USER_PIN_MAX_CHAR only decides whether
     * setSelected runs after a key press, but setSelected has branches for lengths 0 to 4 only.
     */
    public static final int STATE_ENTER_YOUR_PIN = 0, STATE_YOUR_PIN_IS_WRONG = 1, USER_PIN_MAX_CHAR = 6;

    /**
     * The hash key appends this constant, not its own label, so a saved PIN can contain '#'.
     */
    public static final String mHash ="#";
    /**
     * Each bound field is null until ButterKnife.bind runs in onCreate, and null again after
     * unbind.
     */
    @Bind(R.id.MainBackId)
    ImageView MainBackId;
    @Bind(R.id.backId)
    ImageView backId;
    @Bind(R.id.sub_header)
    TextView sub_header;
    @Bind(R.id.header)
    TextView header;
    @Bind(R.id.btnKeyOne)
    TextView btnKeyOne;
    @Bind(R.id.btnKeyTwo)
    TextView btnKeyTwo;
    @Bind(R.id.btnKeyThree)
    TextView btnKeyThree;
    @Bind(R.id.btnKeyFour)
    TextView btnKeyFour;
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
     * Being static, the value is shared by every instance and outlives this activity. It is
     * written by StateEnterYourPin and StateYourPinIsWrong but never read in this class.
     */
    public static int CURRENT_SCREEN_STATE = STATE_ENTER_YOUR_PIN;

    /**
     * firstPattern holds the PIN from step one and SecondPattern the characters typed here. Both
     * start as empty strings, so length checks and concatenation work before any input.
     */
    String firstPattern = "", SecondPattern = "";

    /**
     * Keeps the step-one PIN so that StateEnterYourPin can put it back into firstPattern after a
     * reset.
     */
    String USER_PASSWORD = "";
    /**
     * Language code passed to CommonFunctions.ChangeLanguage. It is null when no preference is
     * stored, and it is kept across recreation through the instance-state bundle.
     */
    String getLanguage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommonFunctions.makeStatusBarTranslucent(this);
        setContentView(R.layout.common_keypad);
        getDataFromPreviousScreen();
        // setContentView must come before this call, which finds the views in the inflated layout.
        // The listener setup, currentLanguage and textStates must come after it, because they
        // dereference the bound fields.
        ButterKnife.bind(this);
        setOnClickListeners();
        setOnTouchListeners();
        // Read on every creation. On recreation, onRestoreInstanceState runs after onCreate and
        // replaces this value with the saved one.
        getLanguage = getDataFromSharedPreferencesOnLanguage();
        currentLanguage();
        textStates();

    }

    /*
    * getData From Shared Preferences and return data
    * */
    private String getDataFromSharedPreferencesOnLanguage() {
        // Returns null when no language has been stored.
        SharedPreferences prefs = getSharedPreferences(AppConstants.MY_PREFS_NAME, MODE_PRIVATE);
        return prefs.getString(AppConstants.STR_IS_ENGLISH_LOADED, null);
    }

    private void textStates() {
        // INVISIBLE hides sub_header but keeps its space in the layout, so the views around it do
        // not move.
        header.setText(getResources().getString(R.string.confirmPin));
        sub_header.setVisibility(View.INVISIBLE);
    }


    /*
    * Check for Current Language
    * */
    private void currentLanguage() {
        // Reads the preference again instead of using the getLanguage field. A null value or "en"
        // in any letter case selects the English drawables, and "ar" selects the Arabic ones. Any
        // other value leaves the drawables that the layout set.
        SharedPreferences prefs = getSharedPreferences(AppConstants.MY_PREFS_NAME, MODE_PRIVATE);
        String getLanguage = prefs.getString(AppConstants.STR_IS_ENGLISH_LOADED, null);
        if (getLanguage != null) {
            if (getLanguage.equalsIgnoreCase("en")) {
                MainBackId.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.sel_language_eng));
                backId.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.sel_back_btn_eng));
            } else if (getLanguage.equalsIgnoreCase("ar")) {
                MainBackId.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.sel_language_arb));
                backId.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.sel_back_btn_arb));
            }
        } else {
            MainBackId.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.sel_language_eng));
            backId.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.sel_back_btn_eng));
        }

    }

    private void getDataFromPreviousScreen() {
        if (getIntent().getExtras() != null) {
            // The same string also goes into USER_PASSWORD, so firstPattern can be restored after
            // a failed attempt. Without extras, both keep their initial values.
            firstPattern = getIntent().getExtras().getString("data");
            USER_PASSWORD = firstPattern;
        }
    }

    private void setOnTouchListeners() {
        // Only the twelve keys get the touch listener, because onTouch only recolours text and the
        // back images have none.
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

    private void setOnClickListeners() {
        // The two back images share this click handler with the keys, and onClick tells them apart
        // by view id.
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
        MainBackId.setOnClickListener(this);


    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.one_button:
                SecondPattern = SecondPattern + one_button.getText();
                if (SecondPattern.length() < USER_PIN_MAX_CHAR) {
                    setSelected();
                }
                break;
            case R.id.two_button:
                SecondPattern = SecondPattern + two_button.getText();
                if (SecondPattern.length() < USER_PIN_MAX_CHAR) {
                    setSelected();
                }
                break;
            case R.id.three_button:
                SecondPattern = SecondPattern + three_button.getText();
                if (SecondPattern.length() < USER_PIN_MAX_CHAR) {
                    setSelected();
                }
                break;
            case R.id.four_button:
                SecondPattern = SecondPattern + four_button.getText();
                if (SecondPattern.length() < USER_PIN_MAX_CHAR) {
                    setSelected();
                }
                break;
            case R.id.five_button:
                SecondPattern = SecondPattern + five_button.getText();
                if (SecondPattern.length() < USER_PIN_MAX_CHAR) {
                    setSelected();
                }
                break;
            case R.id.six_button:
                SecondPattern = SecondPattern + six_button.getText();
                if (SecondPattern.length() < USER_PIN_MAX_CHAR) {
                    setSelected();
                }
                break;
            case R.id.seven_button:
                SecondPattern = SecondPattern + seven_button.getText();
                if (SecondPattern.length() < USER_PIN_MAX_CHAR) {
                    setSelected();
                }
                break;
            case R.id.eight_button:
                SecondPattern = SecondPattern + eight_button.getText();
                if (SecondPattern.length() < USER_PIN_MAX_CHAR) {
                    setSelected();
                }
                break;
            case R.id.nine_button:
                SecondPattern = SecondPattern + nine_button.getText();
                if (SecondPattern.length() < USER_PIN_MAX_CHAR) {
                    setSelected();
                }
                break;
            case R.id.delete_button:
                pin_entry_clear();
                break;
            case R.id.zero_button:
                SecondPattern = SecondPattern + zero_button.getText();
                if (SecondPattern.length() < USER_PIN_MAX_CHAR) {
                    setSelected();
                }
                break;

            case R.id.hash_button:
                // Appends mHash rather than hash_button's text, so the key's label can differ from
                // the character that is stored.
                SecondPattern = SecondPattern + mHash ;
                if (SecondPattern.length() < USER_PIN_MAX_CHAR) {
                    setSelected();
                }
                break;
            case R.id.MainBackId:
                // The value passed may be null if no language was saved.
                CommonFunctions.ChangeLanguage(this, getLanguage);
                break;
            case R.id.backId:

                startPreviousActivity();
                break;

        }
    }

    /*
    * On Restore onSaveInstanceState:
    * String getLanguage:
    * */

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // Runs after onCreate during recreation, so the value saved in onSaveInstanceState wins
        // over the one just read from preferences.
        super.onRestoreInstanceState(savedInstanceState);
        getLanguage = savedInstanceState.getString("getLanguage");
    }

    /*
* On save onSaveInstance state:
* String getLanguage:
* */

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the language is saved. SecondPattern is not, so a partly typed entry starts over
        // empty when the activity is recreated.
        outState.putString("getLanguage", getLanguage);
    }

    /*
    * If user pressed Back Button
    * */

    private void startPreviousActivity() {
        // NEW_TASK with CLEAR_TASK removes this activity and everything else in the task, leaving
        // step one as the only screen. The fade animations replace the default transition.
        Intent intent = new Intent(ActLockSetupStepTwo.this, ActLockSetupStepOne.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }


    /*
    * It deletes the password One by one
    * */

    private void pin_entry_clear() {
        // Lengths 0 and 1 both leave an empty string; longer entries lose their last character, so
        // "123" becomes "12". setSelected then redraws the boxes for the new length.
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

    /*
    * Updates the PIN boxes for the entered length; at four characters the PIN is checked
    * */

    private void setSelected() {
        // Boxes up to the entered length get pin_button_ok and the rest get pin_button; length 2,
        // for example, marks the first two. Any length above four matches no branch and changes
        // nothing.
        if (SecondPattern.length() == 0) {
            CommonFunctions.setBackgroundDrawable(btnKeyOne, this, R.drawable.pin_button);
            CommonFunctions.setBackgroundDrawable(btnKeyTwo, this, R.drawable.pin_button);
            CommonFunctions.setBackgroundDrawable(btnKeyThree, this, R.drawable.pin_button);
            CommonFunctions.setBackgroundDrawable(btnKeyFour, this, R.drawable.pin_button);
        } else if (SecondPattern.length() == 1) {
            CommonFunctions.setBackgroundDrawable(btnKeyOne, this, R.drawable.pin_button_ok);
            CommonFunctions.setBackgroundDrawable(btnKeyTwo, this, R.drawable.pin_button);
            CommonFunctions.setBackgroundDrawable(btnKeyThree, this, R.drawable.pin_button);
            CommonFunctions.setBackgroundDrawable(btnKeyFour, this, R.drawable.pin_button);
        } else if (SecondPattern.length() == 2) {
            CommonFunctions.setBackgroundDrawable(btnKeyOne, this, R.drawable.pin_button_ok);
            CommonFunctions.setBackgroundDrawable(btnKeyTwo, this, R.drawable.pin_button_ok);
            CommonFunctions.setBackgroundDrawable(btnKeyThree, this, R.drawable.pin_button);
            CommonFunctions.setBackgroundDrawable(btnKeyFour, this, R.drawable.pin_button);
        } else if (SecondPattern.length() == 3) {
            CommonFunctions.setBackgroundDrawable(btnKeyOne, this, R.drawable.pin_button_ok);
            CommonFunctions.setBackgroundDrawable(btnKeyTwo, this, R.drawable.pin_button_ok);
            CommonFunctions.setBackgroundDrawable(btnKeyThree, this, R.drawable.pin_button_ok);
            CommonFunctions.setBackgroundDrawable(btnKeyFour, this, R.drawable.pin_button);
        } else if (SecondPattern.length() == 4) {
            CommonFunctions.setBackgroundDrawable(btnKeyOne, this, R.drawable.pin_button_ok);
            CommonFunctions.setBackgroundDrawable(btnKeyTwo, this, R.drawable.pin_button_ok);
            CommonFunctions.setBackgroundDrawable(btnKeyThree, this, R.drawable.pin_button_ok);
            CommonFunctions.setBackgroundDrawable(btnKeyFour, this, R.drawable.pin_button_ok);
            // The comparison runs straight away, inside the same click that added the fourth
            // character.
            startNewActivity(SecondPattern);
        }
    }

    private void startNewActivity(String mValue) {
        // For digits and '#', letter case does not apply, so this behaves as an exact match.
        if (firstPattern.equalsIgnoreCase(SecondPattern)) {
            // Saved before navigating away, and commit writes synchronously, so the PIN is stored
            // before ActWelcome starts.
            storeThePasswordInSharedPreferences(SecondPattern);
            Intent intent = new Intent(ActLockSetupStepTwo.this, ActWelcome.class);
            // Clearing the task drops both setup steps from the back stack, and finish() also ends
            // this instance.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
        } else {
            // The crosses show for the timer's run, then step one opens in place of this screen.
            startTimer();
        }

    }

    private void startTimer() {
        // Two seconds with one-second ticks. onTick fires at the start and about once a second
        // until onFinish at two seconds. Each tick redraws the crosses and empties SecondPattern,
        // so keys pressed in that window are dropped at the next tick.
        new CountDownTimer(2000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                CurrentScreenState(STATE_YOUR_PIN_IS_WRONG);
            }

            @Override
            public void onFinish() {
                // Clears the boxes and restores firstPattern, then opens step one without clearing
                // flags. finish() keeps this screen from staying on the stack beneath it.
                CurrentScreenState(STATE_ENTER_YOUR_PIN);
                Intent intent = new Intent(ActLockSetupStepTwo.this, ActLockSetupStepOne.class);
                startActivity(intent);
                finish();
            }
        }.start();
    }

    private void CurrentScreenState(int mState) {
        // Any value other than STATE_YOUR_PIN_IS_WRONG, including unknown ones, falls through to
        // the enter-PIN state.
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
        // Restores firstPattern from USER_PASSWORD and empties the entry, so the next four
        // characters are compared against the original PIN.
        firstPattern = USER_PASSWORD;
        SecondPattern = "";
        CURRENT_SCREEN_STATE = STATE_ENTER_YOUR_PIN;
        CommonFunctions.setBackgroundDrawable(btnKeyOne, this, R.drawable.pin_button);
        CommonFunctions.setBackgroundDrawable(btnKeyTwo, this, R.drawable.pin_button);
        CommonFunctions.setBackgroundDrawable(btnKeyThree, this, R.drawable.pin_button);
        CommonFunctions.setBackgroundDrawable(btnKeyFour, this, R.drawable.pin_button);
    }

    private void StateYourPinIsWrong() {
        // Empties the entry so the next comparison starts from nothing, and draws cross_box on all
        // four boxes.
        SecondPattern = "";
        CURRENT_SCREEN_STATE = STATE_YOUR_PIN_IS_WRONG;
        CommonFunctions.setBackgroundDrawable(btnKeyOne, this, R.drawable.cross_box);
        CommonFunctions.setBackgroundDrawable(btnKeyTwo, this, R.drawable.cross_box);
        CommonFunctions.setBackgroundDrawable(btnKeyThree, this, R.drawable.cross_box);
        CommonFunctions.setBackgroundDrawable(btnKeyFour, this, R.drawable.cross_box);
    }


    /*
    * After Setting Password store into shared Preferences
    * */

    private void storeThePasswordInSharedPreferences(String SecondPattern) {
        // Only a four-character value is saved. Anything else, including null, writes null, which
        // SharedPreferences treats as removing the key. It is called only after a match at length
        // four. commit's boolean result is ignored.
        if (SecondPattern != null && SecondPattern.length() == 4) {
            SharedPreferences.Editor editor = getSharedPreferences(AppConstants.MY_PREFS_NAME, MODE_PRIVATE).edit();
            editor.putString(AppConstants.STR_APP_LOCK_PASSWORD, SecondPattern);
            editor.commit();
        } else {
            SharedPreferences.Editor editor = getSharedPreferences(AppConstants.MY_PREFS_NAME, MODE_PRIVATE).edit();
            editor.putString(AppConstants.STR_APP_LOCK_PASSWORD, null);
            editor.commit();

        }

    }

    /*
    * Change text to white and normal
    * */
    @Override
    public boolean onTouch(View vIn, MotionEvent eventIn) {
        // All twelve keys get the same handling; the switch keeps other views out. Returning false
        // leaves the event unconsumed, so the click listener still gets the tap.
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
            default:
                break;
        }
        return false;
    }

    /*
    * Toggle Color of Number On Touch Up and Down
    * */
    private void toggleNumberColor(View viewIn, MotionEvent eventIn) {
        // The text turns accent on press and white on release; other actions leave the colour as
        // it is. The cast holds because only the TextView keys are routed here.
        if (eventIn.getAction() == MotionEvent.ACTION_DOWN) {
            ((TextView) viewIn).setTextColor(getResources().getColor(R.color.color_accent));
        } else if (eventIn.getAction() == MotionEvent.ACTION_UP) {
            ((TextView) viewIn).setTextColor(getResources().getColor(R.color.white));
        }
    }


    /*
    * On Back Pressed Action:
    * */

    @Override
    public void onBackPressed() {
        // Back removes one character at a time and closes the screen only once the entry is empty.
        // With "12" typed, for example, the third press finishes the activity.
        if (SecondPattern.length() > 0) {
            pin_entry_clear();
        } else if (SecondPattern.length() == 0) {
            finish();
        }

    }
}
