/*
 * A TextView that sets its own typeface when built, from the language code saved in the app's
 * private shared preferences. It uses a bold Arabic font asset for "ar" and a bold Latin font
 * asset for "en" or when no code is stored. Each constructor calls init() only after the
 * superclass constructor, so the font is set before the view is laid out.
 */
package com.zensaro.Utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class CustomTV_sam_bold extends TextView {

    Context context;

    public CustomTV_sam_bold(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        init();
    }

    public CustomTV_sam_bold(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CustomTV_sam_bold(Context context) {
        super(context);
        init();
    }

    public void init() {

        Typeface tfArabic = Typeface.createFromAsset(getContext().getAssets(), "FrutigerLTArabic-65Bold.ttf");
        Typeface tfRegular = Typeface.createFromAsset(getContext().getAssets(), "SamsungSharpSans-Bold.ttf");


        SharedPreferences prefs = getContext().getSharedPreferences(
                AppConstants.MY_PREFS_NAME, Context.MODE_PRIVATE);

        String getLanguage = prefs.getString(AppConstants.STR_IS_ENGLISH_LOADED, null);

        // A null value means no language has been saved yet, so the Latin font is used. A value
        // other than ar or en, compared without case, matches no branch, and the view keeps its
        // inherited typeface.
        if (getLanguage == null) {
            setTypeface(tfRegular);
        } else {
            if (getLanguage.equalsIgnoreCase("ar")) {
                setTypeface(tfArabic);


            } else if (getLanguage.equalsIgnoreCase("en")) {
                setTypeface(tfRegular);

            }
        }
    }
}
