/*
 * A TextView whose two typeface variables load the same asset font, so the stored language code in
 * the app's shared preferences only decides whether that font is set. It is applied for "ar", "en"
 * (any case) or no stored code, and any other code leaves the default typeface. init runs at the
 * end of every constructor.
 */
package com.zensaro.Utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class CustomTV_Interface_Regular_Indicator extends TextView {
    /**
     * Set only by the three-argument constructor; init uses getContext().
     */
    Context context;

    public CustomTV_Interface_Regular_Indicator(Context context, AttributeSet attrs, int style) {
        super(context, attrs, style);
        this.context = context;
        init();
    }

    public CustomTV_Interface_Regular_Indicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CustomTV_Interface_Regular_Indicator(Context context) {
        super(context);
        init();
    }

    public void init() {
        Typeface tfArabic = Typeface.createFromAsset(getContext().getAssets(),
                "SamsungIF_Rg.ttf");
        Typeface tfRegular = Typeface.createFromAsset(getContext().getAssets(),
                "SamsungIF_Rg.ttf");
        SharedPreferences shared = getContext().getSharedPreferences(AppConstants.MY_PREFS_NAME, Context.MODE_PRIVATE);

        // pick the typeface by the stored language
        String getLanguage = shared.getString(AppConstants.STR_IS_ENGLISH_LOADED, null);
        if (getLanguage == null) {
            setTypeface(tfRegular);
        } else {
            if (getLanguage.equalsIgnoreCase("ar")) {
                // Both branches apply the same font, since both variables hold the same asset.
                setTypeface(tfArabic);
            } else if (getLanguage.equalsIgnoreCase("en")) {
                setTypeface(tfRegular);
            }
        }

    }
}
