/*
 * Robolectric tests of DashBoardActivity, reached the way the launcher reaches it. A verified user
 * is signed up, SplashActivity is started, and the intent it fires is used to build the dashboard.
 * The tests click every view of every tile, log out through the confirmation dialog and press back
 * twice within a time window. They also check the analytics hits and that the push subscription
 * depends on the phone-state permission answer.
 */
package com.prilelor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;

import com.aws.asicon.R;
import com.google.analytics.tracking.android.EasyTracker;
import com.prilelor.Activity.*;
import com.quickblox.messages.QBMessages;
import com.quickblox.messages.model.QBSubscription;

import java.time.Duration;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Dashboard tiles, log out, double back; analytics and push subscription at start. */
@RunWith(RobolectricTestRunner.class)
public class DashboardTest {

    /** The dashboard as the launcher opens it for a verified user. */
    private static DashBoardActivity dashboard() throws Exception {
        AppTestSupport.signUpVerifiedUser("Dash Board");
        // Splash is built only to capture the intent it starts, so the dashboard gets the same
        // extras the launcher path would give it.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        return Robolectric.buildActivity(DashBoardActivity.class, next).setup().get();
    }

    @Test
    public void everyTargetOfEveryTileOpensItsScreen() throws Exception {
        DashBoardActivity dash = dashboard();
        // Each row is the screen a tile opens, followed by three view ids that must each open that
        // screen.
        Object[][] tiles = {
                {DetailsEventActivity.class, R.id.rlayout_flag, R.id.textflag, R.id.btnflag},
                {MeetingToolActivity.class, R.id.rlayout_cofee, R.id.textcoffe, R.id.btncoffe},
                {EventAgendaActivity.class, R.id.rlayout_EventAgenda, R.id.texteventagenda, R.id.btneventagenda},
                {WhoishereActivity.class, R.id.rlayout_whohere, R.id.textwhoishere, R.id.btnwhoishere},
                {MyAgendaActivity.class, R.id.rlayout_myagenda, R.id.textmyagenda, R.id.btnmyagenda},
                {MediaGalleryActivity.class, R.id.rlayout_mediagallery, R.id.textmediagallery, R.id.btnmediagallery},
                {PollAndEventActivity.class, R.id.rlayout_pollevent, R.id.textpollsandevent, R.id.btnpollsandevent},
                {MyProfileNewActivity.class, R.id.rlayout_myprofile, R.id.textmyprofile, R.id.btnmyprofile},
                {SponserActivity.class, R.id.rlayout_sponsers, R.id.textsponsers, R.id.btnsponsers},
                {OrganizationTeam_Activity.class, R.id.rlayout_organize, R.id.textOrganize, R.id.btnOrganize},
                {Document_Sharing_Activity.class, R.id.rlayout_Document_Sharing, R.id.textDocument_Sharing, R.id.btnDocument_Sharing},
                {Places_of_Interest_Activity.class, R.id.rlayout_Places_of_Intereste, R.id.textPlaces_of_Intereste, R.id.btnPlaces_of_Intereste}};
        for (Object[] tile : tiles) {
            for (int i = 1; i < 4; i++) {
                // performClick returns true only when a click listener ran, so a view without one
                // fails here rather than at the intent check.
                assertTrue(dash.findViewById((Integer) tile[i]).performClick());
                Intent opened = shadowOf(dash).getNextStartedActivity();
                assertEquals(((Class<?>) tile[0]).getName(), opened.getComponent().getClassName());
                // Only the who-is-here screen must also carry a u_id extra, equal to the one
                // stored in the session preferences.
                if (tile[0] == WhoishereActivity.class) {
                    assertEquals(dash.getSharedPreferences("session", 0).getString("u_id", null), opened.getStringExtra("u_id"));
                }
            }
        }
    }

    @Test
    public void logOutClearsTheSessionAndBackAsksBeforeClosing() throws Exception {
        DashBoardActivity dash = dashboard();
        dash.findViewById(R.id.btnpoweroff).performClick();
        // Confirming in the latest dialog must empty the session preferences completely, start the
        // splash screen and finish the dashboard.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnYes).performClick();
        assertTrue(dash.getSharedPreferences("session", 0).getAll().isEmpty());
        assertEquals(SplashActivity.class.getName(), shadowOf(dash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(dash.isFinishing());

        DashBoardActivity again = dashboard();
        // Robolectric's clock starts near 0; a phone has been up longer than the 4 s window.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        // The first back press only shows the toast and leaves the activity running.
        again.onBackPressed();
        assertEquals("Press back again to close this app", ShadowToast.getTextOfLatestToast());
        assertFalse(again.isFinishing());
        // Three seconds later is still inside the window, so the second press finishes the
        // activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        again.onBackPressed();
        assertTrue(again.isFinishing());
    }

    @Test
    public void startSendsAnalyticsAndSubscribesPushOnlyWhenPhoneStateIsGranted() throws Exception {
        String deviceId = "device-" + System.nanoTime();
        // A unique ANDROID_ID per run lets subscribed find this run's subscription among any added
        // earlier to the same shared list.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, deviceId);

        DashBoardActivity refused = dashboard();
        boolean event = false, exception = false;
        // Scans every recorded hit for an event hit with the expected category and for a non-fatal
        // exception hit (&exf 0) whose description starts with ArrayIndexOutOfBoundsException.
        // Both must already be recorded once the dashboard is set up.
        for (Map<String, String> hit : EasyTracker.getInstance(refused).getHits()) {
            event |= "event".equals(hit.get("&t")) && "your_action".equals(hit.get("&ec"));
            exception |= "exception".equals(hit.get("&t")) && "0".equals(hit.get("&exf"))
                    && hit.get("&exd").startsWith("ArrayIndexOutOfBoundsException");
        }
        assertTrue(event && exception);
        // Denying phone state must leave no subscription for this device id.
        answerPhoneState(refused, PackageManager.PERMISSION_DENIED);
        assertFalse(subscribed(deviceId));

        DashBoardActivity granted = dashboard();
        // The permission is granted on the shadow application before the answer is delivered, so a
        // later self-check by the app agrees with the result it receives.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        answerPhoneState(granted, PackageManager.PERMISSION_GRANTED);
        assertTrue(subscribed(deviceId));
    }

    /** Waits for the chat session, then for the phone-state request, and answers it. */
    private static void answerPhoneState(DashBoardActivity dash, int answer) {
        AppTestSupport.idleUntil(() -> shadowOf(dash).getLastRequestedPermission() != null);
        // Checks that the last request asks for phone state first, then feeds the given answer
        // back through the activity's own callback under the original request code.
        PermissionsRequest request = shadowOf(dash).getLastRequestedPermission();
        assertEquals(Manifest.permission.READ_PHONE_STATE, request.requestedPermissions[0]);
        dash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{answer});
        // Idles once more so work posted by the callback runs before the subscription list is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean subscribed(String deviceId) {
        // Holds the list's own monitor while iterating it.
        synchronized (QBMessages.SUBSCRIPTIONS) {
            for (QBSubscription subscription : QBMessages.SUBSCRIPTIONS) {
                if (deviceId.equals(subscription.getDeviceUdid())) {
                    return true;
                }
            }
        }
        return false;
    }
}
