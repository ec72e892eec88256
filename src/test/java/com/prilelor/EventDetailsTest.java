/*
 * Robolectric tests of the event details screen and the event map, checked against the event
 * record fetched directly after a verified user is signed up. They cover the first list row, the
 * share and add-to-calendar intents, the calendar request answered by the server, and going back
 * to the dashboard. They also cover the map's single marker and camera, and the no-network case
 * where neither screen loads data.
 */
package com.prilelor;

import static com.prilelor.AppTestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.CalendarContract;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.aws.asicon.R;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.prilelor.Activity.DashBoardActivity;
import com.prilelor.Activity.DetailsEventActivity;
import com.prilelor.map.MapActivity;
import com.prilelor.serviceHandler.ServiceHandler;

import eventserver.EventServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Event details, share, calendar request, add to calendar; the event map; offline. */
@RunWith(RobolectricTestRunner.class)
public class EventDetailsTest {

    /**
     * Signing up also starts the server; the event JSON is then read with a plain GET so the
     * expected values are not written into the tests.
     */
    private static JSONObject event() throws Exception {
        AppTestSupport.signUpVerifiedUser("Event Goer");
        return new JSONObject(new ServiceHandler().getJsonFromUrl(
                "http://events.example/Event1607/index.php/restapi/EventDetails", null)).getJSONObject("event");
    }

    @Test
    public void detailsShowTheEventShareItRequestTheCalendarAndAddIt() throws Exception {
        JSONObject event = event();
        DetailsEventActivity details = Robolectric.buildActivity(DetailsEventActivity.class).setup().get();
        ListView list = details.findViewById(R.id.listview);
        idleUntil(() -> list.getAdapter() != null);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals(event.getString("e_name"), ((TextView) row.findViewById(R.id.textEventName)).getText().toString());
        assertEquals(event.getString("e_phone"), ((TextView) row.findViewById(R.id.textPhone)).getText().toString());

        details.findViewById(R.id.imgshare).performClick();
        Intent share = shadowOf(details).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // Only the start of the shared text is compared: the labelled event name, a newline, then
        // the labelled address.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("Event Name:" + event.getString("e_name")
                + "\nAddress:" + event.getString("e_address")));

        row.findViewById(R.id.btnAddCalendar).performClick();
        Intent calendar = shadowOf(details).getNextStartedActivity();
        assertEquals(Intent.ACTION_INSERT, calendar.getAction());
        assertEquals(CalendarContract.Events.CONTENT_URI, calendar.getData());
        // Begin and end are the event's calendar fields parsed as longs; an absent extra would
        // read as the default 0 and fail.
        assertEquals(Long.parseLong(event.getString("e_startdate_calendar")), calendar.getLongExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, 0));
        assertEquals(Long.parseLong(event.getString("e_enddate_calendar")), calendar.getLongExtra(CalendarContract.EXTRA_EVENT_END_TIME, 0));
        assertEquals(event.getString("e_name"), calendar.getStringExtra("title"));

        // Counting toasts instead of reading the latest one lets each wait end only once a new
        // toast has appeared.
        int toasts = ShadowToast.shownToastCount();
        // With sendrequest marked down, the request fails and the screen must show the
        // already-submitted message.
        EventServer.down.add("sendrequest");
        details.findViewById(R.id.imgbanners).performClick();
        idleUntil(() -> ShadowToast.shownToastCount() > toasts);
        assertEquals("You have already submitted request.", ShadowToast.getTextOfLatestToast());
        EventServer.down.clear();
        // With the server back, the first request is thanked, and a repeat gets the
        // already-submitted message again.
        details.findViewById(R.id.imgbanners).performClick();
        idleUntil(() -> ShadowToast.shownToastCount() > toasts + 1);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Thanks for requesting"));
        details.findViewById(R.id.imgbanners).performClick();
        idleUntil(() -> ShadowToast.shownToastCount() > toasts + 2);
        assertEquals("You have already submitted request.", ShadowToast.getTextOfLatestToast());

        details.findViewById(R.id.imgback).performClick();
        assertEquals(DashBoardActivity.class.getName(), shadowOf(details).getNextStartedActivity().getComponent().getClassName());
        assertTrue(details.isFinishing());
    }

    @Test
    public void mapPlacesOneMarkerAtTheEventAndZooms() throws Exception {
        JSONObject event = event();
        MapActivity activity = Robolectric.buildActivity(MapActivity.class).setup().get();
        // The map is fetched once, and its marker list is polled until the load adds a marker.
        GoogleMap map = ((MapFragment) activity.getFragmentManager().findFragmentById(R.id.map)).getMap();
        idleUntil(() -> !map.getMarkers().isEmpty());
        assertEquals(1, map.getMarkers().size());
        LatLng at = map.getMarkers().get(0).getPosition();
        assertEquals(Double.parseDouble(event.getString("e_lat")), at.latitude, 0);
        assertEquals(Double.parseDouble(event.getString("e_long")), at.longitude, 0);
        assertEquals(at, map.getCameraPosition().target);
        assertEquals(10, map.getCameraPosition().zoom, 0);
        assertEquals(GoogleMap.MAP_TYPE_TERRAIN, map.getMapType());
    }

    @Test
    public void offlineDetailsAndMapShowTheToastAndLoadNothing() throws Exception {
        event();
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes Utils.isOnline return false for everything that follows.
        shadowOf(cm).setActiveNetworkInfo(null);

        DetailsEventActivity details = Robolectric.buildActivity(DetailsEventActivity.class).setup().get();
        details.findViewById(R.id.imgbanners).performClick();
        MapActivity activity = Robolectric.buildActivity(MapActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("No internet connection", ShadowToast.getTextOfLatestToast());
        // The count of four, together with the latest text, fixes how many offline notices the
        // details setup, banner click and map setup produce.
        assertEquals(4, ShadowToast.shownToastCount());
        // No adapter on the list and no markers on the map show that neither screen loaded data.
        assertNull(((ListView) details.findViewById(R.id.listview)).getAdapter());
        assertTrue(((MapFragment) activity.getFragmentManager().findFragmentById(R.id.map)).getMap().getMarkers().isEmpty());
    }
}
