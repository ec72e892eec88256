/*
 * Lists shared documents fetched from the documentlist endpoint under the heading held in title.
 * onCreate locks portrait orientation, wires the back button and, when online, starts
 * GetDetailsOrg_Data. Its doInBackground turns each element of the response's data array into a
 * SponserModel, reusing the sponsor fields for the document's title, URL and description.
 * onPostExecute then hands the collected list to Document_sharing_Adapter or shows a no-data
 * message, choosing only by the status field set in the background.
 */
package com.prilelor.Activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.aws.asicon.R;
import com.prilelor.Adapter.Document_sharing_Adapter;
import com.prilelor.model.SponserModel;
import com.prilelor.model.Statusbar;
import com.prilelor.serviceHandler.ServiceHandler;
import com.prilelor.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class Document_Sharing_Activity extends Activity {
	TextView textView;
	ListView listview;
	LayoutInflater inflater;
	private ProgressDialog pDialog;
	Document_sharing_Adapter adapternew;
	private ImageView imgBack;
	String status, message;
	TextView txtnodata;
	Typeface font;
	ArrayList<HashMap<String, String>> datalist;
	ArrayList<SponserModel> sponserListAdepter;
	SponserModel sponserModel;
	public static String esp_id = "esp_id";
	public static String esp_companyname = "esp_companyname";
	public static String esp_website = "esp_website";
	public static String esp_email = "esp_email";
	public static String esp_phone = "esp_phone";
	public static String esp_logo = "esp_logo";
	public static String esp_video_url = "esp_video_url";
	public static String esp_profiledescrption = "esp_profiledescrption";
	public static String sponservideourl = "sponservideourl";

	public static String espf_id = "espf_id";
	public static String espf_filename = "espf_filename";
	public static String espf_fileurl = "espf_fileurl";
	public static String espf_filepath = "espf_filepath";
	// Places_of_Interest_Activity shows its own list here under its own title.
	String title = "Document Sharing";
	String listUrl = "http://events.example/Event1607/index.php/restapi/documentlist?";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.organization_layout);
		font = Typeface.createFromAsset(getAssets(), "fonts/fontawesome-webfont.ttf");
		imgBack = (ImageView) findViewById(R.id.imgback);
		textView = (TextView) findViewById(R.id.textView);
		// The same title also builds the no-data text, giving No Document Sharing data  available
		// with its double space.
		textView.setText(title);
		imgBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Opens the dashboard without calling finish, unlike the details screen's back
				// button.
				Intent intent = new Intent(Document_Sharing_Activity.this, DashBoardActivity.class);
				startActivity(intent);
			}
		});
		Statusbar.StatusbarColor(Document_Sharing_Activity.this);
		listview = (ListView) findViewById(R.id.listview);
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

			}
		});

		// Both lists start empty; only sponserListAdepter is filled and handed to the adapter.
		datalist = new ArrayList<HashMap<String, String>>();
		sponserListAdepter = new ArrayList<SponserModel>();

		if (!Utils.isOnline(getApplicationContext())) {
			Utils.showNoInternetMessage(getApplicationContext());
		} else {
			new GetDetailsOrg_Data().execute();
		}
	}

	class GetDetailsOrg_Data extends AsyncTask<Void, Void, Void> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Showing progress dialog
			pDialog = ProgressDialog.show(Document_Sharing_Activity.this, "Loading", "Please wait");
			pDialog.setCanceledOnTouchOutside(true);

		}

		@Override
		protected Void doInBackground(Void... arg0) {

			ServiceHandler sh = new ServiceHandler();

			String url = listUrl;

			String jsonStr = sh.getJsonFromUrl(url, null);
			if (jsonStr != null) {
				try {
					JSONObject event = new JSONObject(jsonStr);

					HashMap<String, String> map = new HashMap<String, String>();

					// status is read before the data array, so when the array is missing or broken
					// the exception leaves that status in place; with status 1 the adapter then
					// shows whatever items were added before the failure, possibly none.
					status = event.getString("status");
					System.out.println("status>>>>" + status);
					message = event.getString("message");

					System.out.println("message>>>>" + message);
					JSONObject json = new JSONObject(jsonStr);
					JSONArray noteArray = json.getJSONArray("data");
					// Each element needs d_title, d_url and d_desc; a missing one throws, ends the
					// loop and keeps the earlier items. Example: with three elements where the
					// second lacks d_url, the list holds one item.
					for (int i = 0; i < noteArray.length(); i++) {
						JSONObject jsonObject = noteArray.getJSONObject(i);
						sponserModel = new SponserModel();

						// Document fields go into sponsor-named setters: the title as company
						// name, the URL as file name and the description as profile description.
						sponserModel.setesp_companyname(jsonObject.getString("d_title") );
						sponserModel.setespf_filename(jsonObject.getString("d_url"));
						sponserModel.setesp_profiledescrption(jsonObject.getString("d_desc") );
						sponserListAdepter.add(sponserModel);
						System.out.println(">>sponserListAdepter" + sponserListAdepter);

					}
				} catch (

				Exception e)

				{
					e.printStackTrace();
				}
			}

			return

			null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			pDialog.dismiss();
			// A null status, from no response or a failure before status is read, takes the same
			// no-data path as status 0; other values leave the list with no adapter and no
			// message.
			if (status != null) {
				if (status.equals("0")) {
					txtnodata = (TextView) findViewById(R.id.txtnodata);
					txtnodata.setText("No " + title + " data  available ");
					listview.setEmptyView(txtnodata);
					pDialog.dismiss();
				} else if (status.equals("1")) {

					adapternew = new Document_sharing_Adapter(Document_Sharing_Activity.this, sponserListAdepter);
					listview.setAdapter(adapternew);
				}

			} else {

				txtnodata = (TextView) findViewById(R.id.txtnodata);
				txtnodata.setText("No " + title + " data  available ");
				listview.setEmptyView(txtnodata);
				pDialog.dismiss();
			}
		}

	}
}
