package com.prilelor.Activity;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Holds the chat login and password of the signed-up user, read from the "session" preferences
 * that SignupActivity fills.
 */
public class ApplicationSingleton {
	public static String USER_LOGIN;
	public static String USER_PASSWORD;

	public static void initiate(Context context) {
		SharedPreferences spref = context.getSharedPreferences("session", Context.MODE_PRIVATE);
		USER_LOGIN = spref.getString("u_email", null);
		USER_PASSWORD = spref.getString("u_qbpassword", null);
	}
}
