/*
 * A TextView that chooses its typeface at construction from the language code saved in the app's
 * shared preferences. It uses an Arabic asset font for "ar", and another asset font for "en" or
 * when no code is saved. Each constructor finishes with init, so every way of creating the view
 * applies the rule.
 */
package com.zensaro.Utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class CustomTV_Interface_Regular extends TextView {
    Context context;

    public CustomTV_Interface_Regular(Context context, AttributeSet attrs, int style) {
        super(context, attrs, style);
        this.context = context;
        init();
    }

    public CustomTV_Interface_Regular(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CustomTV_Interface_Regular(Context context) {
        super(context);
        init();
    }

    /**
     * Both typefaces are created from assets each time, though only one is set.
     */
    public void init() {
        Typeface tfArabic = Typeface.createFromAsset(getContext().getAssets(),
                "FrutigerLTArabic-55Roman.ttf");
        Typeface tfRegular = Typeface.createFromAsset(getContext().getAssets(),
                "SamsungIF_Rg.ttf");
        SharedPreferences shared = getContext().getSharedPreferences(AppConstants.MY_PREFS_NAME, Context.MODE_PRIVATE);

        // pick the typeface by the stored language
        String getLanguage = shared.getString(AppConstants.STR_IS_ENGLISH_LOADED, null);
        if (getLanguage == null) {
            setTypeface(tfRegular);
        } else {
            // Comparison ignores case; other codes leave the TextView's default font.
            if (getLanguage.equalsIgnoreCase("ar")) {
                setTypeface(tfArabic);
            } else if (getLanguage.equalsIgnoreCase("en")) {
                setTypeface(tfRegular);
            }
        }

    }
}
