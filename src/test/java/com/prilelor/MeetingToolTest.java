/*
 * Drives the meeting screen under Robolectric after signing up a verified user. It reads the
 * Available and Approved tab pages, requests a slot, follows the restart intent that comes back,
 * and checks the calendar intent and the details screen. page() finds a tab's fragment by the view
 * pager's switcher tag and waits until its list holds an answer. row() and subjects() inflate rows
 * straight from the adapter, so they can read and click rows that are not on screen. Each test
 * builds its own activity, and the refusal test also builds an adapter by hand.
 */
package com.prilelor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.provider.CalendarContract;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.aws.asicon.R;
import com.prilelor.Activity.Available_Details;
import com.prilelor.Activity.MeetingToolActivity;
import com.prilelor.Adapter.AvailableFragmentAdapter;
import com.prilelor.model.ApprovedFragmentModel;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Meeting tool: available slots, request, approved, details. */
@RunWith(RobolectricTestRunner.class)
public class MeetingToolTest {

    /** The list of a tab's page once its answer has arrived (an adapter, or the empty view). */
    private static ListView page(MeetingToolActivity activity, int position) {
        // The tag is the pager's naming scheme of container id plus position, so position 0 is the
        // Available page and 1 is the Approved page.
        String tag = "android:switcher:" + R.id.container + ":" + position;
        // The condition stays false while the fragment or its view is missing. Either a set
        // adapter or a set empty view counts as loaded, so an empty Approved page passes without
        // an adapter.
        AppTestSupport.idleUntil(() -> {
            Fragment f = activity.getSupportFragmentManager().findFragmentByTag(tag);
            if (f == null || f.getView() == null) {
                return false;
            }
            ListView list = f.getView().findViewById(R.id.listview);
            return list.getAdapter() != null || list.getEmptyView() != null;
        });
        // The lookup is repeated after the wait, when the fragment and its view are known to
        // exist.
        return activity.getSupportFragmentManager().findFragmentByTag(tag).getView().findViewById(R.id.listview);
    }

    private static View row(ListView list, int position) {
        // A null convert view makes the adapter build a new row each call, so any position can be
        // read or clicked whether or not it is on screen.
        return list.getAdapter().getView(position, null, list);
    }

