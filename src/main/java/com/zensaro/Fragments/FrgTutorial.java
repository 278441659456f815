/*
 * Runs a three-page introductory tour in a ViewPager, with the page order, step numbers and button
 * images mirrored for Arabic. onCreateView binds the views and reads the stored language into
 * isEnglish. onActivityCreated, the pager adapter and the marker methods all depend on that value,
 * so it must be read first. Page changes drive setIndicator, which redraws the three step markers
 * as numbers or the ok_button image, and switch the button between skip and done images. The
 * button ends the tour: it records completion in shared preferences, finishes the activity and
 * opens the intro or welcome activity, chosen by an intent extra.
 */
package com.zensaro.Fragments;

import android.content.Context;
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zensaro.Activities.ActGetStartedIntro;
import com.zensaro.Activities.ActWelcome;
import com.zensaro.Activities.ProductTourFragment;
import com.zensaro.R;
import com.zensaro.Utils.AppConstants;
import com.zensaro.Utils.CommonFunctions;

public class FrgTutorial extends Fragment implements View.OnClickListener {

    @Bind(R.id.pager)
    ViewPager pager;
    @Bind(R.id.rootId)
    LinearLayout rootId;
    @Bind(R.id.btnNxtBkId)
    TextView btnNxtBkId;
    @Bind(R.id.txtOneId)
    TextView txtOneId;
    @Bind(R.id.txtTwoId)
    TextView txtTwoId;
    @Bind(R.id.txtThreeId)
    TextView txtThreeId;

    LinearLayout circles;

    // Constants
    static final int NUM_PAGES = 3;

    // Adapters
    PagerAdapter pagerAdapter;

    // Primitive Data types & Objects

    // booleans
    boolean isOpaque = true;


    // integers
    int CURR_PAGE = 0;

    // float
    float DEFAULT_SCREEN_WIDTH = 720.0F;

    // OTHER'S
    boolean isStartIntroScreen = false;
    /**
     * Defaults to true, so a stored language other than "en" or "ar" keeps the English layout.
     * determineWhetherEnglishOrArabic sets it before the pager is built.
     */
    boolean isEnglish = true;

    public FrgTutorial() {
    }

    public static FrgTutorial newInstance() {
        return new FrgTutorial();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.frg_tutorial, container, false);
        // Fields must be bound before onActivityCreated uses pager and the text views. The
        // language is read here so isEnglish is ready before the adapter's getItem runs.
        ButterKnife.bind(this, rootView);
        determineWhetherEnglishOrArabic();
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        CommonFunctions.resetErrorHandelingVariables();
        CommonFunctions.makeStatusBarTranslucent(getActivity());
        // Reads the extra that endTutorial later uses to pick its destination.
        receiveDataFromPreviousScreen();

        btnNxtBkId.setOnClickListener(this);

        // The child fragment manager holds the tour pages because they are nested inside this
        // fragment.
        pagerAdapter = new ScreenSlidePagerAdapter(getChildFragmentManager());
        pager.setAdapter(pagerAdapter);
        // setting current page in english and arabic respectively
        if (isEnglish) {
            // Arabic starts at position 2, which the adapter fills with welcome_fragment1, so both
            // languages open on the same first page and Arabic users swipe the opposite way.
            pager.setCurrentItem(0);
        } else if (!isEnglish) {
            pager.setCurrentItem(2);
        }

