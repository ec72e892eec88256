/*
 * Lists the event's sponsors and opens a detail screen for the one tapped. onCreate reads the user
 * id from "session", points the back arrow at the dashboard, installs the row click handler,
 * creates the empty list and, when online, starts GetSponsersData. On a background thread the task
 * turns each entry of "sponsersdata" into a SponserModel and appends it to sponserListAdepter.
 * When status is "1", onPostExecute attaches a SponserAdapter over that same list; otherwise it
 * sets a "no sponsors" empty view. Row clicks index into the same list, so its order has to match
 * what the adapter shows.
 */
package com.prilelor.Activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.aws.asicon.R;
import com.prilelor.Adapter.SponserAdapter;
import com.prilelor.model.SponserModel;
import com.prilelor.model.Statusbar;
import com.prilelor.serviceHandler.ServiceHandler;
import com.prilelor.utils.Utils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class SponserActivity extends Activity {
    TextView textView, txtnodata;
    ListView listview;
    private ImageView imgBack;
    private ProgressDialog pDialog;
    SponserAdapter adapter;
    SponserModel sponserModel;
    ArrayList<SponserModel> sponserListAdepter;
    String status, message;
    SharedPreferences spref;
    String userid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.organization_layout);
        Statusbar.StatusbarColor(SponserActivity.this);
        spref = getSharedPreferences("session", Context.MODE_PRIVATE);
        // userid is null when "session" has no "u_id". It is only passed on as an extra.
        userid = spref.getString("u_id", null);
        textView = (TextView) findViewById(R.id.textView);
        textView.setText("Sponsors");
        imgBack = (ImageView) findViewById(R.id.imgback);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SponserActivity.this, DashBoardActivity.class);
                startActivity(intent);
            }
        });
        listview = (ListView) findViewById(R.id.listview);
        // position indexes sponserListAdepter directly, which works because the adapter is built
        // on this same list.
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                SponserModel sponser = sponserListAdepter.get(position);
                Intent i = new Intent(SponserActivity.this, SponsorsDetailsActivity.class);
                i.putExtra("u_id", userid);
                i.putExtra("id", sponser.getespf_s_id());
                i.putExtra("companyname", sponser.getesp_companyname());
                i.putExtra("mail", sponser.getesp_email());
                i.putExtra("phone", sponser.getesp_phone());
                i.putExtra("desc", sponser.getesp_profiledescrption());
                i.putExtra("imglogo", sponser.getesp_logo());
                // imglogoheart carries the product file URL stored on the model by the parsing
                // loop.
                i.putExtra("imglogoheart", sponser.getespf_fileurl());
                i.putExtra("videoview", sponser.getesp_video_url());
                i.putExtra("facebook", sponser.getFacebook());
                startActivity(i);
            }
        });
        // The list has to exist before the task starts so the background thread can append to it.
        // Creating it after the click listener causes no problem, because no click can arrive
        // before onCreate returns and rows exist.
        sponserListAdepter = new ArrayList<SponserModel>();

        if (!Utils.isOnline(getApplicationContext())) {
            Utils.showNoInternetMessage(getApplicationContext());
        } else {
            new GetSponsersData().execute();
        }
    }

    class GetSponsersData extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = ProgressDialog.show(SponserActivity.this, "Loading", "Please wait");
            pDialog.setCanceledOnTouchOutside(true);
        }

        @Override
        protected Void doInBackground(Void... params) {
            String url = "http://api.eventapp.example/Event1607/index.php/restapi/Eventsponsers?event_id=1";
            ServiceHandler sh = new ServiceHandler();
            String Result = sh.getJsonFromUrl(url, null);
            Log.d("Eventsponsers Response:", "> " + Result);
            if (Result != null) {
                try {
                    JSONObject jsonResponse = new JSONObject(Result);
                    // status and message are read before the array. A reply without "sponsersdata"
                    // therefore still sets status, then getJSONArray throws and the list stays
                    // empty.
                    status = jsonResponse.getString("status");
                    System.out.println("status>>>>" + status);
                    message = jsonResponse.getString("message");
                    JSONArray menuitemArray = jsonResponse.getJSONArray("sponsersdata");
                    // A missing key in any entry throws and ends the whole loop. Entries parsed
                    // before it stay in the list and later ones are dropped.
                    for (int i = 0; i < menuitemArray.length(); i++) {
                        JSONObject jsonObject = menuitemArray.getJSONObject(i);
                        sponserModel = new SponserModel();
                        sponserModel.setespf_s_id(jsonObject.getString("esp_id"));
                        sponserModel.setesp_companyname(jsonObject.getString("esp_companyname"));
                        sponserModel.setesp_email(jsonObject.getString("esp_email"));
                        sponserModel.setesp_phone(jsonObject.getString("esp_phone"));
                        sponserModel.setesp_profiledescrption(jsonObject.getString("esp_profiledescrption"));
                        sponserModel.setesp_logo(jsonObject.getString("esp_logo"));
                        sponserModel.setesp_video_url(jsonObject.getString("esp_video_url"));
                        sponserModel.setFacebook(jsonObject.getString("esp_email"));
                        JSONArray jsonArraySponsers = jsonObject.getJSONArray("sponsersproduct");
                        // Each pass overwrites espf_fileurl, so the model keeps the last product's
                        // URL. With an empty "sponsersproduct" array the URL is never set.
                        for (int j = 0; j < jsonArraySponsers.length(); j++) {
                            sponserModel.setespf_fileurl(jsonArraySponsers.getJSONObject(j).getString("espf_fileurl"));
                        }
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
            // The list is filled on the background thread but is only handed to an adapter here,
            // on the UI thread, after doInBackground has finished.
            if (status != null && status.equals("1")) {
                adapter = new SponserAdapter(SponserActivity.this, sponserListAdepter);
                listview.setAdapter(adapter);
            } else {
                // txtnodata is looked up only on this path. setEmptyView makes the ListView show
                // it while the list has no adapter items.
                txtnodata = (TextView) findViewById(R.id.txtnodata);
                txtnodata.setText("No sponsors available");
                listview.setEmptyView(txtnodata);
            }
        }
    }
}
