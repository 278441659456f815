/*
 * Runs a three-page intro slideshow in a ViewPager, mirroring the page order, the numbered
 * indicator boxes and the skip/done button images when the stored language is Arabic. onCreate
 * reads the language from SharedPreferences into isEnglish before it builds the adapter, so
 * getItem, the indicator methods and back navigation all follow the right direction. A page-change
 * listener then keeps CURR_PAGE, the indicator row and the button image in step with the visible
 * page. Pressing the button commits a completion flag, finishes the activity and opens either
 * ActGetStartedIntro or ActWelcome, depending on an extra from the launching screen.
 */
package com.zensaro.Activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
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
 * This is whom responsible for showing Intro Screen
 */

public class ActAppIntro extends AppCompatActivity implements View.OnClickListener
{
    /**
     * Page count shared by the adapter's getCount and the bound check in setIndicator; the
     * page-specific branches elsewhere handle only indices 0 to 2.
     */
    static final int NUM_PAGES = 3;
    /**
     * Raw language code from SharedPreferences, null when none is stored. It is kept across
     * recreation via the instance-state bundle and passed to CommonFunctions.ChangeLanguage when
     * the language image is tapped.
     */
    String getLanguage;
    @Bind(R.id.MainBackId)
    ImageView MainBackId;
    @Bind(R.id.backId)
    ImageView backId;
    @Bind(R.id.btnNxtBkId)
    TextView btnNxtBkId;
    @Bind(R.id.pager)
    ViewPager pager;
    PagerAdapter pagerAdapter;
    @Bind(R.id.rootId)
    LinearLayout rootId;
    @Bind(R.id.txtOneId)
    TextView txtOneId;
    @Bind(R.id.txtThreeId)
    TextView txtThreeId;
    @Bind(R.id.txtTwoId)
    TextView txtTwoId;
    /**
     * Remembers which branch of onPageScrolled last set the pager background, so a background
     * change is applied once per transition rather than on every scroll callback.
     */
    boolean isOpaque = true;
    int CURR_PAGE = 0;
    /**
     * Filled from the "StartDescScreen" intent extra; endTutorial uses it to choose the next
     * screen.
     */
    boolean isStartIntroScreen = false;
    float DEFAULT_SCREEN_WIDTH = 720;

