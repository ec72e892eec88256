package com.prilelor.Activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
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

import org.json.JSONArray;
import org.json.JSONObject;

public class Places_of_Interest_Activity extends Activity {
	TextView textView;
	ListView listview;
	private ProgressDialog pDialog;
	Document_sharing_Adapter adapternew;
	private ImageView imgBack;
	String status, message;
	TextView txtnodata;
	ArrayList<SponserModel> sponserListAdepter;
	SponserModel sponserModel;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.organization_layout);
		imgBack = (ImageView) findViewById(R.id.imgback);
		textView = (TextView) findViewById(R.id.textView);
		textView.setText("Places of Interest");
		imgBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Places_of_Interest_Activity.this, DashBoardActivity.class);
				startActivity(intent);
			}
		});
		Statusbar.StatusbarColor(Places_of_Interest_Activity.this);
		listview = (ListView) findViewById(R.id.listview);

		sponserListAdepter = new ArrayList<SponserModel>();

		if (!Utils.isOnline(getApplicationContext())) {
			Utils.showNoInternetMessage(getApplicationContext());
		} else {
			new GetPlacesData().execute();
		}
	}

	class GetPlacesData extends AsyncTask<Void, Void, Void> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pDialog = ProgressDialog.show(Places_of_Interest_Activity.this, "Loading", "Please wait");
			pDialog.setCanceledOnTouchOutside(true);
		}

		@Override
		protected Void doInBackground(Void... arg0) {
			ServiceHandler sh = new ServiceHandler();
			String url = "http://events.example/Event1607/index.php/restapi/placesofinterest?event_id=1";
			String jsonStr = sh.getJsonFromUrl(url, null);
			if (jsonStr != null) {
				try {
					JSONObject event = new JSONObject(jsonStr);
					status = event.getString("status");
					System.out.println("status>>>>" + status);
					message = event.getString("message");
					JSONArray noteArray = event.getJSONArray("data");
					for (int i = 0; i < noteArray.length(); i++) {
						JSONObject jsonObject = noteArray.getJSONObject(i);
						sponserModel = new SponserModel();
						sponserModel.setesp_companyname(jsonObject.getString("d_title"));
						sponserModel.setespf_filename(jsonObject.getString("d_url"));
						sponserModel.setesp_profiledescrption(jsonObject.getString("d_desc"));
						sponserListAdepter.add(sponserModel);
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
			pDialog.dismiss();
			if (status != null && status.equals("1")) {
				adapternew = new Document_sharing_Adapter(Places_of_Interest_Activity.this, sponserListAdepter);
				listview.setAdapter(adapternew);
			} else {
				txtnodata = (TextView) findViewById(R.id.txtnodata);
				txtnodata.setText("No Places of Interest available ");
				listview.setEmptyView(txtnodata);
			}
		}
	}
}
