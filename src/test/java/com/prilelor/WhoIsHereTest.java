/*
 * Checks the two tabs of the who-is-here screen. The attendee tab has a local filter, a server
 * search and a paged Load More footer; the speaker tab has a filter and a banner link. page()
 * finds a tab's fragment by class once its view exists. loaded() waits for an adapter and for the
 * latest dialog to close, then unwraps the footer so counts and items cover attendees alone.
 * Typing filters the current items of the same adapter object, so counts change without a new
 * load, and clearing the text restores them.
 */
package com.prilelor;

import static com.prilelor.AppTestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.aws.asicon.R;
import com.prilelor.Activity.WhoishereActivity;
import com.prilelor.fragment.AttendeesFragment;
import com.prilelor.fragment.SpeakersFragment;
import com.prilelor.model.AttendeesModel;
import com.prilelor.model.SpeakerModel;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Who is here, attendees (list, search, filter, load more) and speakers. */
@RunWith(RobolectricTestRunner.class)
public class WhoIsHereTest {

    /**
     * Each test signs up under its own name before building the screen. The search test relies on
     * that name to appear in the server's results.
     */
    private WhoishereActivity open(String user) throws Exception {
        AppTestSupport.signUpVerifiedUser(user);
        return Robolectric.buildActivity(WhoishereActivity.class).setup().get();
    }

