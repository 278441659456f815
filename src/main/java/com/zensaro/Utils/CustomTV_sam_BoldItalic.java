/*
 * A TextView that sets its typeface when constructed, using the language code from the app's
 * shared preferences. It uses an Arabic asset font for "ar", and another asset font for "en" or
 * when the code is missing. init is the last step of every constructor, so all creation paths
 * apply the same choice.
 */
package com.zensaro.Utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class CustomTV_sam_BoldItalic extends TextView {
    Context context;

    public CustomTV_sam_BoldItalic(Context context, AttributeSet attrs, int style) {
        super(context, attrs, style);
        this.context = context;
        init();
    }

    public CustomTV_sam_BoldItalic(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CustomTV_sam_BoldItalic(Context context) {
        super(context);
        init();
    }

    /**
     * Loads both asset fonts on each call and keeps only the one applied.
     */
    public void init() {
        Typeface tfArabic = Typeface.createFromAsset(getContext().getAssets(),
                "FrutigerLTArabic-55Roman.ttf");
        Typeface tfRegular = Typeface.createFromAsset(getContext().getAssets(),
                "SamsungIF_BdIt.ttf");
        SharedPreferences shared = getContext().getSharedPreferences(AppConstants.MY_PREFS_NAME, Context.MODE_PRIVATE);

        // pick the typeface by the stored language
        String getLanguage = shared.getString(AppConstants.STR_IS_ENGLISH_LOADED, null);
        if (getLanguage == null) {
            setTypeface(tfRegular);
        } else {
            // Matching is case-insensitive; any other code sets no typeface.
            if (getLanguage.equalsIgnoreCase("ar")) {
                setTypeface(tfArabic);
            } else if (getLanguage.equalsIgnoreCase("en")) {
                setTypeface(tfRegular);
            }
        }

    }
}