    /**
     * Starts true and is set false only for a stored code of "ar", ignoring case; any other code,
     * or none, leaves it true.
     */
    boolean isEnglish = true;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        CommonFunctions.resetErrorHandelingVariables();
        CommonFunctions.makeStatusBarTranslucent(this);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        // Must run before the adapter is created and before the starting page is chosen, because
        // both read isEnglish.
        determineWhetherEnglishOrArabic();
        receiveDataFromPreviousScreen();
        btnNxtBkId.setOnClickListener(this);
        pagerAdapter = new ScreenSlidePagerAdapter(getSupportFragmentManager());
        pager.setAdapter(pagerAdapter);
        getLanguage = getDataFromSharedPreferencesOnLanguage();
        // English starts at page 0. Arabic starts at page 2, which in the mirrored order holds
        // welcome_fragment1, so advancing through the tour moves toward index 0.
        if (isEnglish)
        {
            pager.setCurrentItem(0);
        } else if (!isEnglish)
        {
            pager.setCurrentItem(2);
        }
        // Starts with the skip image; setButtonTextBasedOnPositionOfPager swaps it as pages
        // change.
        currentLanguage(true);
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener()
        {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
            {
                // position is the leftmost page in view during the scroll. The transparent branch
                // runs only while moving between pages 1 and 2 with a nonzero offset; page 0, and
                // page 1 at rest, take the else branch.
                if (position == 2)
                {

                } else if (position == 1 && positionOffset > 0)
                {
                    if (isOpaque)
                    {
                        pager.setBackgroundColor(Color.TRANSPARENT);
                        isOpaque = false;
                    }
                } else
                {
                    if (!isOpaque)
                    {
                        pager.setBackgroundColor(ContextCompat.getColor(ActAppIntro.this, R.color.primary_material_light));
                        pager.setBackgroundColor(Color.TRANSPARENT);
                        isOpaque = true;
                    }
                }
            }

            @Override
            public void onPageSelected(int position)
            {
                // Any exception from the indicator chain is reported through CommonFunctions and
                // shown as a snackbar on rootId instead of escaping the listener.
                try
                {
                    setIndicator(position);
                    CURR_PAGE = position;
                    setButtonTextBasedOnPositionOfPager(position);
                } catch (Exception e)
                {
                    CommonFunctions.catchThrownException(e);
                    CommonFunctions.showSnakbarTypeOne(rootId, getResources().getString(R.string.snackbarSmthngWentWrong));
                }
            }

            @Override
            public void onPageScrollStateChanged(int scrollState)
            {
                // While a drag or settle is in progress, sets each child page view to
                // LAYER_TYPE_NONE; nothing is done when the pager returns to idle.
                if (scrollState != ViewPager.SCROLL_STATE_IDLE)
                {
                    int childCount = pager.getChildCount();
                    for (int i = 0; i < childCount; i++)
                    {
                        pager.getChildAt(i).setLayerType(View.LAYER_TYPE_NONE, null);
                    }
                }
            }

            // true shows the skip image and false the done image. Done appears only on the last
            // step in reading order, which is page 2 in English and page 0 in Arabic; page 1 shows
            // skip in both languages.
            private void setButtonTextBasedOnPositionOfPager(int position)
            {
                if (position == 0)
                {
                    if (isEnglish)
                    {
                        currentLanguage(true);
                    } else if (!isEnglish)
                    {
                        currentLanguage(false);
                    }
                } else if (position == 1)
                {
                    if (isEnglish)
                    {
                        currentLanguage(true);
                    } else if (!isEnglish)
                    {
                        currentLanguage(true);
                    }
                } else if (position == 2)
                {
                    if (isEnglish)
                    {
                        currentLanguage(false);
                    } else if (!isEnglish)
                    {
                        currentLanguage(true);
                    }
                }
            }
        });
        // The listener was attached after the starting item was set, so onPageSelected never ran
        // for it; the starting indicator is applied here by hand.
        try
        {
            if (isEnglish)
            {
                setIndicator(0);
            } else if (!isEnglish)
            {
                setIndicator(2);
            }
        } catch (Exception e)
        {
            CommonFunctions.catchThrownException(e);
            CommonFunctions.showSnakbarTypeOne(rootId, getResources().getString(R.string.snackbarSmthngWentWrong));
        }
        backId.setVisibility(View.INVISIBLE);
        // Tapping the language image passes the stored code to CommonFunctions.ChangeLanguage.
        MainBackId.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                CommonFunctions.ChangeLanguage(ActAppIntro.this, getLanguage);
            }
        });
        currentLanguage();
    }

    /**
     * Returns null when no language has been saved.
     */
    private String getDataFromSharedPreferencesOnLanguage()
    {
        SharedPreferences prefs = getSharedPreferences(AppConstants.MY_PREFS_NAME, MODE_PRIVATE);
        return prefs.getString(AppConstants.STR_IS_ENGLISH_LOADED, null);
    }

    /**
     * This runs after onCreate, so the saved value replaces the one just read from
     * SharedPreferences.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState)
    {
        super.onRestoreInstanceState(savedInstanceState);
        getLanguage = savedInstanceState.getString("getLanguage");
    }

    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        outState.putString("getLanguage", getLanguage);
    }

    /**
     * Shows the English selector image for a null or "en" code and the Arabic one for "ar"; any
     * other code leaves the image as it was.
     */
    private void currentLanguage()
    {
        SharedPreferences prefs = getSharedPreferences(AppConstants.MY_PREFS_NAME, MODE_PRIVATE);
        String getLanguage = prefs.getString(AppConstants.STR_IS_ENGLISH_LOADED, null);
        if (getLanguage == null || getLanguage.equalsIgnoreCase("en"))
        {
            MainBackId.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.sel_language_eng));
        } else if (getLanguage.equalsIgnoreCase("ar"))
        {
            MainBackId.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.sel_language_arb));
        }
    }

    /**
     * Reads the stored code again instead of using isEnglish. A code other than null, "en" or "ar"
     * leaves the button background unchanged.
     */
    private void currentLanguage(boolean isSkip)
    {
        SharedPreferences prefs = getSharedPreferences(AppConstants.MY_PREFS_NAME, MODE_PRIVATE);
        String getLanguage = prefs.getString(AppConstants.STR_IS_ENGLISH_LOADED, null);
        if (getLanguage == null || getLanguage.equalsIgnoreCase("en"))
        {
            if (isSkip)
            {
                btnNxtBkId.setBackground(ContextCompat.getDrawable(this, R.drawable.sel_skip_eng));
            } else
            {
                btnNxtBkId.setBackground(ContextCompat.getDrawable(this, R.drawable.sel_done_eng));
            }
        } else if (getLanguage.equalsIgnoreCase("ar"))
        {
            if (isSkip)
            {
                btnNxtBkId.setBackground(ContextCompat.getDrawable(this, R.drawable.sel_skip_arb));
            } else
            {
                btnNxtBkId.setBackground(ContextCompat.getDrawable(this, R.drawable.sel_done_arb));
            }
        }
    }


    private void determineWhetherEnglishOrArabic()
    {
        SharedPreferences prefs = getSharedPreferences(AppConstants.MY_PREFS_NAME, MODE_PRIVATE);
        String getLanguage = prefs.getString(AppConstants.STR_IS_ENGLISH_LOADED, null);
        if (getLanguage == null || getLanguage.equalsIgnoreCase("en"))
        {
            isEnglish = true;
        } else if (getLanguage.equalsIgnoreCase("ar"))
        {
            isEnglish = false;
        }
    }

    /**
     * isStartIntroScreen stays false when the activity was started without extras or without the
     * "StartDescScreen" key, since getBoolean defaults to false.
     */
    private void receiveDataFromPreviousScreen()
    {
        Bundle extras = getIntent().getExtras();
        if (extras != null)
        {
            isStartIntroScreen = extras.getBoolean("StartDescScreen");
        }
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        if (pager != null)
        {
            // Detaches the anonymous listener, which refers back to this activity, from the pager.
            pager.clearOnPageChangeListeners();
        }
    }

    /**
     * @param index
     * @return void
     * @throws Exception
     * @DataUsage use to set current dot indicator highlighter based on given index
     */
    private void setIndicator(int index) throws Exception
    {
        // An index of NUM_PAGES or more does nothing. Only the iteration where i equals index
        // acts, so one state method runs; for example, index 1 calls secondScreenState. A failure
        // goes to CommonFunctions.throwException and ends the loop.
        if (NUM_PAGES > index)
        {
            for (int i = 0; i < NUM_PAGES; i++)
            {
                try
                {
                    if (i == index)
                    {
                        if (i == 0)
                        {
                            firstScreenState();
                        } else if (i == 1)
                        {
                            secondScreenState();
                        } else if (i == 2)
                        {
                            thirdScreenState();
                        }
                    }
                } catch (Exception e)
                {
                    CommonFunctions.throwException(e);
                    break;
                }
            }
        }
    }

    @Override
    public void onBackPressed()
    {
        // Back moves one step toward the start of the tour in reading order: down one index in
        // English, up one in Arabic. From the first step (page 0 in English, page 2 in Arabic),
        // the default back handling runs.
        if (isEnglish)
        {
            if (pager.getCurrentItem() == 0)
            {
                super.onBackPressed();
            } else
            {
                pager.setCurrentItem(pager.getCurrentItem() - 1);
            }
        } else if (!isEnglish)
        {
            if (pager.getCurrentItem() == 2)
            {
                super.onBackPressed();
            } else
            {
                pager.setCurrentItem(pager.getCurrentItem() + 1);
            }
        }
    }

    @Override
    public void onClick(View view)
    {
        switch (view.getId())
        {
            // Both the skip and the done image end the tutorial at once, whatever page is showing.
            case R.id.btnNxtBkId:
                try
                {
                    pagerCurrentStatus();
                } catch (Exception e)
                {
                    CommonFunctions.catchThrownException(e);
                    CommonFunctions.showSnakbarTypeOne(rootId, getResources().getString(R.string.snackbarSmthngWentWrong));
                }
                break;
        }
    }

    /**
     * @return void
     * @throws Exception
     * @DataUsage use to end the tutorial
     */
    private void pagerCurrentStatus() throws Exception
    {
        try
        {
            endTutorial();
        } catch (Exception e)
        {
            CommonFunctions.throwException(e);
        }
    }

    /**
     * @return void
     * @throws Exception
     * @DataUsage set indicator boxes for the first page
     */
    private void firstScreenState() throws Exception
    {
        // Numbered boxes get white text on circle_button, and steps already passed are blanked
        // onto ok_button. English page 0 is step one, so all boxes are numbered. Arabic page 0 is
        // the last step, so boxes two and three, labelled 2 and 1, become ok_button.
        if (isEnglish)
        {
            firstNoWithInteger();
            secondNoWithInteger();
            thirdNoWithInteger();
        } else if (!isEnglish)
        {
            firstNoWithInteger();
            secondNoWithDrawable();
            thirdNoWithDrawable();
        }
    }

    /**
     * @return void
     * @throws Exception
     * @DataUsage set indicator boxes for the second page
     */
    private void secondScreenState() throws Exception
    {
        // Page 1 is the middle step in both languages. The box for step 1 gets ok_button: box one
        // in English, and box three in Arabic, where box three is labelled 1.
        if (isEnglish)
        {
            secondNoWithInteger();
            thirdNoWithInteger();
            firstNoWithDrawable();
        } else if (!isEnglish)
        {
            firstNoWithInteger();
            secondNoWithInteger();
            thirdNoWithDrawable();
        }
    }

    /**
     * @return void
     * @throws Exception
     * @DataUsage set indicator boxes for the third page
     */
    private void thirdScreenState() throws Exception
    {
        // English page 2 is the last step, so boxes one and two get ok_button. Arabic page 2 is
        // the first step, so all three stay numbered.
        if (isEnglish)
        {
            thirdNoWithInteger();
            firstNoWithDrawable();
            secondNoWithDrawable();
        } else if (!isEnglish)
        {
            firstNoWithInteger();
            secondNoWithInteger();
            thirdNoWithInteger();
        }
    }

    private void thirdNoWithDrawable()
    {
        // Clearing the text leaves only the ok_button background visible; the text colour is not
        // touched.
        txtThreeId.setText("");
        CommonFunctions.setBackgroundDrawable(txtThreeId, this, R.drawable.ok_button);
    }

    private void secondNoWithDrawable()
    {
        txtTwoId.setText("");
        CommonFunctions.setBackgroundDrawable(txtTwoId, this, R.drawable.ok_button);
    }

    private void firstNoWithDrawable()
    {
        txtOneId.setText("");
        CommonFunctions.setBackgroundDrawable(txtOneId, this, R.drawable.ok_button);
    }

    /**
     * @reuturn void
     * @DataUsage set number for first box
     */
    private void firstNoWithInteger()
    {
        // Labels run in reverse in Arabic, with box one showing 3 and box three showing 1, so the
        // numbers read right to left; box two shows 2 in both languages.
        if (isEnglish)
        {
            txtOneId.setText("1");
        } else if (!isEnglish)
        {
            txtOneId.setText("3");
        }
        txtOneId.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.white));
        CommonFunctions.setBackgroundDrawable(txtOneId, this, R.drawable.circle_button);
    }

    /**
     * @reuturn void
     * @DataUsage set number for second box
     */
    private void secondNoWithInteger()
    {
        if (isEnglish)
        {
            txtTwoId.setText("2");
        } else if (!isEnglish)
        {
            txtTwoId.setText("2");
        }
        txtTwoId.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.white));
        CommonFunctions.setBackgroundDrawable(txtTwoId, this, R.drawable.circle_button);
    }

    /**
     * @reuturn void
     * @DataUsage set number for third box
     */
    private void thirdNoWithInteger()
    {
        if (isEnglish)
        {
            txtThreeId.setText("3");
        } else if (!isEnglish)
        {
            txtThreeId.setText("1");
        }
        txtThreeId.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.white));
        CommonFunctions.setBackgroundDrawable(txtThreeId, this, R.drawable.circle_button);
    }

    /**
     * @reuturn void
     * @DataUsage end tuturial and finish current acivity
     */
    private void endTutorial() throws Exception
    {
        try
        {
            // The completion flag is committed before finish() and before the next screen is
            // started.
            setFlagInSharedPrefIntroCmpltd();
            finish();
            if (isStartIntroScreen)
            {
                CommonFunctions.startActivity(this, ActGetStartedIntro.class);
            } else
            {
                Intent intentActWelcome = new Intent(ActAppIntro.this, ActWelcome.class);
                // NEW_TASK together with CLEAR_TASK discards the current task, so ActWelcome
                // becomes its root and back cannot return to the intro.
                intentActWelcome.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intentActWelcome);
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            }
        } catch (Exception e)
        {
            CommonFunctions.throwException(e);
        }
    }

    /**
     * @reuturn void
     * @DataUsage set value true in SharedPref file
     */
    private void setFlagInSharedPrefIntroCmpltd() throws Exception
    {
        try
        {
            SharedPreferences.Editor editor = getSharedPreferences(AppConstants.MY_PREFS_NAME, MODE_PRIVATE).edit();
            editor.putBoolean(AppConstants.BOOL_INTRODUCTION_COMPLETED, true);
            // commit() writes synchronously and returns only after the write, unlike apply().
            editor.commit();
        } catch (Exception e)
        {
            CommonFunctions.throwException(e);
        }
    }

    private class ScreenSlidePagerAdapter extends FragmentStatePagerAdapter
    {
        public ScreenSlidePagerAdapter(FragmentManager fm)
        {
            super(fm);
        }

        /**
         * Maps positions to the tour layouts, reversed in Arabic so that position 2 shows
         * welcome_fragment1. A position outside 0 to 2 matches no case and returns null.
         */
        @Override
        public Fragment getItem(int position)
        {
            ProductTourFragment tp = null;
            if (isEnglish)
            {
                switch (position)
                {
                    case 0:
                        tp = ProductTourFragment.newInstance(R.layout.welcome_fragment1);
                        break;
                    case 1:
                        tp = ProductTourFragment.newInstance(R.layout.welcome_fragment2);
                        break;
                    case 2:
                        tp = ProductTourFragment.newInstance(R.layout.welcome_fragment3);
                        break;
                }
            } else if (!isEnglish)
            {
                switch (position)
                {
                    case 0:
                        tp = ProductTourFragment.newInstance(R.layout.welcome_fragment3);
                        break;
                    case 1:
                        tp = ProductTourFragment.newInstance(R.layout.welcome_fragment2);
                        break;
                    case 2:
                        tp = ProductTourFragment.newInstance(R.layout.welcome_fragment1);
                        break;
                }
            }
            return tp;
        }

        @Override
        public int getCount()
        {
            return NUM_PAGES;
        }
    }
}
