/*
 * Hosts the main screen: a drawer whose list holds a header plus six rows, a fragment container, a
 * drawer button and a language image. onCreate binds the views, sizes the drawer button for the
 * screen density, builds the list and shows the first fragment. Drawer taps go through
 * onItemClick, which removes the header offset, to displayView, which either swaps a fragment onto
 * the back stack or starts an activity. The language code is read from shared preferences, kept
 * across recreation in the instance state, and passed to CommonFunctions.ChangeLanguage when the
 * language image is tapped.
 */
package com.zensaro.Activities;

import android.app.admin.DevicePolicyManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zensaro.Adapters.CustomMenuAdapter;
import com.zensaro.Fragments.FrgAboutKalimalock;
import com.zensaro.Fragments.FrgDifficultyLevel;
import com.zensaro.Fragments.FrgFaq;
import com.zensaro.Fragments.FrgTutorial;
import com.zensaro.R;
import com.zensaro.Utils.AppConstants;
import com.zensaro.Utils.CommonFunctions;
import com.zensaro.models.NavDrawerItem;

import java.util.ArrayList;

/**
 * Main screen with a navigation drawer. Drawer rows 0–5 map to fragments or activities through
 * displayView.
 */
public class ActWelcome extends AppCompatActivity implements AdapterView.OnItemClickListener {