    private static List<String> subjects(ListView list) {
        List<String> names = new ArrayList<String>();
        // Checking the adapter in the loop condition makes a page that only has its empty view
        // give an empty list instead of throwing.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            names.add(((TextView) row(list, i).findViewById(R.id.af_textSubject)).getText().toString());
        }
        return names;
    }

    @Test
    public void requestedSlotMovesFromAvailableToApprovedAndGoesToTheCalendarAtItsTimes() throws Exception {
        AppTestSupport.signUpVerifiedUser("Meeting Booker");
        MeetingToolActivity activity = Robolectric.buildActivity(MeetingToolActivity.class).setup().get();
        TabLayout tabs = activity.findViewById(R.id.tabs);
        assertEquals("Available", tabs.getTabAt(0).getText());
        assertEquals("Approved", tabs.getTabAt(1).getText());
        ListView available = page(activity, 0);
        // Five open slots are offered, and position 1 is the one requested below.
        assertEquals(5, available.getAdapter().getCount());
        assertEquals("Buyer meeting", subjects(available).get(1));
        ListView approved = page(activity, 1);
        // Before the request, the Approved page shows only its empty view with the not-found text.
        assertEquals(View.VISIBLE, approved.getEmptyView().getVisibility());
        assertEquals("Data not found", ((TextView) approved.getEmptyView()).getText().toString());

        // The request button on row 1 sends the request. A success restarts the activity, so the
        // test waits for a started intent rather than a list change.
        row(available, 1).findViewById(R.id.btnsendrequested).performClick();
        AppTestSupport.idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent reopen = shadowOf(activity).getNextStartedActivity();
        assertEquals(MeetingToolActivity.class.getName(), reopen.getComponent().getClassName());

        // The restarted screen is built from the captured intent and reloads both pages: the slot
        // has left Available (5 to 4) and is the only Approved row.
        MeetingToolActivity again = Robolectric.buildActivity(MeetingToolActivity.class, reopen).setup().get();
        List<String> open = subjects(page(again, 0));
        assertEquals(4, open.size());
        assertFalse(open.contains("Buyer meeting"));
        ListView mine = page(again, 1);
        assertEquals(1, mine.getAdapter().getCount());
        View approvedRow = row(mine, 0);
        assertEquals("Buyer meeting", ((TextView) approvedRow.findViewById(R.id.af_textSubject)).getText().toString());
        // The start time is shown in 12-hour form: 16:00 appears as 04:00 PM.
        assertEquals("04:00 PM", ((TextView) approvedRow.findViewById(R.id.textStartTime)).getText().toString());
        // The right arrow starts a calendar intent whose begin and end extras are epoch
        // milliseconds. The expected values come from GregorianCalendar in the default time zone,
        // so the slot runs from 16:00 to 16:30.
        approvedRow.findViewById(R.id.btnRightArrow).performClick();
        Intent calendar = shadowOf(again).getNextStartedActivity();
        assertEquals(new GregorianCalendar(2015, Calendar.NOVEMBER, 20, 16, 0).getTimeInMillis(),
                calendar.getLongExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, 0));
        assertEquals(new GregorianCalendar(2015, Calendar.NOVEMBER, 20, 16, 30).getTimeInMillis(),
                calendar.getLongExtra(CalendarContract.EXTRA_EVENT_END_TIME, 0));
    }

    @Test
    public void aRequestTheServerRefusesSaysSoAndClosesTheLoadingDialog() throws Exception {
        AppTestSupport.signUpVerifiedUser("Meeting Late");
        MeetingToolActivity activity = Robolectric.buildActivity(MeetingToolActivity.class).setup().get();
        page(activity, 0);
        // A slot whose id the server refuses is passed through a fresh adapter, which reaches the
        // request path without a matching row on screen.
        ApprovedFragmentModel withdrawn = new ApprovedFragmentModel();
        withdrawn.setid("99");
        ArrayList<ApprovedFragmentModel> slots = new ArrayList<ApprovedFragmentModel>();
        slots.add(withdrawn);
        new AvailableFragmentAdapter(activity, slots).getView(0, null, null).findViewById(R.id.btnsendrequested).performClick();
        // The loading dialog is taken right after the click, and its closing marks the end of the
        // request.
        Dialog loading = ShadowDialog.getLatestDialog();
        AppTestSupport.idleUntil(() -> !loading.isShowing());
        assertEquals("Request not submitted  Successfully", ShadowToast.getTextOfLatestToast());
        // A refused request starts no activity, unlike the restart after a successful one.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void tappingSlotOpensItsDetails() throws Exception {
        AppTestSupport.signUpVerifiedUser("Meeting Reader");
        MeetingToolActivity activity = Robolectric.buildActivity(MeetingToolActivity.class).setup().get();
        ListView available = page(activity, 0);
        // Clicking the row body, not its button, opens the details screen with the slot's id as a
        // string extra; position 2 carries id "3".
        row(available, 2).performClick();
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals("3", details.getStringExtra("id"));
        // The details screen loads the slot by that id and shows the date in year-month-day form
        // and the time in 12-hour form.
        Available_Details shown = Robolectric.buildActivity(Available_Details.class, details).setup().get();
        assertEquals("Mentor session", ((TextView) shown.findViewById(R.id.txtname)).getText().toString());
        assertEquals("Lounge 1", ((TextView) shown.findViewById(R.id.txtlocation)).getText().toString());
        assertEquals("2015-11-21", ((TextView) shown.findViewById(R.id.txtdate)).getText().toString());
        assertEquals("11:00 AM", ((TextView) shown.findViewById(R.id.txtstarttime)).getText().toString());
    }
}
