/*
 * Collects a four-character PIN on a custom keypad as the first of two setup steps. Each key press
 * goes through onClick, which appends to mValue, and setSelected then redraws the four indicators
 * for the current length. At length four, setSelected starts ActLockSetupStepTwo with the entry in
 * the "data" extra and clears the task. Deleting, by the delete key or the system back button,
 * shortens mValue through pin_entry_clear. The touch listeners only recolour key text while a key
 * is pressed and never consume the event, so clicks still arrive.
 */
package com.zensaro.Activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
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

public class ActLockSetupStepOne extends AppCompatActivity implements View.OnClickListener, View.OnTouchListener {

    /**
     * Holds the characters typed so far. It is not written to the instance-state bundle, so a
     * recreated screen starts from an empty entry.
     */
    String mValue = "";
    public static final String mHash = "#";
    /**
     * setSelected runs only while the length is below 6, and it acts only for lengths 0 to 4. So
     * four characters is the length that moves on to step two.
     */
    public static final int USER_PIN_MAX_CHAR = 6;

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

    @Bind(R.id.backId)
    ImageView backId;

    @Bind(R.id.MainBackId)
    ImageView MainBackId;

    @Bind(R.id.btnKeyOne)
    TextView btnKeyOne;
    @Bind(R.id.btnKeyTwo)
    TextView btnKeyTwo;
    @Bind(R.id.btnKeyThree)
    TextView btnKeyThree;
    @Bind(R.id.btnKeyFour)
    TextView btnKeyFour;

    String getLanguage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommonFunctions.makeStatusBarTranslucent(this);

