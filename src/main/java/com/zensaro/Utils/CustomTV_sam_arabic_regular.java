/*
 * A TextView that fixes its typeface at construction from the language code in the app's shared
 * preferences, loading two asset fonts and applying one of them. init is the last step of every
 * constructor, so views inflated from layout and views built in code make the same choice. Views
 * built earlier keep their font if the stored code later changes, unless init is called again.
 */
package com.zensaro.Utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class CustomTV_sam_arabic_regular extends TextView {
    Context context;

    public CustomTV_sam_arabic_regular(Context context, AttributeSet attrs, int style) {
        super(context, attrs, style);
        this.context = context;
        init();
    }

    public CustomTV_sam_arabic_regular(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CustomTV_sam_arabic_regular(Context context) {
        super(context);
        init();
    }

    /**
     * Both fonts are created from assets on every call, although only one ends up set.
     */
    public void init() {
        Typeface tfArabic = Typeface.createFromAsset(getContext().getAssets(),
                "FrutigerLTArabic-55Roman.ttf");
        Typeface tfRegular = Typeface.createFromAsset(getContext().getAssets(),
                "SamsungIF_Rg.ttf");
        SharedPreferences shared = getContext().getSharedPreferences(AppConstants.MY_PREFS_NAME, Context.MODE_PRIVATE);

        // the typefaces are swapped here: Arabic font for English and no language, Latin font for Arabic
        String getLanguage = shared.getString(AppConstants.STR_IS_ENGLISH_LOADED, null);
        if (getLanguage == null) {
            setTypeface(tfArabic);
        } else {
            // Case is ignored; a code other than "ar" or "en" leaves the default typeface.
            if (getLanguage.equalsIgnoreCase("ar")) {
                setTypeface(tfRegular);
            } else if (getLanguage.equalsIgnoreCase("en")) {
                setTypeface(tfArabic);
            }
        }

    }
}
