/*
 * Shows the introductory screen and leads into lock setup. onCreate resets shared error-handling
 * state, binds the views and reads the saved language code. It then picks the drawables for the
 * language image and the start button that match that code. Tapping the start button stores a
 * completion flag in the app's preferences and opens the first lock-setup step; a failure there is
 * reported through CommonFunctions and a snackbar on the root layout. The language code is kept in
 * a field, written to the instance-state bundle and handed to CommonFunctions.ChangeLanguage when
 * the language image is tapped.
 */
package com.zensaro.Activities;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zensaro.R;
import com.zensaro.Utils.AppConstants;
import com.zensaro.Utils.CommonFunctions;

public class ActGetStartedIntro extends AppCompatActivity {

    @Bind(R.id.getButton)
    TextView button;

    @Bind(R.id.txtSubTitleId)
    TextView txtSubTitleId;

    @Bind(R.id.MainBackId)
    ImageView MainBackId;

    @Bind(R.id.backId)
    ImageView backId;

    @Bind(R.id.rootId)
    LinearLayout rootId;

    String getLanguage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // reset the error handling variables
        CommonFunctions.resetErrorHandelingVariables();
        CommonFunctions.makeStatusBarTranslucent(this);
        setContentView(R.layout.act_get_started_intro);

        // Must follow setContentView, because binding searches the layout just set; every bound
        // field is null before this call.
        ButterKnife.bind(this);

        // INVISIBLE rather than GONE keeps the arrow's space in the layout, so the other views do
        // not shift.
        backId.setVisibility(View.INVISIBLE);

        MainBackId.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Passes the code read in onCreate or restored from the bundle; it is null if no
                // language was ever saved.
                CommonFunctions.ChangeLanguage(ActGetStartedIntro.this, getLanguage);
            }
        });

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The flag is written before navigating, so an exception from the write
                    // reaches the catch below and startActivity is skipped.
                    setFlagInSharedPrefGetStrtdIntroCmpltd();
                    CommonFunctions.startActivity(ActGetStartedIntro.this, ActLockSetupStepOne.class);
                } catch (Exception e) {
                    CommonFunctions.catchThrownException(e);
                    CommonFunctions.showSnakbarTypeOne(rootId, getResources().getString(R.string.snackbarSmthngWentWrong));
                }
            }

            private void setFlagInSharedPrefGetStrtdIntroCmpltd() throws Exception{
                try {
                    SharedPreferences.Editor editor = getSharedPreferences(AppConstants.MY_PREFS_NAME, MODE_PRIVATE).edit();
                    editor.putBoolean(AppConstants.BOOL_GETSTARTED_INTRODUCTION_COMPLETED, true);
                    // commit writes synchronously, so the flag is stored before the next screen
                    // opens.
                    editor.commit();
                }catch (Exception e){
                    CommonFunctions.throwException(e);
                }
            }
        });
        // The click handlers read this field only when tapped, so setting it after they are
        // attached still works.
        getLanguage = getDataFromSharedPreferencesOnLanguage();
        currentLanguage();
    }

    // Get data from SharedPreferences On language
    private String getDataFromSharedPreferencesOnLanguage() {
        SharedPreferences prefs = getSharedPreferences(AppConstants.MY_PREFS_NAME, MODE_PRIVATE);
        // Returns null when no language has been stored yet.
        return prefs.getString(AppConstants.STR_IS_ENGLISH_LOADED, null);
    }

    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Runs after onCreate, so the bundle value replaces the one read from preferences.
        getLanguage = savedInstanceState.getString("getLanguage");
    }

    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("getLanguage", getLanguage);
    }

    private void currentLanguage()
    {
        SharedPreferences prefs = getSharedPreferences(AppConstants.MY_PREFS_NAME, MODE_PRIVATE);
        // Reads the preference again into a local, so the field restored from the bundle does not
        // affect which drawables are shown.
        String getLanguage = prefs.getString(AppConstants.STR_IS_ENGLISH_LOADED, null);

        // Case is ignored. null, "en" and "EN" take the English branch, and "ar" or "AR" takes the
        // Arabic one. Any other code changes nothing, so the drawables set in the layout stay.
        if(getLanguage!=null && !getLanguage.equalsIgnoreCase("en")){

            if(getLanguage.equalsIgnoreCase("ar")){
                MainBackId.setImageDrawable(ContextCompat.getDrawable(ActGetStartedIntro.this, R.drawable.sel_language_arb));
                button.setBackground(ContextCompat.getDrawable(ActGetStartedIntro.this, R.drawable.sel_get_arb));
            }

        }else {
            MainBackId.setImageDrawable(ContextCompat.getDrawable(ActGetStartedIntro.this, R.drawable.sel_language_eng));
            button.setBackground(ContextCompat.getDrawable(ActGetStartedIntro.this, R.drawable.sel_get_eng));

        }
    }

    /**
     * Tightens the subtitle's line spacing by a negative extra amount, converted from dp to pixels
     * for this screen. Low, medium and high densities get -5 dp, and xhigh and above get -10 dp.
     * For example, at xhigh the scale is 2, so -10 dp becomes -20 px. The multiplier 1 leaves the
     * normal spacing otherwise, and any other density leaves the spacing unchanged.
     */
    private void densityInit() {
        int density = getResources().getDisplayMetrics().densityDpi;
        switch (density) {
            case DisplayMetrics.DENSITY_LOW:
                txtSubTitleId.setLineSpacing(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, -5, getResources().getDisplayMetrics()), 1);
                break;
            case DisplayMetrics.DENSITY_MEDIUM:
                txtSubTitleId.setLineSpacing(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, -5, getResources().getDisplayMetrics()), 1);
                break;
            case DisplayMetrics.DENSITY_HIGH:
                txtSubTitleId.setLineSpacing(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, -5, getResources().getDisplayMetrics()), 1);
                break;
            case DisplayMetrics.DENSITY_XHIGH:
                txtSubTitleId.setLineSpacing(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, -10, getResources().getDisplayMetrics()), 1);
                break;
            case DisplayMetrics.DENSITY_XXHIGH:
                txtSubTitleId.setLineSpacing(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, -10, getResources().getDisplayMetrics()), 1);
                break;
            case DisplayMetrics.DENSITY_XXXHIGH:
                txtSubTitleId.setLineSpacing(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, -10, getResources().getDisplayMetrics()), 1);
                break;
        }
    }




}
