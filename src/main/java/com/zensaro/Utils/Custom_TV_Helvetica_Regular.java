/*
 * A TextView that applies a regular Latin font, or a regular Arabic font when the stored language
 * code is "ar". It reads that code from the private preferences file named in AppConstants. All
 * constructors call init() after super, so every instance gets its font at creation.
 */
package com.zensaro.Utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class Custom_TV_Helvetica_Regular extends TextView {

    Context context;

    public Custom_TV_Helvetica_Regular(Context context, AttributeSet attrs, int defStyle) {

        super(context, attrs, defStyle);
        this.context = context;
        init();

    }

    public Custom_TV_Helvetica_Regular(Context context, AttributeSet attrs) {

        super(context, attrs);
        init();
    }

    public Custom_TV_Helvetica_Regular(Context context) {
        super(context);
        init();
    }

    public void init() {

        // Both fonts are loaded from the assets folder before the language check, and the branch
        // below chooses which one is applied.
        Typeface tfArabic = Typeface.createFromAsset(getContext().getAssets(), "FrutigerLTArabic-55Roman.ttf");
        Typeface tfRegular = Typeface.createFromAsset(getContext().getAssets(), "HelveticaNeue-Regular.ttf");


        SharedPreferences prefs = getContext().getSharedPreferences(
                AppConstants.MY_PREFS_NAME, Context.MODE_PRIVATE);

        String getLanguage = prefs.getString(AppConstants.STR_IS_ENGLISH_LOADED, null);

        if (getLanguage == null) {
            setTypeface(tfRegular);
        } else {
            // A code other than ar or en, compared without case, matches neither branch, and the
            // view keeps its inherited typeface.
            if (getLanguage.equalsIgnoreCase("ar")) {
                setTypeface(tfArabic);
            } else if (getLanguage.equalsIgnoreCase("en")) {
                setTypeface(tfRegular);
            }
        }

    }
}
