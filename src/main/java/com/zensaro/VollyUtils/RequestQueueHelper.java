package com.zensaro.VollyUtils;

import com.android.volley.Request;
import com.zensaro.Utils.AppController;

/**
 * Puts requests on the app's one request queue, which the application holds.
 */
public class RequestQueueHelper {

    public static <T> void addToRequestQueue(Request<T> req, String tag) {
        req.setTag(tag == null || tag.isEmpty() ? RequestQueueHelper.class.getSimpleName() : tag);
        AppController.getInstance().getRequestQueue().add(req);
    }
}
