/*
 * Robolectric tests of the agenda screens, run against the event server. Each test signs up a
 * fresh verified user, opens EventAgendaActivity, waits for its three date tabs and each page's
 * expandable list, then reads group and child views straight from the adapters. They cover tabs
 * and pager staying in sync, sessions grouped under start times, requesting a session by its
 * checkbox, the details screen, MyAgendaActivity's list or empty view, and time labels under
 * another default locale.
 */
package com.prilelor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.aws.asicon.R;
import com.prilelor.Activity.EventAgendaActivity;
import com.prilelor.Activity.MyAgendaActivity;
import com.prilelor.Activity.WedSessionDetailsActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Agenda by date, session request and details; my agenda. */
@RunWith(RobolectricTestRunner.class)
public class AgendaTest {

    /**
     * Idles the main looper until exactly three tabs are present before handing the activity back.
     */
    private static EventAgendaActivity agenda() {
        EventAgendaActivity activity = Robolectric.buildActivity(EventAgendaActivity.class).setup().get();
        TabLayout tabs = activity.findViewById(R.id.tabs);
        AppTestSupport.idleUntil(() -> tabs.getTabCount() == 3);
        return activity;
    }

    /** The session list of a page once its sessions have arrived. */
    private static ExpandableListView page(EventAgendaActivity activity, int position) {
        // FragmentPagerAdapter tags each page fragment as android:switcher:<pager id>:<position>,
        // so a page's fragment can be found by position without going through the adapter.
        String tag = "android:switcher:" + R.id.container + ":" + position;
        // A page is ready only when its fragment exists, has a view and its list has an adapter;
        // any of the three may still be missing right after setup.
        AppTestSupport.idleUntil(() -> {
            Fragment f = activity.getSupportFragmentManager().findFragmentByTag(tag);
            return f != null && f.getView() != null
                    && ((ExpandableListView) f.getView().findViewById(R.id.session_elv)).getExpandableListAdapter() != null;
        });
        return activity.getSupportFragmentManager().findFragmentByTag(tag).getView().findViewById(R.id.session_elv);
    }

    private static View child(ExpandableListView list, int group, int child) {
        // Passes null as convertView, so the adapter binds a fresh row rather than handing back
        // one already on screen.
        return list.getExpandableListAdapter().getChildView(group, child, false, null, list);
    }

    /** Group titles, each followed by its sessions' names. */
    private static List<String> shown(ExpandableListView list) {
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        List<String> texts = new ArrayList<String>();
        // Walks groups in order and, inside each, its children in order, so groups A(a1) and B(b1,
        // b2) yield A, a1, B, b1, b2.
        for (int g = 0; g < adapter.getGroupCount(); g++) {
            texts.add(((TextView) adapter.getGroupView(g, true, null, list).findViewById(R.id.title_tv)).getText().toString());
            for (int c = 0; c < adapter.getChildrenCount(g); c++) {
                texts.add(((TextView) child(list, g, c).findViewById(R.id.event_name_tv)).getText().toString());
            }
        }
        return texts;
    }

    @Test
    public void eachDateTabShowsItsOwnSessionsGroupedByStartTime() throws Exception {
        AppTestSupport.signUpVerifiedUser("Agenda Reader");
        EventAgendaActivity activity = agenda();
        TabLayout tabs = activity.findViewById(R.id.tabs);
        ViewPager pager = activity.findViewById(R.id.container);
        assertEquals("2015-11-20", tabs.getTabAt(0).getText());
        assertEquals("2015-11-22", tabs.getTabAt(2).getText());

        // Selecting a tab must move the pager, and moving the pager must select the tab, so the
        // link holds both ways.
        tabs.getTabAt(2).select();
        assertEquals(2, pager.getCurrentItem());
        pager.setCurrentItem(1);
        assertEquals(1, tabs.getSelectedTabPosition());

        // Each page lists start-time headers in time order with that slot's sessions beneath; on
        // the first page, two sessions share the 11:30 AM slot.
        assertEquals(Arrays.asList("09:00 AM", "Opening keynote", "11:30 AM", "Craft meets code", "Design panel",
                "02:00 PM", "Market trends"), shown(page(activity, 0)));
        assertEquals(Arrays.asList("10:00 AM", "Natural dyes workshop", "01:30 PM", "Photographing products",
                "04:00 PM", "Selling online"), shown(page(activity, 1)));
        assertEquals(Arrays.asList("09:30 AM", "Makers' showcase", "12:00 PM", "Funding small studios",
                "05:00 PM", "Closing remarks"), shown(page(activity, 2)));
    }

