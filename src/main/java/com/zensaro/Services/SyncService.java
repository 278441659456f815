/*
 * Started service that makes one GET to the words endpoint per start and stops itself by start id
 * on every outcome: offline, answered or failed. A non-empty answer clears the words table and
 * bulk-inserts the list, so the table then holds exactly the server's words. Every path returns
 * START_NOT_STICKY, so a killed service is not restarted to retry.
 */
package com.zensaro.Services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zensaro.Database.DatabaseHandler;
import com.zensaro.Utils.AppConstants;
import com.zensaro.Utils.CommonFunctions;
import com.zensaro.VollyUtils.GsonRequest;
import com.zensaro.VollyUtils.RequestQueueHelper;
import com.zensaro.models.Word;

import java.util.Arrays;
import java.util.HashMap;

/**
 * Fetches the word list from the word service and puts it in place of the words table, then
 * stops. Offline, or when the service fails, the table stays as it is.
 */
public class SyncService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        if (!CommonFunctions.isOnline(this)) {
            // stopSelf(startId) stops the service only if this is the most recent start, so an
            // earlier start cannot end a later one still in flight.
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        // The base address ends in a slash, so the path is appended without a leading one.
        String url = AppConstants.getWordServiceUrl() + "api/words/GetWords";
        GsonRequest<Word[]> request = new GsonRequest<Word[]>(url, Word[].class, new HashMap<String, String>(),
                new Response.Listener<Word[]>() {
                    @Override
                    public void onResponse(Word[] words) {
                        // A null or empty answer skips the database work, so the existing words
                        // are kept.
                        if (words != null && words.length > 0) {
                            DatabaseHandler db = new DatabaseHandler(SyncService.this);
                            // Deleting before inserting replaces the rows instead of adding
                            // duplicates.
                            db.deleteAllRows(DatabaseHandler.getTableWords());
                            db.addBulkWords(Arrays.asList(words), DatabaseHandler.getTableWords());
                        }
                        stopSelf(startId);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        CommonFunctions.catchThrownException(error);
                        stopSelf(startId);
                    }
                }, Request.Method.GET, new HashMap<String, String>());
        // Timeout of serverTimeout ms (30000), zero retries and backoff 1, so a slow server gets
        // exactly one attempt.
        request.setRetryPolicy(new DefaultRetryPolicy(AppConstants.serverTimeout, 0, 1f));
        // The empty tag is swapped for RequestQueueHelper's class name inside addToRequestQueue.
        RequestQueueHelper.addToRequestQueue(request, "");
        return START_NOT_STICKY;
    }
}
