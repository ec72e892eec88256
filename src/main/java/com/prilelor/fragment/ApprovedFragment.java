/*
 * Shows the signed-in user's approved meetings in a list. onCreateView reads the user id from the
 * "session" preferences and, when online, starts GetApprovedFragmentData. That task fetches JSON
 * off the UI thread and flattens every array under "availablemeetingdata" into
 * ApprovedFragmentModel rows in a shared list, keeping the response status in a field.
 * onPostExecute then binds that list to an ApprovedFragmentAdapter when status is "1", or shows a
 * "Data not found" empty view when status is "0" or was never read.
 */
package com.prilelor.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.aws.asicon.R;
import com.prilelor.Adapter.ApprovedFragmentAdapter;
import com.prilelor.model.ApprovedFragmentModel;
import com.prilelor.serviceHandler.ServiceHandler;
import com.prilelor.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class ApprovedFragment extends Fragment {

	SharedPreferences spref;
	SharedPreferences.Editor edt;
	TextView txtnodata;
	String status, message;

	ArrayList<HashMap<String, String>> datalist;
	private View mView;

	public static final String TAG_EM_DATE = "em_date"; // ms_date
	public static final String TAG_EM_STARTTIME = "em_starttime";// ms_starttime
	public static final String TAG_EM_ENDTIME = "em_endtime";// ms_endtime
	public static final String TAG_EM_SUBJECT = "em_subject";
	public static final String TAG_EM_DESCPTION = "em_descrption";
	// ms_description
	public static String em_id = "em_id";
	public static String em_createdby = "em_createdby";

	ListView listview;

	String userid;
	Typeface font;
	private Button btnleft, btnright;

	public static final ApprovedFragment newInstance(String sampleText) {
		ApprovedFragment f = new ApprovedFragment();
		return f;
	}

	public static final String date = "21-11-2015";
	ApprovedFragmentAdapter adapter;
	ApprovedFragmentModel approvedModel;
	ArrayList<ApprovedFragmentModel> approvedfragmentListAdepter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		mView = inflater.inflate(R.layout.approvedfragment_activity, container,
				false);

		spref = getActivity().getSharedPreferences("session",
				Context.MODE_PRIVATE);
		edt = spref.edit();
		// If the session has no "u_id" this is null, and string concatenation then puts the text
		// "null" into the request URL.
		userid = spref.getString("u_id", null);
		System.out.println("userid dashboardActivity>>>" + userid);

		listview = (ListView) mView.findViewById(R.id.listview);
		// The list is created before the task starts, so the background step always has a list to
		// append to.
		approvedfragmentListAdepter = new ArrayList<ApprovedFragmentModel>();
		if (!Utils.isOnline(getActivity())) {
			Utils.showNoInternetMessage(getActivity());
		} else {
			new GetApprovedFragmentData().execute();

		}
		font = Typeface.createFromAsset(getActivity().getAssets(),
				"fonts/fontawesome-webfont.ttf");

		return mView;

	}

	/**
	 * doInBackground fills approvedfragmentListAdepter and status, and onPostExecute reads both on
	 * the UI thread after the request ends.
	 */
	class GetApprovedFragmentData extends AsyncTask<Void, Void, Void> {

		private ProgressDialog pDialog;

		/**
		 * A field initializer runs when the task object is constructed, so the URL takes the
		 * userid that onCreateView set just before execute().
		 */
		String url = "http://eventhost.example/Event1607/index.php/restapi/Eventmeeting_Approvednew?event_id=1&user_id="
				+ userid;

		protected void onPreExecute() {
			super.onPreExecute();
			pDialog = ProgressDialog.show(getActivity(), "Loading",
					"Please wait");
			// Touching outside closes the dialog, but the request keeps running and onPostExecute
			// still updates the list.
			pDialog.setCanceledOnTouchOutside(true);
		};

		@Override
		protected Void doInBackground(Void... params) {

			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
			nameValuePairs.add(new BasicNameValuePair("u_id", userid));
			System.out.println("//////u_id");

			ServiceHandler serviceHandler = new ServiceHandler();
			String jsonString = serviceHandler.getJsonFromUrl(url, null);

			if (jsonString != null) {
				try {
					JSONObject rootObject = new JSONObject(jsonString);
					// A missing "status" or "message" key throws, which the catch below absorbs,
					// so status stays null and the empty view is shown.
					status = rootObject.getString("status");
					System.out.println("status>>>>" + status);
					message = rootObject.getString("message");
					if (message.equalsIgnoreCase("No data found")) {
						Toast.makeText(getActivity(), "Success",
								Toast.LENGTH_LONG).show();
						System.out.println("message>>>>inside condition");

					}
					System.out.println("message>>>>" + message);

					// meetings are grouped under keys, each holding an array
					JSONObject jsonObject1 = new JSONObject(jsonString)
							.getJSONObject("availablemeetingdata");
					// Each key's value must be a JSON array; for example, {"a":[m1,m2],"b":[m3]}
					// yields three rows in one flat list.
					Iterator<?> iter = jsonObject1.keys();
					while (iter.hasNext()) {
						String key = (String) iter.next();
						System.out.println("key" + key);
						JSONArray jsonArray = jsonObject1.getJSONArray(key);

						for (int i = 0; i < jsonArray.length(); i++) {
							JSONObject jsonObject = jsonArray.getJSONObject(i);

							approvedModel = new ApprovedFragmentModel();

							// Server keys use the ms_ prefix and are stored through the em_
							// setters, with ms_name becoming the subject.
							approvedModel.setem_date(jsonObject
									.getString("ms_date"));
							approvedModel.setem_starttime(jsonObject
									.getString("ms_starttime"));
							approvedModel.setem_endtime(jsonObject
									.getString("ms_endtime"));
							approvedModel.setem_subject(jsonObject
									.getString("ms_name"));
							approvedModel
									.setem_descrption(jsonObject
											.getString("ms_description"));

							approvedfragmentListAdepter.add(approvedModel);
							System.out
									.println("approvedfragmentListAdepter>>>"
											+ approvedfragmentListAdepter);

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
			// status is null when there was no response, the JSON did not parse or it lacked
			// "status".
			if (status != null) {

				if (status.equals("0")) {
					txtnodata = (TextView) mView.findViewById(R.id.txtnodata);
					txtnodata.setText("Data not found");
					txtnodata.setVisibility(View.VISIBLE);
					listview.setEmptyView(txtnodata);
					pDialog.dismiss();
				}

				else if (status.equals("1")) {
					adapter = new ApprovedFragmentAdapter(getActivity(),
							approvedfragmentListAdepter);
					listview.setAdapter(adapter);

				}
			} else {
				txtnodata = (TextView) mView.findViewById(R.id.txtnodata);
				txtnodata.setText("Data not found");
				txtnodata.setVisibility(View.VISIBLE);
				listview.setEmptyView(txtnodata);
				pDialog.dismiss();

			}

			// This dismissal covers the status "1" path and any other status, which do not close
			// the dialog themselves.
			pDialog.dismiss();
		}

	}

}
