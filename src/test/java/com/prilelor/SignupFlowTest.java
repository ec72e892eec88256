/*
 * Walks the entry flow. The splash screen sends a user with no session to sign up and a verified
 * user to the dashboard; sign up stores the session and gets a code, and verification checks that
 * code. Tests read the "session" shared preferences through session(). follow() asserts which
 * screen an activity started and builds that screen from the intent. A server is started before
 * each test, and the sign-up test captures standard output to pick up the OTP sentence the server
 * prints, then hands it to the verification screen as the received message.
 */
package com.prilelor;

import static com.prilelor.AppTestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.EditText;
import android.widget.TextView;

import com.aws.asicon.R;
import com.prilelor.Activity.DashBoardActivity;
import com.prilelor.Activity.Privacy_PolicyActivity;
import com.prilelor.Activity.SignupActivity;
import com.prilelor.Activity.SplashActivity;
import com.prilelor.Activity.VerificationCodeActivity;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The launcher routes by session, sign up, privacy policy, OTP verification. */
@RunWith(RobolectricTestRunner.class)
public class SignupFlowTest {

    @Before
    public void server() {
        // Runs before every test, so each test that talks to the server has it running.
        AppTestSupport.startServer();
    }

    private static SharedPreferences session() {
        // This is the preference file and mode under which the app's u_id, u_qbpassword and isOtp
        // keys are read back below.
        return RuntimeEnvironment.getApplication().getSharedPreferences("session", Context.MODE_PRIVATE);
    }

    private static <T extends Activity> T follow(Activity from, Class<T> expected) {
        // getNextStartedActivity consumes the intent, so a second call returns the one started
        // after it, or null.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen opened from " + from.getClass().getSimpleName(), next);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        // setup() takes the new activity through create, start and resume, so its views are ready
        // when it returns.
        return Robolectric.buildActivity(expected, next).setup().get();
    }

    private static Activity launch() {
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    @Test
    public void launcherRoutesBySession() throws Exception {
        // Each launch builds a fresh splash. With no stored session it routes to sign up, and
        // after a verified sign-up it routes to the dashboard.
        assertEquals(SignupActivity.class.getName(),
                shadowOf(launch()).getNextStartedActivity().getComponent().getClassName());
        AppTestSupport.signUpVerifiedUser("Route Tester");
        assertEquals(DashBoardActivity.class.getName(),
                shadowOf(launch()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void newUserSignsUpAndVerifiesWithTheCodeTheServerPrinted() {
        // follow() also checks that the splash opens sign up. The email gets a nanoTime suffix, so
        // each run signs up an address not used before.
        SignupActivity signup = follow(launch(), SignupActivity.class);
        ((EditText) signup.findViewById(R.id.editFullname)).setText("Nadia Verbeek");
        ((EditText) signup.findViewById(R.id.editEmail)).setText("nadia." + System.nanoTime() + "@mail.example");
        ((EditText) signup.findViewById(R.id.editPhone)).setText("5550123");

        // Standard output is swapped for an auto-flushing buffer during the click and restored in
        // finally, even if the wait fails, so later output prints normally.
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            signup.findViewById(R.id.btnSignup).performClick();
            // Sign up finishes its activity once the server has answered and the session keys are
            // stored.
            idleUntil(() -> signup.isFinishing());
        } finally {
            System.setOut(out);
        }
        assertNotNull(session().getString("u_id", null));
        assertNotNull(session().getString("u_qbpassword", null));
        // Only a four-digit code inside that exact phrase matches. sms.group() is the whole
        // phrase, and that whole phrase is what is passed on.
        Matcher sms = Pattern.compile("Your OTP code is: \\d{4}").matcher(printed.toString());
        assertTrue("the server printed no code", sms.find());

        VerificationCodeActivity verify = follow(signup, VerificationCodeActivity.class);
        // recivedSms gets the full printed sentence, so the screen itself must pull the code out
        // of it before authenticating.
        verify.recivedSms(sms.group());
        verify.findViewById(R.id.btnAuthenticate).performClick();
        idleUntil(() -> verify.isFinishing());
        // isOtp is stored as the string "true" only after the code has been accepted.
        assertEquals("true", session().getString("isOtp", null));
        assertEquals(DashBoardActivity.class.getName(),
                shadowOf(verify).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void wrongCodeStaysOnTheVerificationScreen() throws Exception {
        AppTestSupport.signUpVerifiedUser("Wrong Code");
        // Removing isOtp turns the verified user back into one still waiting for a code.
        session().edit().remove("isOtp").commit();
        VerificationCodeActivity verify = Robolectric.buildActivity(VerificationCodeActivity.class).setup().get();
        ((EditText) verify.findViewById(R.id.editOTPCode)).setText("00000");
        // The wait ends once a dialog has been shown and closed again, which is when the server
        // has answered the wrong code.
        verify.findViewById(R.id.btnAuthenticate).performClick();
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && !ShadowDialog.getLatestDialog().isShowing());
        // A wrong code keeps the screen open, starts nothing, leaves isOtp unset and shows the
        // mismatch toast.
        assertTrue(!verify.isFinishing());
        assertNull(shadowOf(verify).getNextStartedActivity());
        assertNull(session().getString("isOtp", null));
        assertEquals("OTP code not match", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void emptyFieldIsRefusedOnScreen() {
        SignupActivity signup = Robolectric.buildActivity(SignupActivity.class).setup().get();
        ((EditText) signup.findViewById(R.id.editFullname)).setText("Only A Name");
        // With only the name filled in, the email field gets an error and no progress dialog
        // appears, so no request is sent.
        signup.findViewById(R.id.btnSignup).performClick();
        assertNotNull(((EditText) signup.findViewById(R.id.editEmail)).getError());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void privacyPolicyLinkShowsTheTerms() {
        SignupActivity signup = Robolectric.buildActivity(SignupActivity.class).setup().get();
        // The policy text arrives after the screen is built. Requiring more than ten characters
        // after trimming rules out a blank or whitespace-only text.
        signup.findViewById(R.id.txtPrivacy).performClick();
        Privacy_PolicyActivity policy = follow(signup, Privacy_PolicyActivity.class);
        TextView detail = policy.findViewById(R.id.detail);
        idleUntil(() -> detail.getText().length() > 0);
        assertTrue(detail.getText().toString().trim().length() > 10);
    }
}
