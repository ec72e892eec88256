/*
 * Loads the signed-in user's available meeting slots from a web service and lists them.
 * onCreateView reads "u_id" from the "session" preferences, checks connectivity and starts
 * GetAvailableFragmentData. That task shows a progress dialog, fetches and parses the JSON off the
 * main thread into availablefragmentListAdepter, and then, on the main thread, sets an
 * AvailableFragmentAdapter or shows "Data not found". The status and message fields are written by
 * the background step and read by the main-thread step.
 */
package com.prilelor.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.aws.asicon.R;
import com.prilelor.Adapter.AvailableFragmentAdapter;
import com.prilelor.model.ApprovedFragmentModel;
import com.prilelor.serviceHandler.ServiceHandler;
import com.prilelor.utils.Utils;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

public class AvailableFragment extends Fragment {

	SharedPreferences spref;
	SharedPreferences.Editor edt;
	TextView txtnodata;
	String status, message;
	View mView;

	ListView listview;

	String userid;

	/**
	 * sampleText is not used and no arguments are set on the fragment.
	 */
	public static final AvailableFragment newInstance(String sampleText) {
		AvailableFragment f = new AvailableFragment();
		return f;
	}

	AvailableFragmentAdapter adapter;
	ApprovedFragmentModel availableModel;
	ArrayList<ApprovedFragmentModel> availablefragmentListAdepter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		mView = inflater.inflate(R.layout.approvedfragment_activity, container,
				false);

		spref = getActivity().getSharedPreferences("session",
				Context.MODE_PRIVATE);
		edt = spref.edit();
		// Null when no "u_id" is stored; the request URL then ends in the text "null" through
		// string concatenation.
		userid = spref.getString("u_id", null);
		System.out.println("userid AvailableFragment>>>" + userid);

		listview = (ListView) mView.findViewById(R.id.listview);
		// A fresh list is created each time the view is built, before the task starts adding to
		// it.
		availablefragmentListAdepter = new ArrayList<ApprovedFragmentModel>();
		// Offline, no request is made, and the no-data text is not shown, because only
		// onPostExecute sets it.
		if (!Utils.isOnline(getActivity())) {
			Utils.showNoInternetMessage(getActivity());
		} else {
			new GetAvailableFragmentData().execute();
		}

		return mView;

	}

	class GetAvailableFragmentData extends AsyncTask<Void, Void, Void> {

		private ProgressDialog pDialog;

		/**
		 * A field initializer, so the URL is built once, when the task is constructed in
		 * onCreateView, using userid as it is at that moment.
		 */
		String url = "http://eventhost.example/Event1607/index.php/restapi/Eventmeeting_Availablenew?event_id=1&user_id="
				+ userid;

		protected void onPreExecute() {
			super.onPreExecute();
			pDialog = ProgressDialog.show(getActivity(), "Loading",
					"Please wait");
			// A touch outside closes the dialog, but the task keeps running and later calls
			// dismiss on the closed dialog.
			pDialog.setCanceledOnTouchOutside(true);
		};

		@Override
		protected Void doInBackground(Void... params) {

			ServiceHandler serviceHandler = new ServiceHandler();
			String jsonString = serviceHandler.getJsonFromUrl(url, null);

			// A null response skips parsing, so status keeps whatever value it had and
			// onPostExecute decides from that.
			if (jsonString != null) {
				try {
					JSONObject rootObject = new JSONObject(jsonString);
					// getString throws when a key is missing; the catch below then stops parsing
					// where it is.
					status = rootObject.getString("status");
					System.out.println("status>>>>" + status);
					message = rootObject.getString("message");

					// slots are grouped under their date, each holding an array
					JSONObject jsonObject1 = rootObject
							.getJSONObject("availablemeetingdata");
					Iterator<?> iter = jsonObject1.keys();
					while (iter.hasNext()) {
						String key = (String) iter.next();
						JSONArray jsonArray = jsonObject1.getJSONArray(key);

						for (int i = 0; i < jsonArray.length(); i++) {
							JSONObject jsonObject = jsonArray.getJSONObject(i);

							// A new model for each slot; the field is only a temporary, and each
							// added entry is a separate object.
							availableModel = new ApprovedFragmentModel();

							availableModel.setid(jsonObject.getString("ms_id"));
							availableModel.setem_date(jsonObject
									.getString("ms_date"));
							availableModel.setem_starttime(jsonObject
									.getString("ms_starttime"));
							availableModel.setem_endtime(jsonObject
									.getString("ms_endtime"));
							// The item's "ms_name" is stored as the subject and "ms_description"
							// as the description.
							availableModel.setem_subject(jsonObject
									.getString("ms_name"));
							availableModel.setem_descrption(jsonObject
									.getString("ms_description"));
							availableModel.setlocation(jsonObject
									.getString("ms_location"));

							availablefragmentListAdepter.add(availableModel);
						}
					}
				}

				catch (Exception e) {
					e.printStackTrace();
				}

			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			// Only status "1" attaches the adapter, even when no slots were parsed; message is
			// read but never shown.
			if (status != null && status.equals("1")) {
				adapter = new AvailableFragmentAdapter(getActivity(),
						availablefragmentListAdepter);
				listview.setAdapter(adapter);
			} else {
				txtnodata = (TextView) mView.findViewById(R.id.txtnodata);
				txtnodata.setText("Data not found");
				txtnodata.setVisibility(View.VISIBLE);
				// While the list has no adapter, the list view hides itself and shows txtnodata
				// instead.
				listview.setEmptyView(txtnodata);
			}

			pDialog.dismiss();
		}

	}

}
