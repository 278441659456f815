package com.zensaro.VollyUtils;

import android.app.Activity;
import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zensaro.R;
import com.zensaro.Utils.CommonFunctions;
import com.zensaro.Utils.TransparentProgressDialog;

/**
 * Error handling for requests that show a loader: a failure or a time-out closes the loader and
 * tells the user with a snackbar.
 */
public class RequestQueueHelperWithTimeout {

    public static Response.ErrorListener responseErrorListener(final View rootView, final Activity context,
                                                               final TransparentProgressDialog pd) {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                CommonFunctions.catchThrownException(error);
                if (pd != null && pd.isShowing())
                    pd.dismiss();
                CommonFunctions.showSnakbarTypeOne(rootView, context.getString(R.string.snackbarSmthngWentWrong));
            }
        };
    }
}
