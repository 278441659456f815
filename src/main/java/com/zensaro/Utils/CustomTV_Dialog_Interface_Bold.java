/*
 * A TextView whose typeface follows the language code stored in the app's shared preferences,
 * applied by init at the end of each constructor. It uses an Arabic asset font for "ar", and
 * another asset font for "en" or when no code is stored. Views built earlier keep their font when
 * the stored code changes, unless init is called again.
 */
package com.zensaro.Utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class CustomTV_Dialog_Interface_Bold extends TextView {
    /**
     * Assigned only by the three-argument constructor; init reads getContext() instead.
     */
    Context context;

    public CustomTV_Dialog_Interface_Bold(Context context, AttributeSet attrs, int style) {
        super(context, attrs, style);
        this.context = context;
        init();
    }

    public CustomTV_Dialog_Interface_Bold(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CustomTV_Dialog_Interface_Bold(Context context) {
        super(context);
        init();
    }

    public void init() {
        Typeface tfArabic = Typeface.createFromAsset(getContext().getAssets(),
                "FrutigerLTArabic-65Bold.ttf");
        Typeface tfRegular = Typeface.createFromAsset(getContext().getAssets(),
                "SamsungIF_Bd.ttf");
        SharedPreferences shared = getContext().getSharedPreferences(AppConstants.MY_PREFS_NAME, Context.MODE_PRIVATE);

        // pick the typeface by the stored language
        String getLanguage = shared.getString(AppConstants.STR_IS_ENGLISH_LOADED, null);
        if (getLanguage == null) {
            setTypeface(tfRegular);
        } else {
            // Case is ignored; an unrecognised code sets no typeface.
            if (getLanguage.equalsIgnoreCase("ar")) {
                setTypeface(tfArabic);
            } else if (getLanguage.equalsIgnoreCase("en")) {
                setTypeface(tfRegular);
            }
        }

    }
}
