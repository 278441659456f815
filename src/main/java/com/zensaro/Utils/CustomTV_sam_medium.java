/*
 * A TextView that sets a medium-weight Latin font or a light Arabic font on itself, based on the
 * language code stored in the app's private preferences. Each of the three constructors calls
 * init() after super, so views inflated from XML and views created in code both get the font.
 */
package com.zensaro.Utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class CustomTV_sam_medium extends TextView {

    Context context;

    public CustomTV_sam_medium(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        init();
    }

    public CustomTV_sam_medium(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CustomTV_sam_medium(Context context) {
        super(context);
        init();
    }

    public void init() {

        Typeface tfArabic = Typeface.createFromAsset(getContext().getAssets(), "FrutigerLTArabic-45Light.ttf");
        Typeface tfRegular = Typeface.createFromAsset(getContext().getAssets(), "SamsungSharpSans-Medium.ttf");


        SharedPreferences prefs = getContext().getSharedPreferences(
                AppConstants.MY_PREFS_NAME, Context.MODE_PRIVATE);

        // Reading with a null default lets an unset key fall back to the Latin font. "AR" or "En"
        // also match, because both comparisons ignore case.
        String getLanguage = prefs.getString(AppConstants.STR_IS_ENGLISH_LOADED, null);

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