        // The opening page is first in reading order, so the button starts with the skip image.
        currentLanguage(true);

        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                // While scrolling from position 1 toward 2 (position 1 with a positive offset),
                // the background is set transparent and isOpaque cleared. At other positions below
                // 2, the else branch resets the background and sets isOpaque again. The flag makes
                // each branch act once per crossing, and callbacks reporting position 2 change
                // nothing.
                if (position != 2) {
                    if (position == 1 && positionOffset > 0) {
                        if (isOpaque) {
                            pager.setBackgroundColor(Color.TRANSPARENT);
                            isOpaque = false;
                        }
                    } else {
                        if (!isOpaque) {
                            pager.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.primary_material_light));
                            pager.setBackgroundColor(Color.TRANSPARENT);
                            isOpaque = true;
                        }
                    }
                }
            }

            @Override
            public void onPageSelected(int position) {
                try {
                    // The markers are updated before CURR_PAGE and the button, so a failure here
                    // skips both and shows the error snackbar instead.
                    setIndicator(position);
                    CURR_PAGE = position;

                    setButtonTextBasedOnPositionOfPager(position);
                } catch (Exception ex) {
                    CommonFunctions.catchThrownException(ex);
                    CommonFunctions.showSnakbarTypeOne(rootId, getResources().getString(R.string.snackbarSmthngWentWrong));
                }
            }

            @Override
            public void onPageScrollStateChanged(int scrollState) {
                // Once a drag or settle starts, each page view currently attached to the pager is
                // set to LAYER_TYPE_NONE.
                if (scrollState != ViewPager.SCROLL_STATE_IDLE) {
                    int pageCount = pager.getChildCount();
                    for (int i = 0; i < pageCount; i++) {
                        View child = pager.getChildAt(i);
                        child.setLayerType(View.LAYER_TYPE_NONE, null);
                    }
                }
            }

            // Gives the done image to the page that is last in reading order and skip to the
            // others. English position 2 and Arabic position 0 call currentLanguage(false), and
            // position 1 always gets skip.
            private void setButtonTextBasedOnPositionOfPager(int position) {
                if (position == 0) {
                    if (isEnglish) {
                        currentLanguage(true);
                    } else if (!isEnglish) {
                        currentLanguage(false);
                    }
                } else if (position == 1) {
                    if (isEnglish) {
                        currentLanguage(true);
                    } else if (!isEnglish) {
                        currentLanguage(true);
                    }
                } else if (position == 2) {
                    if (isEnglish) {
                        currentLanguage(false);
                    } else if (!isEnglish) {
                        currentLanguage(true);
                    }
                }
            }
        });


        try {
            // The page-change listener was added after setCurrentItem, so it never saw the opening
            // page; the markers for that page are drawn here instead.
            if (isEnglish) {
                setIndicator(0);
            } else if (!isEnglish) {
                setIndicator(2);
            }
        } catch (Exception ex) {
            CommonFunctions.catchThrownException(ex);
            CommonFunctions.showSnakbarTypeOne(rootId, getResources().getString(R.string.snackbarSmthngWentWrong));
        }
    }

    /**
     * Picks the button background from the stored language, not from isEnglish. Null or "en" gives
     * the English images and "ar" the Arabic ones; any other value leaves the background
     * unchanged. isSkip true selects skip, false selects done.
     */
    private void currentLanguage(boolean isSkip) {
        SharedPreferences sharedpreferences = getActivity().getSharedPreferences
                (AppConstants.MY_PREFS_NAME, Context.MODE_PRIVATE);

        String getLangFromSharedPref = sharedpreferences.getString(AppConstants.STR_IS_ENGLISH_LOADED, null);

        // getting the current language loaded.
        if (getLangFromSharedPref == null || getLangFromSharedPref.equalsIgnoreCase("en")) {
            if (isSkip) {
                btnNxtBkId.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.sel_skip_eng));
            } else {
                btnNxtBkId.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.sel_done_eng));
            }
        } else if (getLangFromSharedPref.equalsIgnoreCase("ar")) {
            if (isSkip) {
                btnNxtBkId.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.sel_skip_arb));
            } else {
                btnNxtBkId.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.sel_done_arb));
            }
        }
    }

    /**
     * Maps the stored language code to isEnglish, ignoring case: null or "en" gives true, "ar"
     * gives false, and any other string leaves the current value.
     */
    private void determineWhetherEnglishOrArabic() {

        //get different look from the shared preferences for different languages
        SharedPreferences sharedpreferences = getActivity().
                getSharedPreferences(AppConstants.MY_PREFS_NAME, Context.MODE_PRIVATE);

        String getLangFromSharedPref = sharedpreferences.getString(AppConstants.STR_IS_ENGLISH_LOADED, null);
        // enters when the language is not set or is english
        if (getLangFromSharedPref == null || getLangFromSharedPref.equalsIgnoreCase("en")) {
            isEnglish = true;
        } else if (getLangFromSharedPref.equalsIgnoreCase("ar")) {
            isEnglish = false;
        }
    }

    private void receiveDataFromPreviousScreen() {
        // Extras come from the host activity's intent; a missing bundle or a missing key leaves
        // isStartIntroScreen false.
        Bundle extras = getActivity().getIntent().getExtras();
        if (extras != null) {
            isStartIntroScreen = extras.getBoolean("StartDescScreen");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // pager can be null if onCreateView never ran, so it is checked before clearing its
        // listeners.
        if (pager != null) {
            pager.clearOnPageChangeListeners();
        }
    }

    /**
     * Redraws the three markers for the given page, and an index of NUM_PAGES or more does
     * nothing. The loop acts only when i equals index. A failure is passed to
     * CommonFunctions.throwException, and the method then returns.
     */
    private void setIndicator(int index) throws Exception {
        if (index < NUM_PAGES) {
            for (int i = 0; i < NUM_PAGES; i++) {
                try {
                    if (i == index) {
                        if (i == 0) {
                            firstScreenState();
                        } else if (i == 1) {
                            secondScreenState();
                        } else if (i == 2) {
                            thirdScreenState();
                        }
                    }
                } catch (Exception e) {
                    CommonFunctions.throwException(e);
                    return;
                }
            }

        }
    }

    @Override
    public void onClick(View view) {
        try {


            // Only the skip/done button uses this listener. An exception from ending the tour goes
            // to catchThrownException and is shown as a snackbar on rootId.
            switch (view.getId()) {
                case R.id.btnNxtBkId:
                    pagerCurrentStatus();
                    break;
            }

        } catch (Exception e) {
            CommonFunctions.catchThrownException(e);
            CommonFunctions.showSnakbarTypeOne(rootId, getResources().getString(R.string.snackbarSmthngWentWrong));
        }
    }


    /**
     * Wraps endTutorial so its exceptions pass through CommonFunctions.throwException before
     * reaching onClick.
     */
    private void pagerCurrentStatus() throws Exception {
        try {
            endTutorial();
        } catch (Exception e) {
            CommonFunctions.throwException(e);
        }
    }

    /**
     * Page 0: in English all three markers show numbers (1, 2, 3). In Arabic page 0 is the last
     * page, so only txtOneId keeps its number and the other two show ok_button.
     */
    private void firstScreenState() throws Exception {
        //english starts
        if (isEnglish) {
            firstNoWithInteger();
            secondNoWithInteger();
            thirdNoWithInteger();
        } else if (!isEnglish) {
            firstNoWithInteger();
            secondNoWithDrawable();
            thirdNoWithDrawable();
        }
    }

    /**
     * Middle page: English puts ok_button on txtOneId and numbers the rest, while Arabic puts it
     * on txtThreeId, which reads as step 1 there.
     */
    private void secondScreenState() throws Exception {
        if (isEnglish) {
            secondNoWithInteger();
            thirdNoWithInteger();
            firstNoWithDrawable();
        } else if (!isEnglish) {
            firstNoWithInteger();
            secondNoWithInteger();
            thirdNoWithDrawable();
        }
    }

    /**
     * Page 2: English shows ok_button on the first two markers and keeps 3. In Arabic page 2 is
     * the first page, so all three show numbers.
     */
    private void thirdScreenState() throws Exception {
        if (isEnglish) {
            thirdNoWithInteger();
            firstNoWithDrawable();
            secondNoWithDrawable();
        } else if (!isEnglish) {
            firstNoWithInteger();
            secondNoWithInteger();
            thirdNoWithInteger();
        }
    }


    /**
     * Clears the text so only the ok_button background shows on the marker.
     */
    private void thirdNoWithDrawable() {
        txtThreeId.setText("");
        CommonFunctions.setBackgroundDrawable(txtThreeId, getActivity(), R.drawable.ok_button);
    }

    private void secondNoWithDrawable() {
        txtTwoId.setText("");
        CommonFunctions.setBackgroundDrawable(txtTwoId, getActivity(), R.drawable.ok_button);
    }

    private void firstNoWithDrawable() {
        txtOneId.setText("");
        CommonFunctions.setBackgroundDrawable(txtOneId, getActivity(), R.drawable.ok_button);
    }

    /**
     * Arabic numbers the markers in reverse, so txtOneId reads 3 and txtThreeId reads 1, while
     * txtTwoId stays 2. Each integer method also restores the white text and circle background
     * that the drawable methods replace.
     */
    private void firstNoWithInteger() {
        if (isEnglish) {
            txtOneId.setText("1");
        } else if (!isEnglish) {
            txtOneId.setText("3");
        }
        txtOneId.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
        CommonFunctions.setBackgroundDrawable(txtOneId, getActivity(), R.drawable.circle_button);

    }

    private void secondNoWithInteger() {
        if (isEnglish) {
            txtTwoId.setText("2");
        } else if (!isEnglish) {
            txtTwoId.setText("2");
        }
        txtTwoId.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
        CommonFunctions.setBackgroundDrawable(txtTwoId, getActivity(), R.drawable.circle_button);
    }

    private void thirdNoWithInteger() {
        if (isEnglish) {
            txtThreeId.setText("3");
        } else if (!isEnglish) {
            txtThreeId.setText("1");
        }
        txtThreeId.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
        CommonFunctions.setBackgroundDrawable(txtThreeId, getActivity(), R.drawable.circle_button);
    }


    /**
     * The completion flag is written first, with commit, so it is stored before the activity
     * finishes. The next screen depends on the StartDescScreen extra.
     */
    private void endTutorial() throws Exception {
        try {
            setFlagInSharedPrefIntroCmpltd();

            getActivity().finish();

            if (isStartIntroScreen) {
                CommonFunctions.startActivity(getActivity(), ActGetStartedIntro.class);
            } else {
                Intent intent = new Intent(getActivity(), ActWelcome.class);
                // NEW_TASK with CLEAR_TASK removes the task's existing activities, so ActWelcome
                // starts as the only screen in it.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        } catch (Exception e) {
            CommonFunctions.throwException(e);
        }
    }

    // setting flag in the shared preference.
    private void setFlagInSharedPrefIntroCmpltd() throws Exception {
        try {
            SharedPreferences.Editor editor = getActivity().getSharedPreferences(AppConstants.MY_PREFS_NAME,
                    Context.MODE_PRIVATE).edit();
            editor.putBoolean(AppConstants.BOOL_INTRODUCTION_COMPLETED, true);
            editor.commit();

        } catch (Exception e) {
            CommonFunctions.throwException(e);
        }
    }


    /**
     * Builds the tour pages on demand; Arabic reverses the layout order, so position 0 holds
     * welcome_fragment3 and position 2 holds welcome_fragment1. getItem creates a new fragment on
     * each call, which suits FragmentStatePagerAdapter, as it can drop and re-request pages.
     */
    private class ScreenSlidePagerAdapter extends FragmentStatePagerAdapter {
        public ScreenSlidePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            ProductTourFragment tp = null;

            // english scenario
            if (isEnglish) {
                switch (position) {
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
            } else if (!isEnglish) {
                // arabic scenario
                switch (position) {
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
            // tp stays null only for positions outside 0 to 2, and the pager asks for none of
            // these because getCount returns NUM_PAGES.
            return tp;
        }

        @Override
        public int getCount() {
            return NUM_PAGES;
        }
    }
}
