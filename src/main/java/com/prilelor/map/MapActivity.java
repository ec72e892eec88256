/*
 * Shows one event's location on a Google Map. onCreate checks that Google Play Services are
 * present and the device is online, then starts GetGoogleMapData. Its background step fetches the
 * event JSON and stores status, message and the coordinates in the activity's fields and in the
 * static e_lat and e_long. onPostExecute reads those values on the UI thread, parses the
 * coordinates and places one marker with the camera on it. A progress dialog stays up from
 * onPreExecute until onPostExecute ends.
 */
package com.prilelor.map;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.widget.ListView;
import android.widget.Toast;

import com.aws.asicon.R;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.prilelor.Adapter.GoogleMapAdapter;
import com.prilelor.serviceHandler.ServiceHandler;
import com.prilelor.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class MapActivity extends FragmentActivity {

	GoogleMapAdapter adapter;
	GoogleMap map;
	/**
	 * doInBackground fills status and message from the response's top-level keys, and
	 * onPostExecute branches on status.
	 */
	String status, message, lat, lng;
	/**
	 * These are static, so every instance shares them. They start as their own key names,
	 * doInBackground replaces them with the values it reads, and onPostExecute parses them as
	 * doubles.
	 */
	public static String e_lat = "e_lat";
	public static String e_long = "e_long";
	ListView listview;
	String mLat, mLng;
	ArrayList<HashMap<String, String>> datalist;
	/**
	 * Filled from e_lat and e_long just before the marker is placed.
	 */
	double latitude, longitude;
	private LatLng mLatLng;

	/**
	 * The layout is set first so the fragment R.id.map exists before the task looks it up. Then
	 * the method chooses between fetching the data, showing a no-internet message or showing the
	 * Play Services error dialog.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.map_activity);
		// Getting Google Play availability status
		int status = GooglePlayServicesUtil
				.isGooglePlayServicesAvailable(getBaseContext());

		// Showing status
		if (status == ConnectionResult.SUCCESS) { // Google Play Services are
													// available

			if (!Utils.isOnline(getApplicationContext())) {
				Utils.showNoInternetMessage(getApplicationContext());
			} else {
				// Online, so fetch the data
				new GetGoogleMapData().execute();
			}

		} else { // Google Play Services are not available

			// getErrorDialog uses this as the request code if the dialog starts a resolution
			// activity.
			int requestCode = 10;
			Toast.makeText(getApplicationContext(),
					"Google Play Services are not available", Toast.LENGTH_LONG)
					.show();
			Dialog dialog = GooglePlayServicesUtil.getErrorDialog(status, this,
					requestCode);
			// getErrorDialog can return null, so only a non-null dialog is shown. The toast
			// appears either way.
			if (dialog != null) {
				dialog.show();
			}

		}
		// status here is the local int result code, not the String field. When Play Services are
		// missing and there is no connection, the no-internet message is added after the toast and
		// dialog. When Play Services are present, the offline case was already handled above, so
		// this condition leaves it out.
		if (status != ConnectionResult.SUCCESS && !Utils.isOnline(getApplicationContext())) {
			Utils.showNoInternetMessage(getApplicationContext());
		}
		datalist = new ArrayList<HashMap<String, String>>();
	}

	/**
	 * Runs one fetch-and-show cycle: the dialog on the UI thread, the network call and JSON
	 * parsing off it, and the map updates back on it. An AsyncTask instance runs only once, so
	 * onCreate builds a new one for each fetch.
	 */
	class GetGoogleMapData extends AsyncTask<Void, Void, Void> {
		private ProgressDialog pDialog;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// This task owns the dialog and dismisses it at the end of onPostExecute. Tapping
			// outside the dialog closes it early but does not stop the background work.
			pDialog = ProgressDialog.show(MapActivity.this, "Loading",
					"Please wait");
			pDialog.setCanceledOnTouchOutside(true);
		}

		@Override
		protected Void doInBackground(Void... arg0) {
			// A null result takes the else branch, which only logs, so status keeps its earlier
			// value.
			ServiceHandler sh = new ServiceHandler();
			String jsonString = sh.getJsonFromUrl(
					"http://events.example/Event1607/index.php/restapi/EventDetails",
					null);
			Log.d("GoogleMap Response:", "> " + jsonString);
			if (jsonString != null) {
				try {

					// Fields are assigned in order. If a key is missing, the ones before it keep
					// their new values and the rest keep their old ones; status is cleared then.
					JSONObject jsonObj = new JSONObject(jsonString);
					HashMap<String, String> hm = new HashMap<String, String>();
					status = jsonObj.getString("status");
					System.out.println("status>>>>" + status);
					message = jsonObj.getString("message");
					// The event object comes from a second parse of the same response string.
					JSONObject eventObject = new JSONObject(jsonString)
							.getJSONObject("event");
					e_lat = eventObject.getString("e_lat");
					System.out.println("e_lat--->>>" + e_lat);
					e_long = eventObject.getString("e_long");
					System.out.println("e_long--->>>" + e_long);
				} catch (Exception e) {
					e.printStackTrace();
					status = null;
				}

			} else {
				Log.e("ServiceHandler", "Couldn't get any data from the url");

			}
			// Results reach onPostExecute through the activity's fields, not through this return
			// value.
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			// status is null when the request or parsing failed. A value other than "1" shows
			// neither a marker nor the toast.
			if (status != null) {
				if (status.equals("1")) {

					// The fragment is looked up with getFragmentManager, so R.id.map in
					// map_activity must be a platform MapFragment for this cast to succeed.
					map = ((MapFragment) getFragmentManager().findFragmentById(
							R.id.map)).getMap();
					ArrayList<Marker> markersList = new ArrayList<Marker>();
					// This Loop is not important
					for (int i = 0; i < 1; ++i) {

						// parseDouble throws NumberFormatException for text that is not a decimal
						// number. For example, "12.97" gives 12.97.
						latitude = Double.parseDouble(e_lat);
						longitude = Double.parseDouble(e_long);
						map = ((MapFragment) getFragmentManager()
								.findFragmentById(R.id.map)).getMap();
						// Terrain tiles are used instead of the default map type.
						map.setMapType(GoogleMap.MAP_TYPE_TERRAIN);
						LatLng sydney = new LatLng(latitude, longitude);
						map.addMarker(new MarkerOptions().position(sydney)
								.title(""));
						// The camera jumps to zoom 15 centred on the marker, then animates out to
						// zoom 10 over 2000 ms with no callback, so the view widens after it
						// appears.
						map.moveCamera(CameraUpdateFactory.newLatLngZoom(sydney,
								15));
						map.animateCamera(CameraUpdateFactory.zoomTo(10), 2000,
								null);
					}

				}
			} else {
				Toast.makeText(getApplicationContext(),
						"Please Update Your Map Or Google Play Service",
						Toast.LENGTH_LONG).show();

			}
			// Runs after either branch, so the dialog closes whether or not a marker was drawn.
			pDialog.dismiss();
		}
	}

}
