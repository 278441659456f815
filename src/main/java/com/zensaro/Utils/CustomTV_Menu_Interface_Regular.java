/*
 * A TextView whose typeface is fixed at construction by the language code in the app's shared
 * preferences. It uses an Arabic asset font for "ar", and another asset font for "en" or when no
 * code is present. All constructors end with init, so a later change to the stored code affects
 * only views built afterwards unless init runs again.
 */
package com.zensaro.Utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class CustomTV_Menu_Interface_Regular extends TextView {
    Context context;

    public CustomTV_Menu_Interface_Regular(Context context, AttributeSet attrs, int style) {
        super(context, attrs, style);
        this.context = context;
        init();
    }

    public CustomTV_Menu_Interface_Regular(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CustomTV_Menu_Interface_Regular(Context context) {
        super(context);
        init();
    }

    /**
     * Both fonts are read from assets each time, though only one is used.
     */
    public void init() {
        Typeface tfArabic = Typeface.createFromAsset(getContext().getAssets(),
                "FrutigerLTArabic-55Roman.ttf");
        Typeface tfRegular = Typeface.createFromAsset(getContext().getAssets(),
                "SamsungSharpSans-Medium.ttf");
        SharedPreferences shared = getContext().getSharedPreferences(AppConstants.MY_PREFS_NAME, Context.MODE_PRIVATE);

        // pick the typeface by the stored language
        String getLanguage = shared.getString(AppConstants.STR_IS_ENGLISH_LOADED, null);
        if (getLanguage == null) {
            setTypeface(tfRegular);
        } else {
            // Ignores case; an unknown code leaves the default typeface in place.
            if (getLanguage.equalsIgnoreCase("ar")) {
                setTypeface(tfArabic);
            } else if (getLanguage.equalsIgnoreCase("en")) {
                setTypeface(tfRegular);
            }
        }

    }
}
