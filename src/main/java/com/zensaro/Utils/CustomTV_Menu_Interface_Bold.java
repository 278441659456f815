/*
 * A TextView that picks its typeface once, during construction, from the language code held in the
 * app's shared preferences. It uses an Arabic asset font for "ar", and another asset font for "en"
 * or when no code is held. Every constructor calls init last, so views from layouts and from code
 * follow one rule.
 */
package com.zensaro.Utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class CustomTV_Menu_Interface_Bold extends TextView {
    Context context;

    public CustomTV_Menu_Interface_Bold(Context context, AttributeSet attrs, int style) {
        super(context, attrs, style);
        this.context = context;
        init();
    }

    public CustomTV_Menu_Interface_Bold(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CustomTV_Menu_Interface_Bold(Context context) {
        super(context);
        init();
    }

    /**
     * Creates both typefaces from assets on every call, then sets one.
     */
    public void init() {
        Typeface tfArabic = Typeface.createFromAsset(getContext().getAssets(),
                "FrutigerLTArabic-65Bold.ttf");
        Typeface tfRegular = Typeface.createFromAsset(getContext().getAssets(),
                "SamsungSharpSans-Bold.ttf");
        SharedPreferences shared = getContext().getSharedPreferences(AppConstants.MY_PREFS_NAME, Context.MODE_PRIVATE);

        // pick the typeface by the stored language
        String getLanguage = shared.getString(AppConstants.STR_IS_ENGLISH_LOADED, null);
        if (getLanguage == null) {
            setTypeface(tfRegular);
        } else {
            // The code is matched ignoring case; anything else keeps the default typeface.
            if (getLanguage.equalsIgnoreCase("ar")) {
                setTypeface(tfArabic);
            } else if (getLanguage.equalsIgnoreCase("en")) {
                setTypeface(tfRegular);
            }
        }

    }

}
