/*
 * Runs a keypad screen that changes a four-character app PIN in three steps: check the stored PIN,
 * take a new one, then confirm it. Each key press appends to SecondPattern, and setSelected fills
 * the four indicator boxes. The fourth character starts a one-second timer whose onFinish hands
 * the entry to validationScreenWise, which compares it with firstPattern according to
 * CURRENT_SCREEN_STATE. CurrentScreenState dispatches to the State methods, which reset the entry,
 * redraw the boxes and headers and record the step. A mismatch shows crosses for two seconds and
 * restarts at the old-PIN step; a confirmed PIN is committed to SharedPreferences before moving to
 * ActWelcome.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zensaro.R;
import com.zensaro.Utils.AppConstants;
import com.zensaro.Utils.CommonFunctions;

/**
 * Registered as both the click and the touch listener on the keypad. The touch handler only
 * recolours the key text, while the click handler changes the entry.
 */
public class ActChangePin extends AppCompatActivity implements View.OnClickListener,View.OnTouchListener
{

    /**
     * Entries shorter than this redraw the indicator boxes. At 5 characters setSelected matches no
     * branch, and from 6 onward it is not called at all, so the boxes keep showing four filled.
     */
    public static final int USER_PIN_MAX_CHAR = 6;

    /**
     * Static, so it outlives this instance. It holds the PIN read at startup and is what
     * StateEnterYourOldPin copies back into firstPattern after a failed attempt.
     * getDataFromPreviousScreen leaves it unchanged when neither preferences nor the intent supply
     * a value.
     */
    public static String USER_PASSWORD= "";
    /**
     * Language code read from preferences. It is passed to CommonFunctions.ChangeLanguage when
     * MainBackId is tapped and is kept across recreation by the instance-state methods.
     */
    String getLanguage;

    /**
     * Reference value the entry is compared with: the stored PIN during the old-PIN step, then the
     * newly typed PIN once the new-PIN step completes.
     */
    String firstPattern = "";
    /**
     * Characters typed in the current step; each State method empties it.
     */
    String SecondPattern = "";
    /**
     * Appended by the hash key instead of that key's label text, so an entry such as 12#4 counts
     * as four characters.
     */
    public static final String mHash ="#";

    /**
     * Keypad keys. A digit key appends its own label text, so the layout text decides which
     * character is entered.
     */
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

    @Bind(R.id.sub_header)
    TextView sub_header;
    @Bind(R.id.header)
    TextView header;
    /**
     * btnKeyOne to btnKeyFour are the indicator boxes, filled left to right as the entry grows.
     */
    @Bind(R.id.btnKeyOne)
    TextView btnKeyOne;
    @Bind(R.id.btnKeyTwo) TextView btnKeyTwo;
    @Bind(R.id.btnKeyThree) TextView btnKeyThree;
    @Bind(R.id.btnKeyFour) TextView btnKeyFour;
    @Bind(R.id.backId) ImageView backId;
    @Bind(R.id.MainBackId) ImageView MainBackId;
    @Bind(R.id.login_text_button_layout) LinearLayout login_text_button_layout;

    /**
     * Static step marker, read by the validation timer when it fires, so validation uses the step
     * current at that moment rather than when the fourth character was typed. onCreate resets it
     * because a static value survives from an earlier instance.
     */
    public static int CURRENT_SCREEN_STATE = 0;
    public static final int STATE_ENTER_YOUR_OLD_PIN = 0;
    public static final int STATE_YOUR_PIN_IS_WRONG = 1;
    public static final int STATE_ENTER_YOUR_NEW_PIN = 2;
    public static final int STATE_CONFIRM_YOUR_PIN = 3;

