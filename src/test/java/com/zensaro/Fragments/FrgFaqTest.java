/*
 * The FAQ row of ActWelcome is opened while ContentServiceRule serves stubs/data and points
 * FAQ_SERVICE_SETTING at it. The load runs in the background, so tests wait until the list gets
 * its adapter or the loading dialog closes before they assert. The tests cover the loaded list,
 * the rule that only one group is open at a time and search filtering. They also cover the
 * snackbar shown when offline and the one shown when the service fails.
 */
package com.zensaro.Fragments;

import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.zensaro.Activities.ActWelcome;
import com.zensaro.ContentServiceRule;
import com.zensaro.R;
import com.zensaro.Utils.AppConstants;
import com.zensaro.Utils.TransparentProgressDialog;
import com.zensaro.models.Question;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.zensaro.Activities.ActWelcomeTest.launch;
import static com.zensaro.Activities.ActWelcomeTest.openRow;
import static com.zensaro.TestSupport.app;
import static com.zensaro.TestSupport.idle;
import static com.zensaro.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The FAQ row, answered by the local content service from stubs/. */
@RunWith(RobolectricTestRunner.class)
public class FrgFaqTest {

    /**
     * The rule starts a fresh service on a free port before each test, sets the system property to
     * its base URL, and stops the service and clears the property afterwards.
     */
    @Rule
    public final ContentServiceRule service = new ContentServiceRule(AppConstants.FAQ_SERVICE_SETTING);

    private static String snackbarText(ActWelcome welcome) {
        // Idling first lets the snackbar be shown; null means no snackbar view is in the activity.
        idle();
        TextView text = welcome.findViewById(android.support.design.R.id.snackbar_text);
        return text == null ? null : text.getText().toString();
    }

    @Test
    public void showsTheQuestionsOneGroupOpenAtATimeAndSearchFilters() throws Exception {
        ActWelcome welcome = launch();
        final ExpandableListView list = openRow(welcome, 6).getView().findViewById(R.id.list);
        // The adapter is installed only after the response arrives, so the test waits for it
        // instead of asserting at once.
        waitFor(() -> list.getExpandableListAdapter() != null);
        ExpandableListAdapter adapter = list.getExpandableListAdapter();

        assertFalse("the loader is closed", ShadowDialog.getLatestDialog().isShowing());
        assertEquals(4, adapter.getGroupCount());
        // The count, title and child count all come from the stub data served from stubs/data.
        assertEquals("How do I turn the lock screen on?",
                ((TextView) adapter.getGroupView(0, false, null, list).findViewById(R.id.lblListHeader)).getText().toString());
        assertEquals(2, adapter.getChildrenCount(0));

        list.expandGroup(0);
        // Expanding group 1 collapses group 0, so only one group is ever open.
        list.expandGroup(1);
        assertFalse(list.isGroupExpanded(0));
        assertTrue(list.isGroupExpanded(1));

        EditText search = welcome.findViewById(R.id.edttxtID);
        // Setting text filters straight away, with no idle, so the adapter's count changes within
        // the same call.
        search.setText("pin");
        assertEquals(1, adapter.getGroupCount());
        assertEquals("How do I change my PIN?", ((Question) adapter.getGroup(0)).getQuestion());
        search.setText("");
        assertEquals(4, adapter.getGroupCount());
    }

    @Test
    public void offlineTheSnackbarSaysThereIsNoConnectivity() {
        // With no active network the fragment skips the request, so no adapter is ever set.
        shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        ActWelcome welcome = launch();
        ExpandableListView list = openRow(welcome, 6).getView().findViewById(R.id.list);

        assertEquals("Noconnectivity", snackbarText(welcome));
        assertNull(list.getExpandableListAdapter());
    }

    @Test
    public void aServiceErrorClosesTheLoaderAndShowsASnackbar() throws Exception {
        // This replaces the URL the rule set with a path that has no data, so the request fails;
        // the rule's after() still clears the property.
        System.setProperty(AppConstants.FAQ_SERVICE_SETTING, service.baseUrl() + "missing/");
        final ActWelcome welcome = launch();
        openRow(welcome, 6);
        // The loader dialog is shown as soon as the row opens, before the request finishes.
        assertTrue(ShadowDialog.getLatestDialog() instanceof TransparentProgressDialog);

        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(app().getString(R.string.snackbarSmthngWentWrong), snackbarText(welcome));
    }
}
