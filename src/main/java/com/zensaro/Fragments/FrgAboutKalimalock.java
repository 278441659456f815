/*
 * Shows an about screen and sets the horizontal gravity of the two developer text views from a
 * language code saved in the app's private shared preferences. onCreateView inflates the layout,
 * looks up the views and then aligns them, so the alignment is applied again each time the view is
 * created.
 */
package com.zensaro.Fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zensaro.R;
import com.zensaro.Utils.AppConstants;

public class FrgAboutKalimalock extends Fragment
{
    TextView developer, developerName, txtTitleId,descKalimaOne;
    int density;

    public static FrgAboutKalimalock newInstance()
    {
        return new FrgAboutKalimalock();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState)
    {

        View view = inflater.inflate(R.layout.frg_about_kalimalock,
                container, false);

        developer = view.findViewById(R.id.developer);
        developerName = view.findViewById(R.id.developerName);
        txtTitleId = view.findViewById(R.id.txtTitleId);
        descKalimaOne = view.findViewById(R.id.descKalimaOne);


        // Must run after the lookups above, because it sets gravity on developer and
        // developerName.
        alignDeveloperTexts();
        return view;
    }




    // Aligns the developer texts to the loaded language's reading direction
    private void alignDeveloperTexts()
    {
        SharedPreferences prefs = getActivity().getSharedPreferences(AppConstants.MY_PREFS_NAME, Context.MODE_PRIVATE);
        // A missing key gives null, which is handled the same as English below.
        String language = prefs.getString(AppConstants.STR_IS_ENGLISH_LOADED, null);

        if (language == null)
        {
            developer.setGravity(Gravity.LEFT);
            developerName.setGravity(Gravity.LEFT);
        }
        else
        {
            // The comparison ignores case, so "AR" also aligns right, and any stored code other
            // than ar or en leaves both views at their layout gravity.
            if (language.equalsIgnoreCase("ar"))
            {
                developer.setGravity(Gravity.RIGHT);
                developerName.setGravity(Gravity.RIGHT);
            }
            else if (language.equalsIgnoreCase("en"))
            {
                developer.setGravity(Gravity.LEFT);
                developerName.setGravity(Gravity.LEFT);
            }
        }
    }
}
