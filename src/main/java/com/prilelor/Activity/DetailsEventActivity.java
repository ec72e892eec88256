/*
 * Shows one event's details in a list fetched from the EventDetails endpoint on a background task,
 * and lets the user share them, open the dashboard or the map, or send a calendar request.
 * onCreate reads the logged-in user id from the session preferences and wires the buttons. When
 * online, it starts GetDetailsEventData, whose onPostExecute fills the list through
 * DetailEventAdapter. That task also copies the name, address and dates into fields that the share
 * button reads. GetImgbanners sends the request with the stored user id; both tasks write the
 * shared status, message and progress dialog fields, and each onPostExecute reads what its own
 * doInBackground left there.
 */
package com.prilelor.Activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.aws.asicon.R;
import com.prilelor.Adapter.DetailEventAdapter;
import com.prilelor.map.MapActivity;
import com.prilelor.model.Statusbar;
import com.prilelor.serviceHandler.ServiceHandler;
import com.prilelor.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class DetailsEventActivity extends Activity {
	SharedPreferences.Editor edt;
	private Button btnMapdashbord;
	private ImageView imgback, imgbanners;
	ImageView imgshare;
	ListView listview;
	DetailEventAdapter adapter;
	String userid;
	String e_name;
	String e_startdate;
	String e_enddate;
	String e_address, message;
	String strAddress;
	String strName;
	String strStartDate;
	JSONObject jobj;
	ArrayList<HashMap<String, String>> datalist;
	String status;
	TextView txtnodata;
	Typeface font;
	private ProgressDialog pDialog;
	String strEndDate;
	public static SharedPreferences spref;
	/**
	 * Keys of the row map given to DetailEventAdapter; each equals the JSON field name it holds,
	 * so TAG_E_DESC holds the address, while the description sits under the literal key e_desc.
	 */
	public static final String TAG_E_DESC = "e_address";
	public static final String TAG_TITLENAME = "e_name";
	public static final String TAG_STARTDATE = "e_startdate";
	public static final String TAG_ENDDATE = "e_enddate";
	public static final String TAG_STATE = "e_state";
	public static final String TAG_COUNTRY = "e_country";
	public static final String TAG_PHONE = "e_phone";
	public static final String TAG_STARTDATE_CALENDER = "e_startdate_calendar";
	public static final String TAG_ENDDATE_CALENDER = "e_enddate_calendar";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.detailsevent_activity);
		font = Typeface.createFromAsset(getAssets(), "fonts/fontawesome-webfont.ttf");
		getIntent().getExtras();
	
		Statusbar.StatusbarColor(DetailsEventActivity.this);
		// The user id is read from the session file under u_id and is null when none is stored;
		// GetImgbanners reads it again each time one is created.
		spref = getSharedPreferences("session", MODE_PRIVATE);
		edt = spref.edit();
		userid = spref.getString("u_id", null);
		System.out.println("userid detailsEventActivity>>>" + userid);
		// When offline, this only shows a message; the details fetch further down makes its own
		// check and is skipped, and nothing in this class starts it later.
		if (!Utils.isOnline(getApplicationContext())) {
			Utils.showNoInternetMessage(getApplicationContext());
		}
		btnMapdashbord = (Button) findViewById(R.id.btnMapdashboard);
		btnMapdashbord.setTypeface(font);
		btnMapdashbord.setTextColor(Color.WHITE);

		imgbanners = (ImageView) findViewById(R.id.imgbanners);
		imgbanners.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!Utils.isOnline(getApplicationContext())) {
					Utils.showNoInternetMessage(getApplicationContext());
				} else {
					new GetImgbanners().execute();
				}

			}
		});
		imgback = (ImageView) findViewById(R.id.imgback);
		imgshare = (ImageView) findViewById(R.id.imgshare);

		imgshare.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Built from fields that GetDetailsEventData fills; until that task has parsed a
				// response they are null and appear in the text as null.
				String message = "Event Name:" + e_name + "\n"+"Address:" + e_address + "\n" + "Start Date:" + e_startdate +"\n"+ "End Date" + e_enddate;
				System.out.println("-->" + message);
			
				Intent sendIntent = new Intent();
				sendIntent.setAction(Intent.ACTION_SEND);
				sendIntent.putExtra(Intent.EXTRA_TEXT, message);
				sendIntent.setType("text/plain");
				startActivity(sendIntent);
			}

		});
		imgback.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Opens the dashboard and finishes this activity, so this instance does not stay
				// behind it.
				Intent intent = new Intent(DetailsEventActivity.this, DashBoardActivity.class);
				startActivity(intent);
				finish();
			}
		});
		btnMapdashbord.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent1 = new Intent(DetailsEventActivity.this, MapActivity.class);
				startActivity(intent1);

			}
		});

		listview = (ListView) findViewById(R.id.listview);
		datalist = new ArrayList<HashMap<String, String>>();
		// datalist is created just above so the task has an empty list to append its single row
		// to.
		if (!Utils.isOnline(getApplicationContext())) {
			Utils.showNoInternetMessage(getApplicationContext());
		} else {
			new GetDetailsEventData().execute();
		}
	}

	class GetDetailsEventData extends AsyncTask<Void, Void, Void> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Showing progress dialog
			pDialog = ProgressDialog.show(DetailsEventActivity.this, "Loading", "Please wait");
			// Touching outside closes the dialog but not the task, which still runs onPostExecute
			// and calls dismiss.
			pDialog.setCanceledOnTouchOutside(true);

		}

		@Override
		protected Void doInBackground(Void... arg0) {

			ServiceHandler sh = new ServiceHandler();

			String url = "http://events.example/Event1607/index.php/restapi/EventDetails";

			// A null response leaves status untouched, which is null on this first run, so
			// onPostExecute shows the no-data text.
			String jsonStr = sh.getJsonFromUrl(url, null);
			if (jsonStr != null) {
				try {
					JSONObject event = new JSONObject(jsonStr);
					HashMap<String, String> map = new HashMap<String, String>();

					// status and message are read before the event object, so a response lacking
					// it has already set status when getJSONObject throws; the catch below then
					// resets status to null.
					status = event.getString("status");
					System.out.println("status>>>>" + status);
					message = event.getString("message");
					JSONObject json = new JSONObject(jsonStr);
					jobj = json.getJSONObject("event");
					System.out.println("----->" + e_name);
					System.out.println("----->" + e_address);
					System.out.println("----->" + e_startdate);
					System.out.println("----->" + e_enddate);

					map.put(TAG_TITLENAME, jobj.getString("e_name"));
					map.put("e_desc", jobj.getString("e_desc"));
					map.put(TAG_STARTDATE, jobj.getString("e_startdate"));
					map.put(TAG_ENDDATE, jobj.getString("e_enddate"));
					map.put(TAG_E_DESC, jobj.getString("e_address"));
					map.put(TAG_STATE, jobj.getString("e_state"));
					map.put(TAG_COUNTRY, jobj.getString("e_country"));
					map.put(TAG_PHONE, jobj.getString("e_phone"));
					map.put(TAG_STARTDATE_CALENDER, jobj.getString("e_startdate_calendar"));
					System.out.println("cal-->" + jobj.getString("e_startdate_calendar"));
					map.put(TAG_ENDDATE_CALENDER, jobj.getString("e_enddate_calendar"));
					// TAG_TITLENAME is also e_name, so this put stores the same string again and
					// returns the earlier value, leaving e_name equal to the event name. The next
					// three lines work the same way through TAG_E_DESC, TAG_STARTDATE and
					// TAG_ENDDATE.
					e_name = map.put("e_name", jobj.getString("e_name"));
					e_address = map.put("e_address", jobj.getString("e_address"));
					e_startdate = map.put("e_startdate", jobj.getString("e_startdate"));
					e_enddate = map.put("e_enddate", jobj.getString("e_enddate"));

					// The whole event becomes a single row, so the adapter receives a one-element
					// list.
					datalist.add(map);
					System.out.println("datalist--->>>" + datalist);
				} catch (Exception e) {
					e.printStackTrace();
					// Any parse error, including a missing key, clears status so onPostExecute
					// takes the no-data path.
					status = null;
				}
			} else {

				Log.e("ServiceHandler", "Couldn't get any data from the url");
			}

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);

			// Status 0 and a null status both show the no-data text, 1 binds the list, and any
			// other value leaves the list empty with no message.
			if (status != null) {
				if (status.equals("0")) {

		
					txtnodata = (TextView) findViewById(R.id.txtnodata);
					txtnodata.setText("Data not found");
					txtnodata.setVisibility(View.VISIBLE);
					listview.setEmptyView(txtnodata);

					pDialog.dismiss();
				} else if (status.equals("1")) {
					adapter = new DetailEventAdapter(DetailsEventActivity.this, datalist);
					listview.setAdapter(adapter);
				}

			} else {

			
				txtnodata = (TextView) findViewById(R.id.txtnodata);
				txtnodata.setText("Data not found");
				txtnodata.setVisibility(View.VISIBLE);
				listview.setEmptyView(txtnodata);
			}
			pDialog.dismiss();
		}

	}

	class GetImgbanners extends AsyncTask<Void, Void, Void> {
		/**
		 * Built when the task object is created, so it uses the id stored at click time; a missing
		 * id puts the text null into the query string.
		 */
		final String url = "http://events.example/Event1607/index.php/restapi/sendrequest?user_id=" + spref.getString("u_id", null);

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Clears any status left by the details task so that a failed request is not read as
			// that task's result.
			status = null;
			pDialog = ProgressDialog.show(DetailsEventActivity.this, "Loading", "Please wait");
			pDialog.setCanceledOnTouchOutside(true);

		}

		@SuppressLint("LongLogTag")
		@Override
		protected Void doInBackground(Void... arg0) {
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("user_id", spref.getString("u_id", null)));

			System.out.println("userid detailsEventActivity>>>>" + userid);

			ServiceHandler jsonParser = new ServiceHandler();
			String jsonString = jsonParser.getJsonFromUrl(url, null);
			Log.d("sendrequest_Url Response:", "> " + jsonString);
			if (jsonString != null) {
				try {
					JSONObject jsonObjetnew = new JSONObject(jsonString);

					HashMap<String, String> map5 = new HashMap<String, String>();

					// Only status and message are taken from the response; nothing else in the
					// body is used.
					status = jsonObjetnew.getString("status");
					System.out.println("status>>>>" + status);
					message = jsonObjetnew.getString("message");
					JSONObject jobj = new JSONObject(jsonString);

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
			// A null status, from no response or one that fails to parse, is reported as an
			// earlier submission; 1 thanks the user and 0 shows the server's message.
			if (status != null) {
				if (status.equals("1")) {
					Toast.makeText(getApplicationContext(), "Thanks for requesting Acme's 2016 Hand Mudra Calendar. We will contact you for soon.", Toast.LENGTH_SHORT).show();
				}
				if (status.equals("0")) {
					Toast.makeText(getApplicationContext(), "" + message, Toast.LENGTH_SHORT).show();
				}
			} else {
				Toast.makeText(getApplicationContext(), "You have already submitted request.", Toast.LENGTH_SHORT).show();
			}

			pDialog.dismiss();
		}

	}

}
