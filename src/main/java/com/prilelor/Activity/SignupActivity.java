/*
 * Registers a new user. onClick checks the three fields in order and, when online, starts
 * getSignup, which sends name, email, phone and the stored device token to the signup endpoint on
 * a background thread. When the status is "1" and a data object is present, onPostExecute saves
 * the returned user fields into the "session" preferences, opens code verification and finishes
 * this screen. Any other outcome shows the server's message or a fallback text. The privacy link
 * opens the policy screen.
 */
package com.prilelor.Activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.aws.asicon.R;
import com.prilelor.model.Statusbar;
import com.prilelor.serviceHandler.ServiceHandler;
import com.prilelor.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class SignupActivity extends Activity implements View.OnClickListener {
	String status, message, strFullname, strEmail, strPhone, device_token;
	private ProgressDialog pDialog;
	private EditText edtFullname, edtEmail, edtPhone;
	private Button btnSignup;
	private TextView txtPrivacy;
	SharedPreferences spref;
	SharedPreferences.Editor edt;
	JSONObject data;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.signup_activity);
		Statusbar.StatusbarColor(this);
		spref = getSharedPreferences("session", MODE_PRIVATE);
		edt = spref.edit();
		// The token is read once, here. If "session" holds no "token_id" it is null and is still
		// passed as the device_token pair.
		device_token = spref.getString("token_id", null);
		edtFullname = (EditText) findViewById(R.id.editFullname);
		edtEmail = (EditText) findViewById(R.id.editEmail);
		edtPhone = (EditText) findViewById(R.id.editPhone);
		btnSignup = (Button) findViewById(R.id.btnSignup);
		txtPrivacy = (TextView) findViewById(R.id.txtPrivacy);
		btnSignup.setOnClickListener(this);
		txtPrivacy.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(SignupActivity.this, Privacy_PolicyActivity.class));
			}
		});
	}

	@Override
	public void onClick(View v) {
		strFullname = edtFullname.getText().toString().trim();
		strEmail = edtEmail.getText().toString().trim();
		strPhone = edtPhone.getText().toString().trim();
		// Input is trimmed first, so a field holding only spaces counts as empty. Only the first
		// empty field is flagged per tap; with both name and email blank, just the name field
		// shows an error.
		if (strFullname.length() == 0) {
			edtFullname.setError("Please enter full name");
		} else if (strEmail.length() == 0) {
			edtEmail.setError("Please enter email");
		} else if (strPhone.length() == 0) {
			edtPhone.setError("Please enter phone number");
		} else if (!Utils.isOnline(getApplicationContext())) {
			Utils.showNoInternetMessage(getApplicationContext());
		} else {
			// A new task is created on each tap because an AsyncTask instance can run only once.
			new getSignup().execute();
		}
	}

	private class getSignup extends AsyncTask<Void, Void, Void> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pDialog = ProgressDialog.show(SignupActivity.this, "Loading", "Please wait");
			pDialog.setCanceledOnTouchOutside(true);
		}

		@Override
		protected Void doInBackground(Void... params) {
			String signup = "http://api.eventapp.example/Event1607/index.php/restapi/signup?";
			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
			nameValuePairs.add(new BasicNameValuePair("u_fullname", strFullname));
			nameValuePairs.add(new BasicNameValuePair("u_email", strEmail));
			nameValuePairs.add(new BasicNameValuePair("u_phone", strPhone));
			nameValuePairs.add(new BasicNameValuePair("device_token", device_token));
			String Result = new ServiceHandler().getJsonFromUrl(signup, nameValuePairs);
			if (Result != null) {
				try {
					JSONObject jsonResponse = new JSONObject(Result);
					status = jsonResponse.getString("status");
					message = jsonResponse.getString("message");
					// optJSONObject returns null instead of throwing when "data" is missing, so a
					// failure reply that has only status and message still sets both.
					data = jsonResponse.optJSONObject("data");
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				Log.e("ServiceHandler", "couldn't get any data from url");
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			pDialog.dismiss();
			// "1".equals(status) is false for a null status, so a request that returned nothing
			// falls through to the toast. The data check keeps the preference writes from running
			// without a user object.
			if ("1".equals(status) && data != null) {
				edt.putString("u_id", data.optString("u_id"));
				edt.putString("u_username", data.optString("u_username"));
				edt.putString("u_email", data.optString("u_email"));
				edt.putString("u_qbchatid", data.optString("u_qbchatid"));
				edt.putString("u_qbpassword", data.optString("u_qbpassword"));
				// commit writes synchronously, so the user fields are stored before the
				// verification screen opens.
				edt.commit();
				startActivity(new Intent(SignupActivity.this, VerificationCodeActivity.class));
				finish();
			} else {
				// message is still null when the request or the JSON parse failed before it was
				// read, so the fallback text is shown instead.
				Toast.makeText(getApplicationContext(), message != null ? message : "Sign up failed", Toast.LENGTH_LONG).show();
			}
		}
	}
}