    /**
     * Order matters here: the views must be bound before listeners, texts and drawables are set on
     * them, since those fields stay null until ButterKnife.bind runs. The stored PIN is loaded
     * first and needs no views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        CURRENT_SCREEN_STATE=STATE_ENTER_YOUR_OLD_PIN;
        CommonFunctions.makeStatusBarTranslucent(this);
        setContentView(R.layout.common_keypad);
        getDataFromPreviousScreen();
        ButterKnife.bind(this);
        setOnClickListeners();
        setOnTouchListeners();
        sub_header.setText(getResources().getString(R.string.enterYourOldAuthorizationPin));

        textStates();
        getLanguage = getDataFromSharedPreferencesOnLanguage();
        currentLanguage();
    }

    /**
     * Returns null when no language has been saved.
     */
    private String getDataFromSharedPreferencesOnLanguage() {
        SharedPreferences prefs = getSharedPreferences(AppConstants.MY_PREFS_NAME, MODE_PRIVATE);
        return prefs.getString(AppConstants.STR_IS_ENGLISH_LOADED, null);
    }


    private void textStates(){
        header.setText(getResources().getString(R.string.change_pin));
    }

    /**
     * null or en, in any case, selects the English drawables, and ar selects the Arabic ones; any
     * other code leaves the images from the layout. Preferences are read again here rather than
     * taken from the getLanguage field.
     */
    private void currentLanguage(){


        SharedPreferences prefs = getSharedPreferences(AppConstants.MY_PREFS_NAME, MODE_PRIVATE);
        String getLanguage = prefs.getString(AppConstants.STR_IS_ENGLISH_LOADED, null);
        if (getLanguage == null || getLanguage.equalsIgnoreCase("en")) {
            MainBackId.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.sel_language_eng));
            backId.setImageDrawable(ContextCompat.getDrawable(this,R.drawable.sel_back_btn_eng));
        }else if (getLanguage.equalsIgnoreCase("ar")){
            MainBackId.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.sel_language_arb));
            backId.setImageDrawable(ContextCompat.getDrawable(this,R.drawable.sel_back_btn_arb));
        }

    }

    /**
     * Preferences win over the intent: a saved PIN is used whenever one is present, and the data
     * extra is read only when nothing is saved.
     */
    private void getDataFromPreviousScreen() {
        SharedPreferences prefs = getSharedPreferences(AppConstants.MY_PREFS_NAME, MODE_PRIVATE);
        String storedPassword = prefs.getString(AppConstants.STR_APP_LOCK_PASSWORD, null);
        if (storedPassword != null) {
            firstPattern = storedPassword;
            USER_PASSWORD = firstPattern;
        } else if (getIntent().getExtras() != null) {
            firstPattern = getIntent().getExtras().getString("data");
            USER_PASSWORD = firstPattern;
        }
    }

    /**
     * Android calls this after onCreate, so a saved language replaces the value just read from
     * preferences.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        getLanguage = savedInstanceState.getString("getLanguage");
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("getLanguage", getLanguage);
    }

    /**
     * Each key press appends one character and redraws the boxes while the entry is shorter than
     * USER_PIN_MAX_CHAR. For example, pressing 1, 2, 3, 4 gives lengths 1 to 4, and the fourth
     * press starts validation through setSelected.
     */
    @Override
    public void onClick(View v)
    {
        switch (v.getId()) {
            case R.id.one_button:
                SecondPattern = SecondPattern + one_button.getText();
                if (SecondPattern.length() < USER_PIN_MAX_CHAR)
                {
                    setSelected();
                }
                break;

            case R.id.two_button:
                SecondPattern = SecondPattern + two_button.getText();
                if (SecondPattern.length() < USER_PIN_MAX_CHAR)
                {
                    setSelected();
                }
                break;

            case R.id.three_button:
                SecondPattern = SecondPattern + three_button.getText();
                if (SecondPattern.length() < USER_PIN_MAX_CHAR)
                {
                    setSelected();
                }
                break;

            case R.id.four_button:
                SecondPattern = SecondPattern + four_button.getText();
                if (SecondPattern.length() < USER_PIN_MAX_CHAR)
                {
                    setSelected();
                }
                break;

            case R.id.five_button:
                SecondPattern = SecondPattern + five_button.getText();
                if (SecondPattern.length() < USER_PIN_MAX_CHAR)
                {
                    setSelected();
                }
                break;

            case R.id.six_button:
                SecondPattern = SecondPattern + six_button.getText();
                if (SecondPattern.length() < USER_PIN_MAX_CHAR)
                {
                    setSelected();
                }
                break;

            case R.id.seven_button:
                SecondPattern = SecondPattern + seven_button.getText();
                if (SecondPattern.length() < USER_PIN_MAX_CHAR)
                {
                    setSelected();
                }
                break;

            case R.id.eight_button:
                SecondPattern = SecondPattern + eight_button.getText();
                if (SecondPattern.length() < USER_PIN_MAX_CHAR)
                {
                    setSelected();
                }
                break;

            case R.id.nine_button:
                SecondPattern = SecondPattern + nine_button.getText();
                if (SecondPattern.length() < USER_PIN_MAX_CHAR)
                {
                    setSelected();
                }

                break;

            case R.id.delete_button:
                pin_entry_clear();
                break;

            case R.id.zero_button:
                SecondPattern = SecondPattern + zero_button.getText();
                if (SecondPattern.length() < USER_PIN_MAX_CHAR)
                {
                    setSelected();
                }
                break;

            case R.id.hash_button:
                SecondPattern = SecondPattern + mHash;
                if (SecondPattern.length() < USER_PIN_MAX_CHAR)
                {
                    setSelected();
                }
                break;
            // Passes the language held in getLanguage to CommonFunctions.ChangeLanguage.
            case R.id.MainBackId:

                CommonFunctions.ChangeLanguage(ActChangePin.this, getLanguage);
                break;
            // Leaves for the welcome screen without saving anything.
            case R.id.backId:

                startNextActivity();
                break;
            default:
                break;
        }
    }

    /**
     * Removes the last character, collapsing lengths 0 and 1 to an empty entry, then redraws the
     * boxes. Deleting from 5 to 4 lands in setSelected's length-4 branch and starts another
     * validation timer; for example, 12345 becomes 1234 and is validated.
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
     * Maps the entry length to the four boxes: length n fills the first n boxes with pin_button_ok
     * and the rest with pin_button, for n from 0 to 4, and length 4 also starts validation. Any
     * other length leaves the boxes as they were.
     */
    private void setSelected() {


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

            // A full 4-digit entry is validated after a short delay.
            startValidationTimer();

        }
    }

    /**
     * Copies the entry now, then after 1000 ms writes the copy back and validates it. For example,
     * 1234 followed by a 5 within the delay is still checked as 1234. The 500 ms tick interval has
     * no effect because onTick is empty.
     */
    private void startValidationTimer(){
        // The four digits are validated even if another key is pressed during the delay.
        final String mEntered = SecondPattern;
        new CountDownTimer(1000, 500)
        {

            public void onTick(long millisUntilFinished) {

            }

            public void onFinish() {
                SecondPattern = mEntered;
                validationScreenWise(CURRENT_SCREEN_STATE);

            }
        }.start();
    }



    /**
     * Acts on the finished entry for the given step. Comparisons ignore case, which changes
     * nothing for digits and #. A wrong old PIN and a mismatched confirmation both call
     * startTimer, which ends at the old-PIN step, so a failed confirmation restarts the whole
     * change.
     */
    private void validationScreenWise(int currentScreenState) {

        switch (currentScreenState) {

            case STATE_ENTER_YOUR_OLD_PIN:
                if(firstPattern.equalsIgnoreCase(SecondPattern)) {
                    CurrentScreenState(STATE_ENTER_YOUR_NEW_PIN);

                }else{
                    startTimer();

                }
                break;
            case STATE_YOUR_PIN_IS_WRONG:
                StateYourPinIsWrong();

                break;

            case STATE_ENTER_YOUR_NEW_PIN:
                // The new PIN becomes the reference for the confirm step; it is not saved until
                // the confirmation matches.
                firstPattern = SecondPattern;
                CurrentScreenState(STATE_CONFIRM_YOUR_PIN);

                break;
            case STATE_CONFIRM_YOUR_PIN:
                if(firstPattern.equalsIgnoreCase(SecondPattern)) {

                    // Saving comes first so the new PIN is committed before the welcome screen
                    // starts.
                    storeThePasswordInSharedPreferences(SecondPattern);
                    startNextActivity();
                }else{
                   startTimer();
                }
                break;

            default:
                StateEnterYourOldPin();

                break;

        }
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK together with FLAG_ACTIVITY_CLEAR_TASK clears the existing task, so
     * Back cannot return to this screen. The fade animations replace the default transition.
     */
    private void startNextActivity() {

        Intent intent = new Intent(this, ActWelcome.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);

    }


    /**
     * Shows the wrong-PIN state on each tick of a two-second countdown with a one-second interval,
     * then returns to the old-PIN step when it finishes. Each tick also clears the entry, so
     * anything typed during this window is discarded.
     */
    private void startTimer() {
        new CountDownTimer(2000, 1000)
        {

            public void onTick(long millisUntilFinished) {
                CurrentScreenState(STATE_YOUR_PIN_IS_WRONG);
            }

            public void onFinish() {
                CurrentScreenState(STATE_ENTER_YOUR_OLD_PIN);
            }
        }.start();
    }

    /**
     * Empties sub_header and shows the confirm title in header instead.
     */
    private void StateConfirmYourPin() {
        SecondPattern ="";
        CURRENT_SCREEN_STATE = STATE_CONFIRM_YOUR_PIN;
        CommonFunctions.setBackgroundDrawable(btnKeyOne, this, R.drawable.pin_button);
        CommonFunctions.setBackgroundDrawable(btnKeyTwo, this, R.drawable.pin_button);
        CommonFunctions.setBackgroundDrawable(btnKeyThree, this, R.drawable.pin_button);
        CommonFunctions.setBackgroundDrawable(btnKeyFour, this, R.drawable.pin_button);
        sub_header.setText("");

        header.setText(getResources().getString(R.string.confirmPin));
    }

    private void  StateEnterYourNewPin() {
        SecondPattern ="";
        CURRENT_SCREEN_STATE = STATE_ENTER_YOUR_NEW_PIN;
        CommonFunctions.setBackgroundDrawable(btnKeyOne, this, R.drawable.pin_button);
        CommonFunctions.setBackgroundDrawable(btnKeyTwo, this, R.drawable.pin_button);
        CommonFunctions.setBackgroundDrawable(btnKeyThree, this, R.drawable.pin_button);
        CommonFunctions.setBackgroundDrawable(btnKeyFour, this, R.drawable.pin_button);
        sub_header.setText(getResources().getString(R.string.enterYourNewAuthorizationPin));
    }

    /**
     * Crosses in all four boxes signal the failure. The headers are reset to the old-PIN prompts
     * that the following step also shows.
     */
    private void StateYourPinIsWrong() {
        SecondPattern ="";
        CURRENT_SCREEN_STATE = STATE_YOUR_PIN_IS_WRONG;
        CommonFunctions.setBackgroundDrawable(btnKeyOne, this, R.drawable.cross_box);
        CommonFunctions.setBackgroundDrawable(btnKeyTwo, this, R.drawable.cross_box);
        CommonFunctions.setBackgroundDrawable(btnKeyThree, this, R.drawable.cross_box);
        CommonFunctions.setBackgroundDrawable(btnKeyFour, this, R.drawable.cross_box);
        header.setText(getResources().getString(R.string.change_pin));
        sub_header.setText(getResources().getString(R.string.enterYourOldAuthorizationPin));
    }



    /**
     * firstPattern is reset from USER_PASSWORD because the new-PIN step overwrote it with the
     * typed PIN.
     */
    private void StateEnterYourOldPin() {
        firstPattern = USER_PASSWORD;
        SecondPattern ="";
        CURRENT_SCREEN_STATE = STATE_ENTER_YOUR_OLD_PIN;
        CommonFunctions.setBackgroundDrawable(btnKeyOne, this, R.drawable.pin_button);
        CommonFunctions.setBackgroundDrawable(btnKeyTwo, this, R.drawable.pin_button);
        CommonFunctions.setBackgroundDrawable(btnKeyThree, this, R.drawable.pin_button);
        CommonFunctions.setBackgroundDrawable(btnKeyFour, this, R.drawable.pin_button);
        header.setText(getResources().getString(R.string.change_pin));
        sub_header.setText(getResources().getString(R.string.enterYourOldAuthorizationPin));
    }


    /**
     * Central dispatcher for step changes; unknown values fall back to the old-PIN step.
     */
    private void CurrentScreenState(int mState) {

        switch (mState) {
            case STATE_ENTER_YOUR_OLD_PIN:
                StateEnterYourOldPin();
                break;

            case STATE_YOUR_PIN_IS_WRONG:
                StateYourPinIsWrong();
                break;

            case STATE_ENTER_YOUR_NEW_PIN:
                StateEnterYourNewPin();
                break;
            case STATE_CONFIRM_YOUR_PIN:
                StateConfirmYourPin();
                break;

            default:
                StateEnterYourOldPin();
                break;
        }
    }


    /**
     * Returns false so the touch is not consumed and the key's click listener still runs after the
     * colour change.
     */
    @Override
    public boolean onTouch(final View vIn, MotionEvent eventIn) {
        switch(vIn.getId())
        {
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

    /**
     * Accent colour while the finger is down, white on release; other actions, such as moves,
     * leave the colour as it is. The cast assumes a TextView, which holds for every key registered
     * in setOnTouchListeners.
     */
    private void toggleNumberColor( View viewIn, MotionEvent eventIn)
    {
        if(eventIn.getAction()==MotionEvent.ACTION_DOWN)
        {
            ((TextView)viewIn).setTextColor(getResources().getColor(R.color.color_accent));
        }
        else if(eventIn.getAction()==MotionEvent.ACTION_UP)
        {
            ((TextView)viewIn).setTextColor(getResources().getColor(R.color.white));
        }
    }


    /**
     * Back deletes one character while there is an entry, and closes the screen only when the
     * entry is empty.
     */
    @Override
    public void onBackPressed() {

        if(SecondPattern.length()>0){
            pin_entry_clear();
        }else if(SecondPattern.length() ==0){
            finish();
        }
    }

    /**
     * Touch listeners go only on the twelve keypad keys; backId and MainBackId get click listeners
     * only.
     */
    private void setOnTouchListeners(){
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

    private void setOnClickListeners()
    {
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
    /**
     * Writes the PIN only when it has exactly four characters; any other value stores null, which
     * removes the saved PIN. commit writes synchronously, so the value is saved before
     * startNextActivity runs.
     */
    private void storeThePasswordInSharedPreferences(String secondPattern)
    {
        if(secondPattern!=null&&secondPattern.length()==4){

            SharedPreferences.Editor editor = getSharedPreferences(AppConstants.MY_PREFS_NAME, MODE_PRIVATE).edit();
            editor.putString(AppConstants.STR_APP_LOCK_PASSWORD, secondPattern);
            editor.commit();
        }
        else
        {
            SharedPreferences.Editor editor = getSharedPreferences(AppConstants.MY_PREFS_NAME, MODE_PRIVATE).edit();
            editor.putString(AppConstants.STR_APP_LOCK_PASSWORD, null);
            editor.commit();
        }
    }

}
