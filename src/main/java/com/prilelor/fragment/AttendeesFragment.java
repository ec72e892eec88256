/*
 * Lists event attendees page by page, with a server-side search and a local filter. onCreateView
 * reads the user id, adds a "Load More" footer button and starts GetSpeakersData. The search icon
 * reruns it with the typed text, while typing only filters the current adapter. GetSpeakersData
 * resets the list and page counter and loads the first page; LoadMore requests the page after
 * current_page and appends to the same list. Both tasks share the status, currentpage, totalpages,
 * speakersListAdepter and pDialog fields. Each onPostExecute rebuilds the adapter and hides the
 * footer once currentpage equals totalpages.
 */
package com.prilelor.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.aws.asicon.R;
import com.prilelor.Adapter.AttendessAdapter;
import com.prilelor.model.AttendeesModel;
import com.prilelor.serviceHandler.ServiceHandler;
import com.prilelor.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class AttendeesFragment extends Fragment {
	String status, message;

	String currentpage, totalpages;
	SharedPreferences spref;
	SharedPreferences.Editor edt;
	ImageView imgserach;

	TextView txtnodata;
	ListView listView;

	private ProgressDialog pDialog;
	/**
	 * Counts pages already shown. GetSpeakersData resets it to 1, and it rises only when a
	 * LoadMore returns status "1".
	 */
	int current_page = 1;
	EditText txtsearch;

	String userid,u_qbpassword,u_qbchatid;
	String URL;
	Button btnLoadMore;


	private ArrayList<String> userId = new ArrayList<String>();
	private ArrayList<String> user_fName = new ArrayList<String>();
	private ArrayList<String> user_lName = new ArrayList<String>();

	private ImageView imgbanner;

	private View mView;

	public static final String TAG_U_FULLNAME = "u_fullname";
	/**
	 * Static, so every instance shares it; each parse overwrites it with the id of the last row
	 * read.
	 */
	public static String u_id = "u_id";
	public static final String TAG_U_EMAIL = "u_email";
	public static final String TAG_U_PHONE = "u_phone";

	private SQLiteDatabase dataBase;
	AttendessAdapter adapter;
	AttendeesModel speakerModel;
	ArrayList<AttendeesModel> speakersListAdepter;

	public static final AttendeesFragment newInstance(String sampleText) {
		AttendeesFragment f = new AttendeesFragment();

		return f;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		mView = inflater.inflate(R.layout.attendeesfragment_activity,
				container, false);
		spref = getActivity().getSharedPreferences("session",
				Context.MODE_PRIVATE);
		edt = spref.edit();
		txtsearch = (EditText) mView.findViewById(R.id.txtsearch);
		listView = (ListView) mView.findViewById(R.id.listview);

		listView.setTextFilterEnabled(true);

		imgserach = (ImageView) mView.findViewById(R.id.imgserach);
		imgserach.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (!Utils.isOnline(getActivity())) {
					Utils.showNoInternetMessage(getActivity());
				} else if (txtsearch.getText().toString().length() > 1) {
					new GetSpeakersData().execute();

				} else {
					txtsearch.setError("Please search!");
				}

			}
		});

		speakersListAdepter = new ArrayList<AttendeesModel>();

		userid = spref.getString("u_id", null);
		System.out.println("userid dashboardActivity>>>" + userid);
		// The footer is built in code and added before any adapter is set, which platform versions
		// that require footers before setAdapter depend on.
		btnLoadMore = new Button(getActivity());
		btnLoadMore.setText("Load More");
		btnLoadMore.setBackgroundColor(Color.parseColor("#00b099"));
		btnLoadMore.setTextColor(Color.parseColor("#ffffff"));
		// Adding button to listview at footer
		btnLoadMore.setOnClickListener(new View.OnClickListener() {


			@Override
			public void onClick(View arg0) {

				if (!Utils.isOnline(getActivity())) {
					Utils.showNoInternetMessage(getActivity());
				} else {
					new LoadMore().execute();

				}

			}

		});
		listView.addFooterView(btnLoadMore);

		// The first load sends whatever is in the search box, normally nothing, so the server
		// returns an unfiltered first page.
		if (!Utils.isOnline(getActivity())) {
			Utils.showNoInternetMessage(getActivity());
		} else {
			new GetSpeakersData().execute();
		}

		txtsearch.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				int textlength = txtsearch.getText().length();

				// the adapter only exists once the first load has finished; empty text lists every row again
				if (adapter != null) {

					String text = txtsearch.getText().toString()
							.toLowerCase(Locale.getDefault());
					adapter.filter(text);

				}

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

				// getText() here still holds the text from before the edit, so this reapplies the
				// old filter, and onTextChanged then applies the new one.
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


	/**
	 * Starts a fresh listing: onPreExecute clears earlier rows and paging, doInBackground fetches
	 * page one for the search text, and onPostExecute shows it.
	 */
	class GetSpeakersData extends AsyncTask<Void, Void, Void> {

		protected void onPreExecute() {
			super.onPreExecute();
			// a search lists the server's first page of matches, not the typed filter's rows as well
			speakersListAdepter = new ArrayList<AttendeesModel>();
			// The page counter restarts so a later LoadMore asks for page 2 of the new search.
			current_page = 1;
			// Clearing status means a failed request leaves it null, not a value from an earlier
			// load.
			status = null;
			pDialog = ProgressDialog.show(getActivity(), "Loading",
					"Please wait");
			pDialog.setCanceledOnTouchOutside(true);
		};

		@Override
		protected Void doInBackground(Void... params) {
			ServiceHandler serviceHandler = new ServiceHandler();
			// Uri.encode escapes the search text so spaces or "&" cannot break the query; "a b" is
			// sent as "a%20b".
			String urlAtenas = "http://eventhost.example/Event1607/index.php/restapi/Allattendees_Page?event_id=1&user_id="
					+ userid + "&search=" + Uri.encode(txtsearch.getText().toString());
			String jsonString = serviceHandler.getJsonFromUrl(urlAtenas, null);
			System.out.println("attenurl" + urlAtenas);
			System.out.println("-----------ResponseAtendas" + jsonString);

			if (jsonString != null) {
				try {

					JSONObject rootObject = new JSONObject(jsonString);
					System.out.println("----------------------------------->"
							+ rootObject);

					Map<String, String> params2 = new HashMap<String, String>();

					status = rootObject.getString("status");
					System.out.println("status>>>>" + status);
					message = rootObject.getString("message");
					// A missing "totalpages" or "currentpage" throws into the catch after status
					// is already set, so the status "1" branch can run with no new rows.
					totalpages = rootObject.getString("totalpages");
					currentpage = rootObject.getString("currentpage");
					JSONArray jsonArray = new JSONObject(jsonString)
							.getJSONArray("data");
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject jsonObject = jsonArray.getJSONObject(i);

						speakerModel = new AttendeesModel();
						speakerModel.setUFULLNAME(jsonObject.getString("u_fullname"));
						speakerModel.setUEMAIL(jsonObject.getString("u_email"));
						speakerModel.setUPHONE(jsonObject.getString("u_phone"));
						speakerModel.setimage(jsonObject.getString("u_profilepicture"));
						speakerModel.setu_qbchatid(jsonObject.getString("u_qbchatid"));
						// Only the last row's id survives the loop; each model itself gets no
						// u_id.
						u_id = jsonObject.getString("u_id");
						System.out.println("speakersfragment es_id--->>>" + u_id);
						speakersListAdepter.add(speakerModel);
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
			if (status != null) {

				if (status.equals("0")) {

					txtnodata = (TextView) mView.findViewById(R.id.txtnodata);
					listView.setEmptyView(txtnodata);

					pDialog.dismiss();
				} else if (status.equals("1")) {

					// Pages are compared as strings, so a currentpage of "3" with totalpages "3"
					// hides the footer.
					if (currentpage != null && currentpage.equals(totalpages)) {
						// we have reached at last page
						// now we will hide load more button

						btnLoadMore.setVisibility(View.GONE);
					} else {
						// Showing the button again matters after a new search whose earlier result
						// had hidden it on its last page.
						btnLoadMore.setVisibility(View.VISIBLE);
					}

					// A new adapter over the refilled list replaces the earlier one, dropping any
					// filter that adapter held.
					adapter = new AttendessAdapter(getActivity(),
							speakersListAdepter);
					listView.setAdapter(adapter);

				}
			} else {

				txtnodata = (TextView) mView.findViewById(R.id.txtnodata);
				listView.setEmptyView(txtnodata);

				pDialog.dismiss();

			}
			pDialog.dismiss();

		}

	}

	/**
	 * Fetches the next page and appends its rows to the list the previous loads built, then
	 * rebuilds the adapter.
	 */
	class LoadMore extends AsyncTask<Void, Void, Void> {

		protected void onPreExecute() {
			super.onPreExecute();
			// Only status is cleared; the list keeps earlier pages so the new rows are appended
			// after them.
			status = null;
			pDialog = ProgressDialog.show(getActivity(), "Loading",
					"Please wait");
			pDialog.setCanceledOnTouchOutside(true);
		};

		@Override
		protected Void doInBackground(Void... params) {

			// The page number is current_page + 1, so after the first load it asks for page 2. The
			// counter moves only on success, so a failed request retries the same page.
			URL = "http://eventhost.example/Event1607/index.php/restapi/Allattendees_Page?event_id=1&page=" + (current_page + 1) + "&user_id=" + userid
					+ "&search=" + Uri.encode(txtsearch.getText().toString());
			System.out.println("attenurl" + URL);
			ServiceHandler serviceHandler = new ServiceHandler();
			String jsonString = serviceHandler.getJsonFromUrl(URL, null);
			System.out.println("-----------ResponseAtendas" + jsonString);

			if (jsonString != null) {
				try {

					JSONObject rootObject = new JSONObject(jsonString);

					Map<String, String> params2 = new HashMap<String, String>();

					status = rootObject.getString("status");
					System.out.println("status>>>>" + status);

					message = rootObject.getString("message");
					totalpages = rootObject.getString("totalpages");
					currentpage = rootObject.getString("currentpage");

					JSONArray jsonArray = new JSONObject(jsonString)
							.getJSONArray("data");
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject jsonObject = jsonArray.getJSONObject(i);

						speakerModel = new AttendeesModel();
						speakerModel.setUFULLNAME(jsonObject
								.getString("u_fullname"));
						speakerModel.setUEMAIL(jsonObject
								.getString("u_email"));
						speakerModel.setUPHONE(jsonObject
								.getString("u_phone"));
						System.out.println("Name--->>>" + jsonObject
								.getString("u_fullname"));
						speakerModel.setimage(jsonObject.getString("u_profilepicture"));
						speakerModel.setu_qbchatid(jsonObject.getString("u_qbchatid"));
						u_id = jsonObject.getString("u_id");
						System.out.println("speakersfragment es_id--->>>"
								+ u_id);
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
			if (status != null) {

				if (status.equals("0")) {
					txtnodata = (TextView) mView.findViewById(R.id.txtnodata);
					listView.setEmptyView(txtnodata);
					pDialog.dismiss();
				} else if (status.equals("1")) {
					// The counter advances only here, once the server has returned status "1" for
					// the requested page.
					current_page++;
					// Unlike the first load, the footer is never shown again here, because
					// appending cannot move away from the last page.
					if (currentpage != null && currentpage.equals(totalpages)) {
						btnLoadMore.setVisibility(View.GONE);
					}

					// setAdapter returns the list to the top, so the first visible row is saved
					// and restored one row further down.
					int currentPosition = listView.getFirstVisiblePosition();
					adapter = new AttendessAdapter(getActivity(),
							speakersListAdepter);

					listView.setAdapter(adapter);

					// Setting new scroll position
					listView.setSelectionFromTop(currentPosition + 1, 0);

				}
			} else {
				txtnodata = (TextView) mView.findViewById(R.id.txtnodata);
				listView.setEmptyView(txtnodata);
				pDialog.dismiss();
			}

			// Closes the dialog on the status "1" path and for any other status, which do not
			// dismiss it earlier.
			pDialog.dismiss();
		};
	}
}