    @Bind(R.id.drawer_layout)
    DrawerLayout mDrawerLayout;
    @Bind(R.id.nav_view)
    NavigationView nav_view;
    @Bind(R.id.club)
    ImageView club;
    @Bind(R.id.MainBackId)
    ImageView MainBackId;
    /**
     * Static, so all instances share it; each onCreate overwrites it with that activity's support
     * fragment manager.
     */
    static FragmentManager fragmentManager;
    private String[] navMenuTitles;
    private TypedArray navMenuIcons;
    int density;
    @Bind(R.id.menuLstId)
    ListView menuLstId;
    private ArrayList<NavDrawerItem> navDrawerItems;
    /**
     * Set by displayView and used both as the fragment tag and as the back stack entry name, so
     * both always match for the latest fragment.
     */
    String className = "";
    String getLanguage;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_welcome);
        ButterKnife.bind(this);

        // Must run after ButterKnife.bind, because it resizes the bound club view.
        densityInit(this);
        fragmentManager = getSupportFragmentManager();
        listViewInNavigationDrawer();

        club.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDrawerLayout.openDrawer(Gravity.START);
            }
        });

        MainBackId.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentManager fragmentManager = getSupportFragmentManager();
                if (fragmentManager.getBackStackEntryCount() != 1) {
                    fragmentManager.popBackStack();
                }
            }
        });

        /*change language on pressing this*/
        MainBackId.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the field when the tap happens, so it sees the value from preferences or
                // the value restored from saved state.
                CommonFunctions.ChangeLanguage(ActWelcome.this, getLanguage);
            }
        });
        getLanguage = getDataFromSharedPreferencesOnLanguage();
    }
    private String getDataFromSharedPreferencesOnLanguage() {
        SharedPreferences prefs = getSharedPreferences(AppConstants.MY_PREFS_NAME, MODE_PRIVATE);
        // Returns null when no language has ever been stored, which currentLanguage treats as
        // English.
        return prefs.getString(AppConstants.STR_IS_ENGLISH_LOADED, null);
    }
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Android calls this only with a saved bundle, and after onCreate, so the restored code
        // replaces the one onCreate read from preferences.
        getLanguage = savedInstanceState.getString("getLanguage");
    }
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("getLanguage" , getLanguage);
    }
    private void densityInit(Context context) {
        // densityDpi is a bucket value such as DENSITY_MEDIUM; only that bucket matches a case
        // below, and every other density keeps the layout's size.
        density = getResources().getDisplayMetrics().densityDpi;
        /*Shrink the drawer button on medium density screens.*/
        switch (density) {
            case DisplayMetrics.DENSITY_MEDIUM:
                // LayoutParams sizes are in pixels, so the button becomes 35 by 25 px, and
                // requestLayout applies the change.
                club.getLayoutParams().width = 35;
                club.getLayoutParams().height = 25;
                club.requestLayout();
                break;
        }
    }

    /***********************************************************
     * - Initializes the navigation drawer ListView and its
     * nav_header.
     ************************************************************/
    private void listViewInNavigationDrawer() {
        // Both arrays must hold at least six entries, because indices 0–5 are read directly. A
        // missing icon id yields -1.
        navMenuTitles = getResources().getStringArray(R.array.nav_drawer_items);
        // The typed array is read by index below and then recycled; it must not be used after
        // recycle.
        navMenuIcons = getResources().obtainTypedArray(R.array.nav_drawer_icons);

        navDrawerItems = new ArrayList<>();

        // adding nav drawer items to array
        navDrawerItems.add(new NavDrawerItem(navMenuTitles[0], navMenuIcons.getResourceId(0, -1)));
        navDrawerItems.add(new NavDrawerItem(navMenuTitles[1], navMenuIcons.getResourceId(1, -1)));
        navDrawerItems.add(new NavDrawerItem(navMenuTitles[2], navMenuIcons.getResourceId(2, -1)));
        navDrawerItems.add(new NavDrawerItem(navMenuTitles[3], navMenuIcons.getResourceId(3, -1)));
        navDrawerItems.add(new NavDrawerItem(navMenuTitles[4], navMenuIcons.getResourceId(4, -1)));
        navDrawerItems.add(new NavDrawerItem(navMenuTitles[5], navMenuIcons.getResourceId(5, -1)));
        // Recycle the typed array
        navMenuIcons.recycle();

        LayoutInflater inflater = getLayoutInflater();
        // Inflating against menuLstId with attachToRoot false gives the header list layout params
        // without adding it twice; addHeaderView then places it at position 0.
        ViewGroup header = (ViewGroup) inflater.inflate(R.layout.nav_header, menuLstId,false);
        // The final false makes the header non-selectable, so tapping it does not select a row.
        menuLstId.addHeaderView(header, null, false);

        // The adapter gets the application context rather than the activity.
        CustomMenuAdapter adapter = new CustomMenuAdapter(getApplicationContext(), navDrawerItems);
        menuLstId.setAdapter(adapter);
        menuLstId.setOnItemClickListener(this);

        // Shows the first fragment at start. This makes the back stack count 1, which
        // onBackPressed treats as the bottom; a recreated screen keeps its restored back stack.
        if (getSupportFragmentManager().getBackStackEntryCount() == 0)
            displayView(0);

        currentLanguage();

        // The close button lives in the header, so it is looked up in the inflated header view.
        View menu = header.findViewById(R.id.imgBtnDrawerOnTopId);
        menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDrawerLayout.closeDrawers();
            }
        });
    }

    private void currentLanguage() {
        SharedPreferences prefs = getSharedPreferences(AppConstants.MY_PREFS_NAME, MODE_PRIVATE);
        // This local copy, read fresh from preferences, hides the field of the same name and does
        // not change it.
        String getLanguage = prefs.getString(AppConstants.STR_IS_ENGLISH_LOADED, null);

        // Example: "ar" shows the Arabic image, while null, "en" or "EN" show the English one. Any
        // other code, such as "fr", leaves the current image unchanged.
        if (getLanguage != null && !getLanguage.equalsIgnoreCase("en")) {
            if (getLanguage.equalsIgnoreCase("ar")) {
                MainBackId.setImageDrawable(ContextCompat.getDrawable(ActWelcome.this, R.drawable.sel_language_arb));
            }
        } else {
            MainBackId.setImageDrawable(ContextCompat.getDrawable(ActWelcome.this, R.drawable.sel_language_eng));
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // the header view takes position 0
        int mPos = position - 1;

        // display view for selected nav drawer item
        mDrawerLayout.closeDrawers();
        // Values outside 0–5, such as -1 for the header, do nothing.
        switch (mPos) {
            case 0:
                displayView(0);
                break;
            case 1:
                displayView(1);
                break;
            case 2:
                displayView(2);
                break;
            case 3:
                displayView(3);
                break;
            case 4:
                displayView(4);
                break;
            case 5:
                displayView(5);
                break;
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            case android.R.id.home:
                // The home button opens the same start-side drawer as the club button.
                mDrawerLayout.openDrawer(Gravity.START);
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
    /**
     * Cases 0–2 and 5 replace the container fragment and push it onto the back stack under the
     * fragment's simple class name. Case 3 opens ActChangePin with the stored pin, and case 4
     * fires the system SET_NEW_PASSWORD action.
     */
    private void displayView(int position) {
        try{
            Fragment fragment = null;

            switch (position) {
                case 0:
                    fragment = FrgDifficultyLevel.newInstance();
                    className = FrgDifficultyLevel.class.getSimpleName();
                    break;
                case 1:
                    fragment = FrgAboutKalimalock.newInstance();
                    className = FrgAboutKalimalock.class.getSimpleName();
                    break;
                case 2:
                    fragment = FrgTutorial.newInstance();
                    className = FrgTutorial.class.getSimpleName();
                    break;
                case 3:
                    Intent intentChangePwd = new Intent(this, ActChangePin.class);
                    // The extra is null when no pin has been stored.
                    intentChangePwd.putExtra("data", getTheStoredPassword()); /*Pass here the saved password from the preferences.*/
                    startActivity(intentChangePwd);
                    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                    break;
                case 4:
                    // Opens the system screen for setting a new device lock password; nothing here
                    // waits for a result.
                    Intent intent = new Intent(DevicePolicyManager.ACTION_SET_NEW_PASSWORD);
                    startActivity(intent);
                    break;
                case 5:
                    fragment = FrgFaq.newInstance();
                    className = FrgFaq.class.getSimpleName();
                    break;
            }

            if (fragment != null) {
                // commitAllowingStateLoss lets the transaction commit after the state has been
                // saved; such a change can be lost if the activity is later restored. Example:
                // position 1 replaces the container with a fragment tagged and stacked as
                // "FrgAboutKalimalock".
                getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment, className).addToBackStack(className).commitAllowingStateLoss();
            } else {
                // error in creating fragment
                Log.e("Something", "Error in creating fragment");
            }
        }catch (Exception e){
            // Any exception from building a fragment or starting an activity is reported here and
            // shown as a generic snackbar on the drawer layout.
            CommonFunctions.catchThrownException(e);
            CommonFunctions.showSnakbarTypeOne(mDrawerLayout, getResources().getString(R.string.snackbarSmthngWentWrong));
        }
    }
    /**
     * Returns null when no pin is stored under the key.
     */
    private String getTheStoredPassword() throws Exception {
        String appPwd = null;
        try{
            SharedPreferences prefs = getSharedPreferences(AppConstants.MY_PREFS_NAME, MODE_PRIVATE);
            appPwd = prefs.getString(AppConstants.STR_APP_LOCK_PASSWORD, null);
        } catch (Exception e){
            CommonFunctions.throwException(e);
        }
        return appPwd;
    }
    @Override
    public void onBackPressed() {
        // A count of 1 means only the first fragment is left; popping it would undo its replace
        // and empty the container, so the screen finishes instead.
        if (getSupportFragmentManager().getBackStackEntryCount() == 1) {
            finish();
        } else {
            getSupportFragmentManager().popBackStack();
        }
    }
}
