package com.prilelor.Activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

/**
 * Launcher. A user who has verified the OTP code ("isOtp" in "session") goes to the dashboard,
 * anyone else to sign up.
 */
public class SplashActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		SharedPreferences spref = getSharedPreferences("session", MODE_PRIVATE);
		if ("true".equals(spref.getString("isOtp", null))) {
			startActivity(new Intent(SplashActivity.this, DashBoardActivity.class));
		} else {
			startActivity(new Intent(SplashActivity.this, SignupActivity.class));
		}
		finish();
	}
}