        setContentView(R.layout.common_keypad);
        ButterKnife.bind(this);
        setOnClickListeners();
        // Both listener setups must follow ButterKnife.bind, since they use the bound fields.
        setOnTouchListeners();
        // Forces left-to-right on the whole window, so the keys and indicators keep the same order
        // when Arabic is selected.
        getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_LTR);

        getLanguage = getDataFromSharedPreferencesOnLanguage();
        currentLanguage();
    }

    private void currentLanguage()
    {
        SharedPreferences prefs = getSharedPreferences(AppConstants.MY_PREFS_NAME, MODE_PRIVATE);
        // A local read from preferences; the field restored from the bundle plays no part in
        // choosing the drawables.
        String getLanguage = prefs.getString(AppConstants.STR_IS_ENGLISH_LOADED, null);

        // Case is ignored. null or "en" gives the English images and "ar" the Arabic ones; any
        // other code keeps the layout's images.
        if(getLanguage!=null && !getLanguage.equalsIgnoreCase("en")){

            if(getLanguage.equalsIgnoreCase("ar")){
                MainBackId.setImageDrawable(ContextCompat.getDrawable(ActLockSetupStepOne.this, R.drawable.sel_language_arb));
                backId.setImageDrawable(ContextCompat.getDrawable(ActLockSetupStepOne.this, R.drawable.sel_back_btn_arb));
            }

        }else {
            MainBackId.setImageDrawable(ContextCompat.getDrawable(ActLockSetupStepOne.this, R.drawable.sel_language_eng));
            backId.setImageDrawable(ContextCompat.getDrawable(ActLockSetupStepOne.this, R.drawable.sel_back_btn_eng));

        }
    }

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
        MainBackId.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each key but delete appends its label text. For example, pressing "1", "2", "3", "4"
        // gives mValue "1234", and the fourth press opens step two with it.
        switch (v.getId()) {
            case R.id.one_button:
                // getText returns the key's visible label, so the appended character is whatever
                // the layout shows on that key.
                mValue += one_button.getText();
                if (mValue.length() < USER_PIN_MAX_CHAR) {
                    setSelected();
                }
                break;

            case R.id.two_button:
                mValue += two_button.getText();
                if (mValue.length() < USER_PIN_MAX_CHAR) {
                    setSelected();
                }
                break;

            case R.id.three_button:
                mValue += three_button.getText();
                if (mValue.length() < USER_PIN_MAX_CHAR)
                    setSelected();
                break;

            case R.id.four_button:
                mValue += four_button.getText();
                if (mValue.length() < USER_PIN_MAX_CHAR)
                    setSelected();
                break;

            case R.id.five_button:
                mValue += five_button.getText();
                if (mValue.length() < USER_PIN_MAX_CHAR)
                    setSelected();
                break;

            case R.id.six_button:
                mValue += six_button.getText();
                if (mValue.length() < USER_PIN_MAX_CHAR)
                    setSelected();
                break;

            case R.id.seven_button:
                mValue += seven_button.getText();
                if (mValue.length() < USER_PIN_MAX_CHAR)
                    setSelected();
                break;

            case R.id.eight_button:
                mValue += eight_button.getText();
                if (mValue.length() < USER_PIN_MAX_CHAR)
                    setSelected();
                break;

            case R.id.nine_button:
                mValue += nine_button.getText();
                if (mValue.length() < USER_PIN_MAX_CHAR)
                    setSelected();
                break;

            case R.id.delete_button:
                // The delete key removes the last character, as the back key does.
                pin_entry_clear();
                break;

            case R.id.zero_button:
                mValue += zero_button.getText();
                if (mValue.length() < USER_PIN_MAX_CHAR)
                    setSelected();
                break;

            case R.id.hash_button:
                // The hash key appends the constant "#" instead of its label, so its layout text
                // may differ.
                mValue += mHash;
                if (mValue.length() < USER_PIN_MAX_CHAR)
                    setSelected();
                break;

            case R.id.MainBackId:
                // Passes the code read in onCreate or restored from the bundle, which is null if
                // none was saved.
                CommonFunctions.ChangeLanguage(ActLockSetupStepOne.this, getLanguage);
                break;

            case R.id.backId:
                startPreviousActivity();
                break;

        }
    }

    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        getLanguage = savedInstanceState.getString("getLanguage");
    }

    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("getLanguage", getLanguage);
    }

    // Get data from SharedPreferences On language
    private String getDataFromSharedPreferencesOnLanguage() {
        SharedPreferences prefs = getSharedPreferences(AppConstants.MY_PREFS_NAME, MODE_PRIVATE);
        return prefs.getString(AppConstants.STR_IS_ENGLISH_LOADED, null);
    }

    private void startPreviousActivity() {
        Intent intent = new Intent(ActLockSetupStepOne.this, ActGetStartedIntro.class);
        // NEW_TASK together with CLEAR_TASK removes this screen and the rest of the task, so back
        // on the introduction screen does not return here.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        // Replaces the default transition with a fade; it must follow startActivity to apply.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    private void pin_entry_clear() {
        if (mValue.length() >= 0) {
            // Lengths of 2 or more lose the last character, so "123" becomes "12". Lengths 0 and 1
            // both end as the empty string.
            if (mValue.length() != 0 && mValue.length() != 1) {
                mValue = mValue.substring(0, mValue.length() - 1);
                setSelected();
            } else {
                mValue = "";
                setSelected();
            }
        }
    }

    private void setSelected() {
        // Each branch sets all four indicators, so the result depends only on the length: the
        // first n show pin_button_ok and the rest pin_button. For example, length 2 fills the
        // first two. Lengths above 4 match no branch and leave the indicators as they were.
        if (mValue.length() == 0) {
            CommonFunctions.setBackgroundDrawable(btnKeyOne, this, R.drawable.pin_button);
            CommonFunctions.setBackgroundDrawable(btnKeyTwo, this, R.drawable.pin_button);
            CommonFunctions.setBackgroundDrawable(btnKeyThree, this, R.drawable.pin_button);
            CommonFunctions.setBackgroundDrawable(btnKeyFour, this, R.drawable.pin_button);
        }
        if (mValue.length() == 1) {
            CommonFunctions.setBackgroundDrawable(btnKeyOne, this, R.drawable.pin_button_ok);
            CommonFunctions.setBackgroundDrawable(btnKeyTwo, this, R.drawable.pin_button);
            CommonFunctions.setBackgroundDrawable(btnKeyThree, this, R.drawable.pin_button);
            CommonFunctions.setBackgroundDrawable(btnKeyFour, this, R.drawable.pin_button);
        }
        if (mValue.length() == 2) {
            CommonFunctions.setBackgroundDrawable(btnKeyOne, this, R.drawable.pin_button_ok);
            CommonFunctions.setBackgroundDrawable(btnKeyTwo, this, R.drawable.pin_button_ok);
            CommonFunctions.setBackgroundDrawable(btnKeyThree, this, R.drawable.pin_button);
            CommonFunctions.setBackgroundDrawable(btnKeyFour, this, R.drawable.pin_button);
        }
        if (mValue.length() == 3) {
            CommonFunctions.setBackgroundDrawable(btnKeyOne, this, R.drawable.pin_button_ok);
            CommonFunctions.setBackgroundDrawable(btnKeyTwo, this, R.drawable.pin_button_ok);
            CommonFunctions.setBackgroundDrawable(btnKeyThree, this, R.drawable.pin_button_ok);
            CommonFunctions.setBackgroundDrawable(btnKeyFour, this, R.drawable.pin_button);
        }
        if (mValue.length() == 4) {
            CommonFunctions.setBackgroundDrawable(btnKeyOne, this, R.drawable.pin_button_ok);
            CommonFunctions.setBackgroundDrawable(btnKeyTwo, this, R.drawable.pin_button_ok);
            CommonFunctions.setBackgroundDrawable(btnKeyThree, this, R.drawable.pin_button_ok);
            CommonFunctions.setBackgroundDrawable(btnKeyFour, this, R.drawable.pin_button_ok);
            // Opens step two as soon as the fourth indicator is filled, passing the entry
            // unchanged.
            startNewActivity(mValue);
        }

    }

    private void startNewActivity(String mValue) {
        Intent intent = new Intent(this, ActLockSetupStepTwo.class);
        // The entry travels under the key "data"; the receiving screen must read the same key.
        intent.putExtra("data", mValue);
        // Clearing the task removes this screen once step two opens, so back there cannot return
        // to this entry.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    /**
     * Returns true for an empty or all-whitespace string; for example, "  " trims to length 0 and
     * gives true. A null argument throws at trim.
     */
    private static boolean isEditTextEmpty(String etText) {
        if (etText.trim().length() == 0) {

            return true;
        }
        return false;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // All twelve keys share the same toggle; the back and language images have no touch
        // listener, so they never reach here.
        switch (v.getId()) {
            case R.id.one_button:
                toggleNumberColor(v, event);
                break;
            case R.id.two_button:
                toggleNumberColor(v, event);
                break;
            case R.id.three_button:
                toggleNumberColor(v, event);
                break;
            case R.id.four_button:
                toggleNumberColor(v, event);
                break;
            case R.id.five_button:
                toggleNumberColor(v, event);
                break;
            case R.id.six_button:
                toggleNumberColor(v, event);
                break;
            case R.id.seven_button:
                toggleNumberColor(v, event);
                break;
            case R.id.eight_button:
                toggleNumberColor(v, event);
                break;
            case R.id.nine_button:
                toggleNumberColor(v, event);
                break;
            case R.id.delete_button:
                toggleNumberColor(v, event);
                break;
            case R.id.zero_button:
                toggleNumberColor(v, event);
                break;
            case R.id.hash_button:
                toggleNumberColor(v, event);
                break;
        }
        // Returning false leaves the event unconsumed, so the view's own handling still runs and
        // onClick fires on release.
        return false;
    }

    private void toggleNumberColor(View v, MotionEvent event) {
        // Only ACTION_DOWN and ACTION_UP change the colour. Other actions, such as ACTION_MOVE or
        // ACTION_CANCEL, leave the current colour as it is.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            ((TextView) v).setTextColor(getResources().getColor(R.color.color_accent));

        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            ((TextView) v).setTextColor(getResources().getColor(R.color.white));

        }
    }

    @Override
    public void onBackPressed() {

        // Only an empty entry lets back close the screen. With "12" entered, two presses clear it
        // and a third finishes the activity.
        if (mValue.length() > 0) {
            pin_entry_clear();
        } else if (mValue.length() == 0) {
            ActLockSetupStepOne.this.finish();
        }
    }
}
