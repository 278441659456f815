/*
 * A dialog built entirely in code: its window is centred horizontally with a transparent
 * background, it has no title, and it cannot be cancelled. Its content is a LinearLayout holding
 * one ImageView at the drawable's natural size. Because it is not cancellable, the caller must
 * dismiss it, as the error listener in RequestQueueHelperWithTimeout does.
 */
package com.zensaro.Utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * A loader: a dialog with a transparent window that shows only the given image.
 */
public class TransparentProgressDialog extends Dialog {

    public TransparentProgressDialog(Context context, int resourceIdOfImage) {
        super(context);
        // The window attributes are read, changed and set back, because gravity changes take
        // effect only through setAttributes.
        WindowManager.LayoutParams wlmp = getWindow().getAttributes();
        wlmp.gravity = Gravity.CENTER_HORIZONTAL;
        getWindow().setAttributes(wlmp);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setTitle(null);
        // Neither the back key nor a touch outside closes it.
        setCancelable(false);
        LinearLayout layout = new LinearLayout(context);
        ImageView iv = new ImageView(context);
        iv.setImageResource(resourceIdOfImage);
        layout.addView(iv, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        setContentView(layout);
    }
}
