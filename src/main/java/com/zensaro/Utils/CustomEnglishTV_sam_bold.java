/*
 * A TextView that picks its typeface once, at construction, from the language code kept in the
 * app's shared preferences. It uses an Arabic asset font for "ar", and another asset font for "en"
 * or when no code is stored. Every constructor ends in init, so the rule holds whether the view is
 * inflated from layout or built in code.
 */
package com.zensaro.Utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class CustomEnglishTV_sam_bold extends TextView {
    Context context;

    public CustomEnglishTV_sam_bold(Context context, AttributeSet attrs, int style) {
        super(context, attrs, style);
        this.context = context;
        init();
    }

    public CustomEnglishTV_sam_bold(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CustomEnglishTV_sam_bold(Context context) {
        super(context);
        init();
    }

    public void init() {
        // Both asset fonts are loaded on each construction, though only one is applied.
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
            // The match ignores case, so "AR" also counts; any other stored code leaves the
            // default typeface.
            if (getLanguage.equalsIgnoreCase("ar")) {
                setTypeface(tfArabic);
            } else if (getLanguage.equalsIgnoreCase("en")) {
                setTypeface(tfRegular);
            }
        }

    }
}
