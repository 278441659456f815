/*
 * A TextView that sets its typeface once during construction from the language code in the app's
 * shared preferences. It uses an Arabic asset font for "ar", and another asset font for "en" or
 * when nothing is stored. All three constructors call init last, so inflated and code-built views
 * get the same choice.
 */
package com.zensaro.Utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class CustomTV_Interface_Bold extends TextView {
    Context context;

    public CustomTV_Interface_Bold(Context context, AttributeSet attrs, int style) {
        super(context, attrs, style);
        this.context = context;
        init();
    }

    public CustomTV_Interface_Bold(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CustomTV_Interface_Bold(Context context) {
        super(context);
        init();
    }

    /**
     * Loads both fonts from assets on every call, then applies one of them.
     */
    public void init() {
        Typeface tfArabic = Typeface.createFromAsset(getContext().getAssets(),
                "FrutigerLTArabic-55Roman.ttf");
        Typeface tfRegular = Typeface.createFromAsset(getContext().getAssets(),
                "SamsungIF_Bd.ttf");
        SharedPreferences shared = getContext().getSharedPreferences(AppConstants.MY_PREFS_NAME, Context.MODE_PRIVATE);

        // pick the typeface by the stored language
        String getLanguage = shared.getString(AppConstants.STR_IS_ENGLISH_LOADED, null);
        if (getLanguage == null) {
            setTypeface(tfRegular);
        } else {
            // Case-insensitive match; any other code keeps the default typeface.
            if (getLanguage.equalsIgnoreCase("ar")) {
                setTypeface(tfArabic);
            } else if (getLanguage.equalsIgnoreCase("en")) {
                setTypeface(tfRegular);
            }
        }

    }

}
