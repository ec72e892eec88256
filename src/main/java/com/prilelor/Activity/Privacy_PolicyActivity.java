/*
 * Fetches the terms text from the getterms endpoint and shows it as HTML in a TextView. onCreate
 * starts get_Privacy only when online; its doInBackground stores status and data in the activity's
 * fields, and onPostExecute reads them on the UI thread. A status of "1" renders data, any other
 * status only closes the dialog, and a missing status shows a "Data not found" toast. The back
 * image opens SignupActivity.
 */
package com.prilelor.Activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.aws.asicon.R;
import com.prilelor.model.Statusbar;
import com.prilelor.serviceHandler.ServiceHandler;
import com.prilelor.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONObject;

public class Privacy_PolicyActivity extends Activity {
	String status,data;
	ImageView imgback;
	TextView detail;
	private ProgressDialog pDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.privacy_policy);
		Statusbar.StatusbarColor(Privacy_PolicyActivity.this);
		detail = (TextView) findViewById(R.id.detail);
		imgback = (ImageView) findViewById(R.id.imgback);

		// When offline no request starts, so the detail view stays as the layout defined it.
		if (!Utils.isOnline(getApplicationContext())) {

			Utils.showNoInternetMessage(getApplicationContext());
		} else {

			new get_Privacy().execute();
		}

		// Starts a new SignupActivity without finishing this screen.
		imgback.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent next = new Intent(Privacy_PolicyActivity.this,
						SignupActivity.class);
				startActivity(next);
			}
		});

	}

	public class get_Privacy extends AsyncTask<Void, Void, Void> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pDialog = ProgressDialog.show(Privacy_PolicyActivity.this,
					"Loading", "Please wait");
			pDialog.setCanceledOnTouchOutside(true);
		}

		@Override
		protected Void doInBackground(Void... params) {
			String privacy_Url = "http://eventapi.example/Event1607/index.php/restapi/getterms";
			// An empty parameter list is passed, so the request carries no extra values.
			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		
			ServiceHandler sh = new ServiceHandler();
			String jsonstr = sh.getJsonFromUrl(privacy_Url, nameValuePairs);

			Log.d("privacy_Url Response: ", "> " + jsonstr);
			if (jsonstr != null) {

				try {
					JSONObject jsonObj = new JSONObject(jsonstr);
					status = jsonObj.getString("status");
					System.out.println("status>>>>" + status);
					data = jsonObj.getString("data");
					System.out.println("data>>>>" + data);
					// status and data are assigned before this lookup, so if it throws, both keep
					// their values for onPostExecute.
					jsonObj.getJSONObject("data");
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				Log.e("ServiceHandler", "Couldn't get any data from the url");
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			if (status != null) {
				// Each branch dismisses the dialog itself, so it closes on every path.
				if (status.equals("1")) {
					pDialog.dismiss();					
					// Html.fromHtml turns the markup into styled text, so tags in the response are
					// rendered rather than shown as raw text.
					detail.setText(Html.fromHtml(data));
				
				} else {
					pDialog.dismiss();
				}
			} else {
				// Reached when the response was null or "status" could not be read, because both
				// leave status null.
				Toast.makeText(Privacy_PolicyActivity.this.getApplicationContext(),
						"Data not found", Toast.LENGTH_LONG).show();
				pDialog.dismiss();
			}
		}
	}

}
