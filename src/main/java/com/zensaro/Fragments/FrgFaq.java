/*
 * Shows a searchable, expandable FAQ list fetched from a server. onCreateView inflates the layout,
 * loads three fonts and connects a search box to the adapter's filter. onActivityCreated then
 * starts the fetch, which shows a progress dialog, and the success listener dismisses it before
 * wrapping the returned Question array in the adapter. The adapter field stays null until that
 * response arrives, so the list and the search filter both depend on it. onResume adds a listener
 * that collapses the previously expanded group when another one opens.
 */
package com.zensaro.Fragments;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.zensaro.Adapters.MyExpandableListAdapter;
import com.zensaro.R;
import com.zensaro.Utils.AppConstants;
import com.zensaro.Utils.CommonFunctions;
import com.zensaro.Utils.TransparentProgressDialog;
import com.zensaro.VollyUtils.GsonRequest;
import com.zensaro.VollyUtils.RequestQueueHelper;
import com.zensaro.VollyUtils.RequestQueueHelperWithTimeout;
import com.zensaro.models.Question;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class FrgFaq extends Fragment
{
    @Bind(R.id.rootId)
    ExpandableListView list;
    MyExpandableListAdapter adapter;
    @Bind(R.id.rootTopId)
    LinearLayout rootTopId;
    ProgressDialog progress;
    TransparentProgressDialog pd;
    Typeface tf_Regular, tf_Medium, tf_Bold;

    private Question[] QuestionArray;
    private List<Question> questionList;

    public static FrgFaq newInstance()
    {
        return new FrgFaq();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.frg_faq, container, false);
        list = view.findViewById(R.id.list);
        EditText edttxtID = view.findViewById(R.id.edttxtID);
        rootTopId = view.findViewById(R.id.rootTopId);

        tf_Bold = Typeface.createFromAsset(getActivity().getAssets(), "fonts/SamsungSharpSans-Bold.ttf");
        tf_Medium = Typeface.createFromAsset(getActivity().getAssets(), "fonts/SamsungSharpSans-Medium.ttf");
        tf_Regular = Typeface.createFromAsset(getActivity().getAssets(), "fonts/SamsungSharpSans-Regular.ttf");

        // Dividers are 5 pixels tall, and a null group indicator hides the default expand arrow.
        list.setDividerHeight(5);
        list.setGroupIndicator(null);
        list.setClickable(true);

        edttxtID.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                Log.d("TEST RESPONSE", s.toString());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The adapter exists only once the FAQ list has been loaded
                if (adapter != null)
                    adapter.filterData(s.toString());
            }
        });



        return view;
    }


    private void startNetworkRequestForFaqList()
    {
        // Offline, no request is made and the adapter stays null, so typing in the search box does
        // nothing.
        if (CommonFunctions.isOnline(getActivity()))
        {
            MasterFaqListCall(Question[].class, getActivity(), 0,
                    "api", "faq/GetFaqs", Request.Method.POST);
        }

        else
        {
            CommonFunctions.showSnakbarTypeFour(rootTopId, getActivity(), "Noconnectivity");
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so rootTopId and list have already been looked up when the
        // snackbar or the response needs them.
        startNetworkRequestForFaqList();
    }

    public <T> void MasterFaqListCall(final Class<T> theClass, final Activity context, final int position,
            String mApi, String mType, int mGetOrPost)
    {
        // Kept in pd so the success listener can dismiss it; the error listener is given the same
        // instance.
        pd = new TransparentProgressDialog(getActivity(), R.drawable.loader);
        pd.show();
        Map<String, String> params = new HashMap<String, String>();
        Map<String, String> headers = new HashMap<String, String>();

        Iterator it = params.entrySet().iterator();

        while (it.hasNext())
        {
            Map.Entry pairs = (Map.Entry) it.next();
            Log.d(context.getClass().getCanonicalName(), "params - " + pairs.getKey() + ", " + pairs.getValue());
        }

        // The URL is the FAQ base URL followed by mApi, a slash and mType, so the call above
        // requests the base URL plus "api/faq/GetFaqs" with a POST.
        String url =  AppConstants.getFaqServiceUrl() + mApi + "/" + mType;

        Log.d("FinalUrl:->", url);

        GsonRequest<T> myReq = new GsonRequest<T>(url,
                theClass, headers,
                MasterFaqListCallSuccessListener(position, theClass, context),
                RequestQueueHelperWithTimeout.responseErrorListener(rootTopId, context, pd), mGetOrPost, params);

        // Volley's DefaultRetryPolicy with 0 retries and a backoff of 1 makes a single attempt
        // that times out after AppConstants.serverTimeout milliseconds.
        myReq.setRetryPolicy(new DefaultRetryPolicy(AppConstants.serverTimeout, 0, 1f));
        RequestQueueHelper.addToRequestQueue(myReq, "");
    }

    private <T> Response.Listener<T> MasterFaqListCallSuccessListener(final int position, final Class<T> theClass,
                                                                       final Context context)
    {
        return new Response.Listener<T>()
        {
            @Override
            public void onResponse(T response)
            {
                if (pd.isShowing())
                    pd.dismiss();

                if (response != null)
                {
                    // The cast works only when theClass is Question[].class, as in the call from
                    // startNetworkRequestForFaqList. Arrays.asList returns a fixed-size list
                    // backed by this array.
                    QuestionArray = (Question[]) response;
                    questionList = Arrays.asList(QuestionArray);
                    adapter = new MyExpandableListAdapter(getActivity(), questionList);
                    // A new adapter replaces any earlier one, and from then on the search box
                    // filters this list.
                    list.setAdapter(adapter);
                }
            }
        };
    }

    @Override
    public void onResume()
    {
        super.onResume();

        // Each onResume adds a new listener, so previousGroup starts again at -1.
        list.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener()
        {
            // Default position
            int previousGroup = -1;

            @Override
            public void onGroupExpand(int groupPosition)
            {
                // Example: expanding group 2 and then group 5 collapses 2 and records 5. Expanding
                // the group that is already recorded collapses nothing.
                if (groupPosition != previousGroup)
                    // Collapse the expanded group
                    list.collapseGroup(previousGroup);

                previousGroup = groupPosition;
            }
        });
    }
}
