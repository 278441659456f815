/*
 * A TextView that shows text in an italic Latin font or a regular Arabic font. init() picks the
 * font from the language code kept in the app's private shared preferences, and every constructor
 * calls it right after super.
 */
package com.zensaro.Utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class Custom_TV_sam_Italic extends TextView {

    Context context;

    public Custom_TV_sam_Italic(Context context, AttributeSet attrs, int defStyle) {

        super(context, attrs, defStyle);
        this.context = context;
        init();

    }

    public Custom_TV_sam_Italic(Context context, AttributeSet attrs) {

        super(context, attrs);
        init();
    }

    public Custom_TV_sam_Italic(Context context) {
        super(context);
        init();
    }

    public void init() {

        Typeface tfArabic = Typeface.createFromAsset(getContext().getAssets(), "FrutigerLTArabic-55Roman.ttf");
        Typeface tfRegular = Typeface.createFromAsset(getContext().getAssets(), "SamsungIF_It.ttf");


        SharedPreferences prefs = getContext().getSharedPreferences(
                AppConstants.MY_PREFS_NAME, Context.MODE_PRIVATE);

        // A missing key returns null and selects the italic Latin font, the same as "en". Because
        // equalsIgnoreCase is used, "AR" also selects the Arabic font, and any other value leaves
        // the typeface unchanged.
        String getLanguage = prefs.getString(AppConstants.STR_IS_ENGLISH_LOADED, null);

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
