/*
 * Shows a searchable list of event speakers for the logged-in user. onCreateView reads the user id
 * from the "session" preferences, wires the banner link and search box, and starts GetSpeakersData
 * only when Utils reports the device online. The task fetches JSON in the background, turns each
 * speaker into a SpeakerModel in speakersListAdepter, and keeps the response status in a field.
 * onPostExecute then picks, from that status, either the empty-state text or a SpeakerAdapter. The
 * search box filters through that adapter once it exists.
 */
package com.prilelor.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.aws.asicon.R;
import com.prilelor.Adapter.SpeakerAdapter;
import com.prilelor.model.SpeakerModel;
import com.prilelor.serviceHandler.ServiceHandler;
import com.prilelor.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class SpeakersFragment extends Fragment {

	public static final String TAG_ES_FULLNAME = "es_fullname";
	public static final String TAG_ES_EMAIL = "es_email";
	public static final String TAG_ES_PHONE = "es_phone";
	public static final String TAG_ES_PHOTO_URL = "es_photo_url";
	/**
	 * Not final: each load overwrites it once per speaker, so after a load it holds the last
	 * speaker's id.
	 */
	public static String es_id = "es_id";

	/**
	 * This fragment's view, set on each onCreateView; onPostExecute looks up the empty view
	 * through it.
	 */
	private View mView;
	/**
	 * Made fresh in each onCreateView and filled on the background thread before onPostExecute
	 * hands it to the adapter.
	 */
	ArrayList<SpeakerModel> speakersListAdepter;
	SpeakerModel speakerModel;
	SpeakerAdapter adapter;
	private ProgressDialog pDialog;
	ListView listView;
	TextView txtnodata;
	/**
	 * doInBackground sets status and message and onPostExecute reads status. Status stays null
	 * when there is no response or parsing fails before "status" is read.
	 */
	String status, message,userid,out;
	SharedPreferences spref;
	SharedPreferences.Editor edt;
	private ImageView imgbanner;
	EditText txtsearch;

	/**
	 * The argument is not stored; each call returns a new fragment with no arguments.
	 */
	public static final SpeakersFragment newInstance(String sampleText) {
		SpeakersFragment f = new SpeakersFragment();
		return f;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		mView = inflater.inflate(R.layout.speakersfragment_activity, container,
				false);
		listView = (ListView) mView.findViewById(R.id.listview);
		txtsearch = (EditText) mView.findViewById(R.id.txtsearch);
		spref = getActivity().getSharedPreferences("session",Context.MODE_PRIVATE);
		edt = spref.edit();
		speakersListAdepter = new ArrayList<SpeakerModel>();
		// Null when the session has no "u_id" key; the task's url string is built from this value.
		userid = spref.getString("u_id", null);
		System.out.println("userid dashboardActivity>>>" + userid);

		// When offline no task runs, so adapter stays null and the search box does nothing.
		if (!Utils.isOnline(getActivity())) {
			Utils.showNoInternetMessage(getActivity());
		} else {
			new GetSpeakersData().execute();
		}
		imgbanner = (ImageView) mView.findViewById(R.id.imgbanner);
		imgbanner.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setAction(Intent.ACTION_VIEW);
				intent.addCategory(Intent.CATEGORY_BROWSABLE);
				intent.setData(Uri.parse("http://www.conference.example/contactus.asp"));
				startActivity(intent);
			}
		});
		txtsearch.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Filtering needs a loaded adapter; typing before the list arrives does nothing.
				// Empty text lists every row again.
				if (adapter != null) {

					String text = txtsearch.getText().toString()
							.toLowerCase(Locale.getDefault());
					adapter.filter(text);

				}

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				// This runs before the edit, so it filters on the old text. onTextChanged then
				// filters again on the new text.
				if (s.toString().length() > 0 && adapter != null) {

					String text = txtsearch.getText().toString()
							.toLowerCase(Locale.getDefault());
					adapter.filter(text);

				}

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});

		return mView;
	}

	// Loads the speaker list
	class GetSpeakersData extends AsyncTask<Void, Void, Void> {

		/**
		 * Built when the task object is created, so it uses the userid read just before execute().
		 */
		String url = "https://api.conference.example/Event1607/index.php/restapi/spekerslist?&user_id="+userid;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pDialog = ProgressDialog.show(getActivity(), "Loading",
					"Please wait");
			// Touching outside closes the dialog, but the task keeps running and onPostExecute
			// still dismisses it.
			pDialog.setCanceledOnTouchOutside(true);
		}

		@Override
		protected Void doInBackground(Void... params) {
			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
			nameValuePairs.add(new BasicNameValuePair("user_id", userid));
			System.out.println("like userid>>>>");
			ServiceHandler serviceHandler = new ServiceHandler();

			// Making a request to url and getting response
			String jsonString = serviceHandler
					.getJsonFromUrl(url, null);
			System.out.println("---------------------Json" + jsonString);
			// A null response skips parsing, so status stays null and onPostExecute shows the
			// empty view.
			if (jsonString != null) {
				try {
					// Status and message are read before the array. Any missing key throws into
					// the catch, which keeps the rows already added. For example, if the third
					// speaker lacks "is_like", two rows remain and a status of "1" still shows
					// them.
					JSONObject jsonResponse = new JSONObject(jsonString);
					HashMap<String, String> hashMap = new HashMap<String, String>();
					status = jsonResponse.getString("status");
					System.out.println("status>>>>"+status);
					message = jsonResponse.getString("message");
					JSONObject jsonObj = new JSONObject(jsonString);

					// Getting JSON Array node
					JSONArray speakersArray = jsonObj.getJSONArray("speakers");

					for (int i = 0; i < speakersArray.length(); i++) {
						JSONObject speakerJson = speakersArray.getJSONObject(i);
						// A new model for each entry, so every list row is a separate object even
						// though the field is reused.
						speakerModel = new SpeakerModel();
						speakerModel.setESFULLNAME((speakerJson
								.getString(TAG_ES_FULLNAME)));

						speakerModel.setESEMAIL((speakerJson
								.getString(TAG_ES_EMAIL)));

						speakerModel.setESPHONE((speakerJson
								.getString(TAG_ES_PHONE)));

						speakerModel.setES_PHOTO_URL(speakerJson
								.getString(TAG_ES_PHOTO_URL));

						es_id = (speakerJson.getString("es_id"));
						
						speakerModel.setchatq_id((speakerJson
								.getString("u_qbchatid")));

						speakerModel.setis_like((speakerJson
								.getString("is_like")));
						speakerModel.setESID(((speakerJson
								.getString("es_id"))));
						System.out.println("speakersfragment es_id--->>>"
								+ (speakerJson.getString(TAG_ES_FULLNAME)));
						// Adding speaker to the list
						speakersListAdepter.add(speakerModel);
						System.out.println("speakersListAdepter--->>>"
								+ speakersListAdepter);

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
			// Only "0" and "1" are handled. "0" shows the empty text, "1" builds the adapter that
			// enables search, and any other value changes nothing. The dialog is dismissed at the
			// end in every case.
			if (status != null) {
				if(status.equals("0"))
				{
					txtnodata = (TextView) mView.findViewById(R.id.txtnodata);
					listView.setEmptyView(txtnodata);
					pDialog.dismiss();
				}
				else if(status.equals("1"))
				{
					adapter = new SpeakerAdapter(getActivity(),speakersListAdepter);
					listView.setAdapter(adapter);
				}
			} 
			else {
				// Reached when the request or parse never produced a status, so the list shows its
				// empty-state text.
				txtnodata = (TextView) mView.findViewById(R.id.txtnodata);
				listView.setEmptyView(txtnodata);
			}
			 pDialog.dismiss();
		}
	}

}
