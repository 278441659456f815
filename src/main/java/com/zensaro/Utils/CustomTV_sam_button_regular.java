/*
 * A Button whose typeface follows the language code saved in the app's private shared preferences.
 * It uses a regular-weight Arabic font asset for "ar" and a regular Latin one for "en" or when no
 * code is set. init() runs at the end of each constructor, after the Button itself is built, so
 * the font is in place before first layout.
 */
package com.zensaro.Utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.Button;

public class CustomTV_sam_button_regular extends Button {

    Context context;

    public CustomTV_sam_button_regular(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        init();
    }

    public CustomTV_sam_button_regular(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CustomTV_sam_button_regular(Context context) {
        super(context);
        init();
    }

    public void init() {

        Typeface tfArabic = Typeface.createFromAsset(getContext().getAssets(), "FrutigerLTArabic-55Roman.ttf");
        Typeface tfRegular = Typeface.createFromAsset(getContext().getAssets(), "SamsungSharpSans-Regular.ttf");


        SharedPreferences prefs = getContext().getSharedPreferences(
                AppConstants.MY_PREFS_NAME, Context.MODE_PRIVATE);

        String getLanguage = prefs.getString(AppConstants.STR_IS_ENGLISH_LOADED, null);

        // Null means nothing has been stored yet. Any value other than ar or en, in any letter
        // case, leaves the Button's own default typeface.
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