    private static View page(WhoishereActivity activity, Class<? extends Fragment> type) {
        // The wait matches by fragment class and also needs the view, because a fragment can be
        // listed before its view is created.
        idleUntil(() -> activity.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> type.isInstance(f) && f.getView() != null));
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return f.getView();
        }
        // Reached only if no fragment of that class remains after the wait.
        throw new AssertionError();
    }

    /** The list's own adapter (without the Load More footer), once a load has set one. */
    private static ListAdapter loaded(ListView list) {
        // getLatestDialog() is called without a null check, so a dialog must already have been
        // shown. The attendee load shows its progress dialog, and the wait ends when that dialog
        // closes.
        idleUntil(() -> list.getAdapter() != null && !ShadowDialog.getLatestDialog().isShowing());
        ListAdapter a = list.getAdapter();
        // ListView wraps its adapter in a HeaderViewListAdapter once a footer is added, and
        // unwrapping leaves out the Load More row.
        return a instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) a).getWrappedAdapter() : a;
    }

    private static void assertAllNamesContain(ListAdapter adapter, String text) {
        for (int i = 0; i < adapter.getCount(); i++) {
            Object item = adapter.getItem(i);
            // Items must be attendees or speakers; any other type fails the cast. The match
            // lowercases both sides, so an upper-cased query still passes.
            String name = item instanceof AttendeesModel ? ((AttendeesModel) item).getUFULLNAME()
                    : ((SpeakerModel) item).getESFULLNAME();
            assertTrue(name, name.toLowerCase().contains(text.toLowerCase()));
        }
    }

    @Test
    public void showsBothTabsAndTypingFiltersTheFirstAttendeesPageUntilCleared() throws Exception {
        WhoishereActivity activity = open("Tab Viewer");
        TabLayout tabs = activity.findViewById(R.id.tabs);
        assertEquals(2, tabs.getTabCount());
        assertEquals("Attendees", tabs.getTabAt(0).getText().toString());
        assertEquals("Speakers", tabs.getTabAt(1).getText().toString());

        View attendees = page(activity, AttendeesFragment.class);
        ListView list = attendees.findViewById(R.id.listview);
        ListAdapter adapter = loaded(list);
        // The first attendee page holds ten entries.
        assertEquals(10, adapter.getCount());

        String name = ((AttendeesModel) adapter.getItem(3)).getUFULLNAME();
        EditText search = attendees.findViewById(R.id.txtsearch);
        // Upper-casing the fourth name shows the filter ignores case. It must keep at least that
        // row and fewer than all ten.
        search.setText(name.toUpperCase());
        assertTrue(adapter.getCount() >= 1 && adapter.getCount() < 10);
        assertAllNamesContain(adapter, name);
        search.setText("");
        // Clearing the text brings the same adapter back to all ten.
        assertEquals(10, adapter.getCount());
    }

    @Test
    public void loadMoreAppendsEachNextPageAndHidesOnTheLastOne() throws Exception {
        ListView list = page(open("Page Turner"), AttendeesFragment.class).findViewById(R.id.listview);
        loaded(list);
        // The outer adapter's last position is the footer row, so its view is the Load More text.
        View loadMore = list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
        assertEquals("Load More", ((TextView) loadMore).getText().toString());
        assertEquals(View.VISIBLE, loadMore.getVisibility());

        // Each click must grow the unwrapped count. The loop stops when the footer turns GONE and
        // is capped at ten clicks, so a footer that never hides fails the assertion after the
        // loop.
        for (int clicks = 0; loadMore.getVisibility() == View.VISIBLE && clicks < 10; clicks++) {
            int before = loaded(list).getCount();
            loadMore.performClick();
            assertTrue(loaded(list).getCount() > before);
        }
        assertEquals(View.GONE, loadMore.getVisibility());
        ListAdapter all = loaded(list);
        assertTrue(all.getCount() > 10);
        // Emails act as identity: Set.add returns false on a repeat, so a page appended twice
        // fails here.
        Set<String> emails = new HashSet<String>();
        for (int i = 0; i < all.getCount(); i++) {
            assertTrue("listed twice", emails.add(((AttendeesModel) all.getItem(i)).getUEMAIL()));
        }
    }

    @Test
    public void searchAsksTheServerAndShortTextSetsTheError() throws Exception {
        // The signed-up user is named to match the search below, so the server's results include
        // that new user.
        View attendees = page(open("Jonas Qorvath"), AttendeesFragment.class);
        ListView list = attendees.findViewById(R.id.listview);
        loaded(list);
        EditText search = attendees.findViewById(R.id.txtsearch);
        // The dialog is kept so the test can tell later whether a new progress dialog appeared.
        Object progress = ShadowDialog.getLatestDialog();

        // A single letter is too short. The search icon sets an error on the field and opens no
        // dialog, so the latest dialog is still the same object.
        search.setText("j");
        attendees.findViewById(R.id.imgserach).performClick();
        assertNotNull(search.getError());
        assertSame("no search started", progress, ShadowDialog.getLatestDialog());

        // Typing filters the first page down to Jonas Prell; the search then lists the server's matches once each.
        search.setText("jonas");
        // Typing first filters the page locally; the click then replaces the list with the
        // server's matches. There are two matches, and the signed-up user is second.
        attendees.findViewById(R.id.imgserach).performClick();
        ListAdapter found = loaded(list);
        assertAllNamesContain(found, "jonas");
        assertEquals(2, found.getCount());
        assertEquals("Jonas Qorvath", ((AttendeesModel) found.getItem(1)).getUFULLNAME());
    }

    @Test
    public void speakersAreListedFilteredUntilClearedAndTheBannerOpensTheContactPage() throws Exception {
        WhoishereActivity activity = open("Speaker Fan");
        View speakers = page(activity, SpeakersFragment.class);
        ListView list = speakers.findViewById(R.id.listview);
        // The adapter is read without unwrapping, and its items are cast straight to SpeakerModel.
        idleUntil(() -> list.getAdapter() != null);
        ListAdapter adapter = list.getAdapter();
        assertTrue(adapter.getCount() > 1);

        SpeakerModel first = (SpeakerModel) adapter.getItem(0);
        // The row's name, email and phone texts must match the model. The email must contain @ and
        // the phone must be non-empty, so the comparison is not between blanks.
        View row = adapter.getView(0, null, list);
        assertEquals(first.getESFULLNAME(), ((TextView) row.findViewById(R.id.sfa_text_es_fullname)).getText().toString());
        assertEquals(first.getESEMAIL(), ((TextView) row.findViewById(R.id.sfa_text_es_email)).getText().toString());
        assertEquals(first.getESPHONE(), ((TextView) row.findViewById(R.id.sfa_text_es_phone)).getText().toString());
        assertTrue(first.getESEMAIL().contains("@") && first.getESPHONE().length() > 0);

        int all = adapter.getCount();
        EditText search = speakers.findViewById(R.id.txtsearch);
        // Filtering by the first speaker's full name keeps that speaker and drops at least one
        // other.
        search.setText(first.getESFULLNAME());
        assertTrue(adapter.getCount() >= 1 && adapter.getCount() < all);
        assertAllNamesContain(adapter, first.getESFULLNAME());
        search.setText("");
        assertEquals(all, adapter.getCount());

        // The banner starts a VIEW intent on the contact page address.
        speakers.findViewById(R.id.imgbanner).performClick();
        Intent contact = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, contact.getAction());
        assertEquals("http://www.conference.example/contactus.asp", contact.getDataString());
    }
}
