/*
 * Downloads the polls for one user from a REST endpoint and lists them in a ListView. onCreate
 * reads the u_id extra and, only when online, starts GetPollEventData. Its doInBackground fetches
 * and parses the JSON, writing status, message and one PollEventModel per poll into the activity's
 * fields. onPostExecute then runs on the UI thread and uses status to choose between attaching a
 * PollEventModelAdapter and showing a "No available data" empty view. The static ep_id is also
 * overwritten during parsing.
 */
package com.prilelor.Activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.aws.asicon.R;
import com.prilelor.Adapter.PollEventModelAdapter;
import com.prilelor.model.PollEventModel;
import com.prilelor.model.Statusbar;
import com.prilelor.serviceHandler.ServiceHandler;
import com.prilelor.utils.Utils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

@SuppressWarnings("unused")
public class PollAndEventActivity extends Activity {
	
	public static final String TAG_EP_QUESTION = "ep_question";
	public static final String TAG_ANSWER1 = "answer1";
	public static final String TAG_ANSWER2 = "answer2";
	public static final String TAG_ANSWER3 = "answer3";
	public static final String TAG_ANSWER4 = "answer4";
	public static final String TAG_IS_ANSWERED= "is_answered";
	public static final String TAG_IS_LIKE= "is_like";
	String userid;
	/**
	 * Static and shared by every instance; after a load it holds the ep_id of the last poll
	 * parsed.
	 */
	public static String ep_id ="ep_id";
	String message, status;
	ImageView imgback;
	TextView  txtnodata;
	String strAnswer;
	PollEventModelAdapter adapter;
	ListView listview, listinner;
	ArrayList<String> employeearray = new ArrayList<String>();
	ArrayList<PollEventModel> polleventListAdepter;

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.pollandevent_activity);
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			userid = extras.getString("u_id");
		}
		System.out.println("userid pollevent>>>" + userid);
		Statusbar.StatusbarColor(PollAndEventActivity.this);
		listview = (ListView) findViewById(R.id.listview);
		// The list must exist before the task starts because doInBackground appends to it.
		polleventListAdepter = new ArrayList<PollEventModel>();

		// When offline no request is made, so the list gets neither an adapter nor an empty view.
		if (!Utils.isOnline(getApplicationContext())) {

			Utils.showNoInternetMessage(getApplicationContext());

		} else {

			new GetPollEventData().execute();

		}

		imgback = (ImageView) findViewById(R.id.imgBack);
		imgback.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Opens a new DashBoardActivity and leaves this one on the back stack.
				Intent next = new Intent(PollAndEventActivity.this,
						DashBoardActivity.class);
				startActivity(next);
			}
		});

	}	

	/**
	 * Runs the poll request off the UI thread; it shares status, message and polleventListAdepter
	 * with the activity and reads them only after the background work ends.
	 */
	class GetPollEventData extends AsyncTask<Void, Void, Void> {

		private ProgressDialog pDialog;
		/**
		 * The field initializer runs when new GetPollEventData() executes, which is after userid
		 * is set in onCreate; a null userid is joined as the text "null", giving
		 * "...&user_id=null". The event id is fixed at 1.
		 */
		String url = "http://eventapi.example/Event1607/index.php/restapi/Eventpollsnew?event_id=1&user_id="+ userid;
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pDialog = ProgressDialog.show(PollAndEventActivity.this, "Loading",
					"Please wait");
			// Tapping outside closes the dialog, but the request keeps running and onPostExecute
			// still runs.
			pDialog.setCanceledOnTouchOutside(true);
		}

		@Override
		protected Void doInBackground(Void... params) {
		
			ServiceHandler sh = new ServiceHandler();

			String jsonStr = sh.getJsonFromUrl(url, null);
			Log.d("Eventpolls Response:", "> " + jsonStr);

			// A null response skips parsing, so status stays null and onPostExecute shows the
			// empty message.
			if (jsonStr != null) {
				try {
					JSONObject jsonObj = new JSONObject(jsonStr);
					// getString throws if the key is absent, which jumps straight to the catch
					// block and leaves status null.
					status = jsonObj.getString("status");
					System.out.println("status>>>>" + status);
					message = jsonObj.getString("message");
					// If status is "0" and there is no "availablepollsdata" array, this throws
					// after status is set, so onPostExecute still takes the "0" branch and shows
					// the empty view.
					JSONArray jArray = new JSONObject(jsonStr).getJSONArray(
							"availablepollsdata");
					for (int i = 0; i < jArray.length(); i++) {
						JSONObject child = jArray.getJSONObject(i);
						PollEventModel model = new PollEventModel();
						ep_id=child.getString("ep_id");
						System.out.println("pollevent ep_id"+ep_id);
						model.setpoll_id(child.getString("ep_id"));
						model.setep_question(child.getString("ep_question"));
						System.out.println("ep_questionep_question");
						model.setis_answered(child.getString("is_answered"));
						System.out.println("is_answeris_answered");
						model.setislike(child.getString("is_like"));
						System.out.println("is_answeris_answered");
						model.setep_answer1(child.getString("ep_answer1"));
						model.setep_answer2(child.getString("ep_answer2"));
						model.setep_answer3(child.getString("ep_answer3"));
						model.setep_answer4(child.getString("ep_answer4"));
						// If a later item throws, the polls already added stay in the list, and a
						// status of "1" still shows them.
						polleventListAdepter.add(model);
						System.out.println("polleventListAdepter>>>"+ polleventListAdepter);
					}

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			// Dismissed first so the dialog closes whatever branch follows.
			pDialog.dismiss();
			if (status != null) {
				// Only "0" and "1" are handled; any other status leaves the list without an
				// adapter or empty view.
				if (status.equals("0")) {
					pDialog.dismiss();
					txtnodata = (TextView) findViewById(R.id.txtnodata);
					txtnodata.setText("No available data");
					listview.setEmptyView(txtnodata);
				}
				if (status.equals("1")) {
					adapter = new PollEventModelAdapter(
							PollAndEventActivity.this, polleventListAdepter);
					listview.setAdapter(adapter);
				}

			} else {
				txtnodata = (TextView) findViewById(R.id.txtnodata);
				txtnodata.setText("No available data");
				listview.setEmptyView(txtnodata);
			}
		}
			
	}

}