    @Test
    public void tickedSessionIsRequestedShownCheckedAndInMyAgenda() throws Exception {
        AppTestSupport.signUpVerifiedUser("Agenda Booker");
        EventAgendaActivity activity = agenda();
        CheckBox box = child(page(activity, 0), 1, 1).findViewById(R.id.checkrequest);
        assertEquals(false, box.isChecked());
        box.performClick();
        // The confirmation toast shows the request was answered before the agenda is rebuilt.
        AppTestSupport.idleUntil(() -> "Request sent successfully".equals(ShadowToast.getTextOfLatestToast()));

        // A newly built agenda must show the box already checked, so the ticked state does not
        // come from the first activity's views.
        View row = child(page(agenda(), 0), 1, 1);
        assertTrue(((CheckBox) row.findViewById(R.id.checkrequest)).isChecked());
        row.findViewById(R.id.child_main_layout).performClick();
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(WedSessionDetailsActivity.class.getName(), details.getComponent().getClassName());
        WedSessionDetailsActivity shown = Robolectric.buildActivity(WedSessionDetailsActivity.class, details).setup().get();
        assertEquals("Design panel", ((TextView) shown.findViewById(R.id.txtname)).getText().toString());
        assertEquals("Room B", ((TextView) shown.findViewById(R.id.txtlocation)).getText().toString());
        assertEquals("11:30 AM", ((TextView) shown.findViewById(R.id.txtstarttime)).getText().toString());

        // A fresh MyAgendaActivity must list exactly the one requested session, labelled with its
        // day.
        MyAgendaActivity mine = Robolectric.buildActivity(MyAgendaActivity.class).setup().get();
        ListView list = mine.findViewById(R.id.listview);
        AppTestSupport.idleUntil(() -> list.getAdapter() != null);
        assertEquals(1, list.getAdapter().getCount());
        View agendaRow = list.getAdapter().getView(0, null, list);
        assertEquals("Design panel", ((TextView) agendaRow.findViewById(R.id.txtsessionname)).getText().toString());
        assertEquals("2015-11-20", ((TextView) agendaRow.findViewById(R.id.textDate)).getText().toString());
    }

    @Test
    public void timesAreReadTheSameOnAPhoneInAnotherLanguage() throws Exception {
        Locale phone = Locale.getDefault();
        // Switches the default locale to Japanese and restores it in finally, so later tests in
        // the same JVM are unaffected; the labels must still read as AM/PM times.
        Locale.setDefault(Locale.JAPAN);
        try {
            AppTestSupport.signUpVerifiedUser("Agenda Abroad");
            assertEquals(Arrays.asList("10:00 AM", "Natural dyes workshop", "01:30 PM", "Photographing products",
                    "04:00 PM", "Selling online"), shown(page(agenda(), 1)));
        } finally {
            Locale.setDefault(phone);
        }
    }

    @Test
    public void myAgendaWithoutRequestsShowsTheEmptyView() throws Exception {
        AppTestSupport.signUpVerifiedUser("Agenda Idle");
        MyAgendaActivity mine = Robolectric.buildActivity(MyAgendaActivity.class).setup().get();
        ListView list = mine.findViewById(R.id.listview);
        // The empty view being set marks that loading ended with no rows; the list then has no
        // adapter at all rather than an empty one.
        AppTestSupport.idleUntil(() -> list.getEmptyView() != null);
        assertEquals(View.VISIBLE, mine.findViewById(R.id.txtnodata).getVisibility());
        assertEquals(null, list.getAdapter());
    }
}
