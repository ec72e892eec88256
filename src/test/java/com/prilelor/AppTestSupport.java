package com.prilelor;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.prilelor.serviceHandler.ServiceHandler;

import eventserver.EventServer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

/** Starts the event backend stand-in and gives the tests a verified user and a way to wait for answers. */
public final class AppTestSupport {
    private static int users;
    private static final Map<String, JSONObject> signedUp = new HashMap<String, JSONObject>();

    public static void startServer() {
        EventServer.start();
        EventServer.down.clear();
    }

    /** Idles the main looper until the condition holds: AsyncTask and Volley answers arrive only then. */
    public static void idleUntil(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 20000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out waiting");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Signs a new user up on the server and stores the session a verified user has; returns its u_id. */
    public static String signUpVerifiedUser(String fullName) throws Exception {
        startServer();
        String email = fullName.toLowerCase().replace(' ', '.') + "." + System.nanoTime() + (++users) + "@mail.example";
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("u_fullname", fullName));
        params.add(new BasicNameValuePair("u_email", email));
        params.add(new BasicNameValuePair("u_phone", "5550100"));
        params.add(new BasicNameValuePair("device_token", ""));
        JSONObject data = new JSONObject(new ServiceHandler().getJsonFromUrl(
                "http://api.eventapp.example/Event1607/index.php/restapi/signup?", params)).getJSONObject("data");
        signedUp.put(data.getString("u_id"), data);
        signIn(data.getString("u_id"));
        return data.getString("u_id");
    }

    /** Stores the verified session of a user signed up before, as the app's sign-up does. */
    public static void signIn(String uId) throws Exception {
        JSONObject data = signedUp.get(uId);
        Context context = RuntimeEnvironment.getApplication();
        context.getSharedPreferences("session", Context.MODE_PRIVATE).edit()
                .putString("u_id", data.getString("u_id"))
                .putString("u_username", data.getString("u_username"))
                .putString("u_email", data.getString("u_email"))
                .putString("u_qbchatid", data.getString("u_qbchatid"))
                .putString("u_qbpassword", data.getString("u_qbpassword"))
                .putString("isOtp", "true")
                .commit();
    }
}
