/*
 * Shows the organizing-committee members in a list. onCreate locks portrait, loads a font from
 * assets and wires the back button. When online, it starts the OrganizationTeam task. The task
 * fetches the committee JSON in the background and stores each member in a SponserModel, reusing
 * its sponsor fields: the photo goes into the logo, the name into the company name and the
 * designation into the message. onPostExecute binds the list through OrganizationTeam_Adapter or,
 * for status "0" or no status, shows "No organizing committee available" as the empty view.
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
import com.prilelor.Adapter.OrganizationTeam_Adapter;
import com.prilelor.model.SponserModel;
import com.prilelor.model.Statusbar;
import com.prilelor.serviceHandler.ServiceHandler;
import com.prilelor.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class OrganizationTeam_Activity extends Activity {
    /**
     * Each of these public static strings holds its own name as text, usable as a key name.
     */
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
    OrganizationTeam_Adapter adapternew;
    ArrayList<HashMap<String, String>> datalist;
    Typeface font;
    private ImageView imgBack;
    LayoutInflater inflater;
    ListView listview;
    String message;
    private ProgressDialog pDialog;
    /**
     * Filled by the background task and passed as-is to OrganizationTeam_Adapter in onPostExecute.
     */
    ArrayList<SponserModel> sponserListAdepter;
    SponserModel sponserModel;
    /**
     * Null until a response is parsed; null and "0" both lead to the no-data text.
     */
    String status;
    TextView txtnodata;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.organization_layout);
        font = Typeface.createFromAsset(getAssets(), "fonts/fontawesome-webfont.ttf");
        Statusbar.StatusbarColor(OrganizationTeam_Activity.this);
        imgBack = (ImageView) findViewById(R.id.imgback);
        imgBack.setOnClickListener(new android.view.View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(OrganizationTeam_Activity.this, DashBoardActivity.class);
                startActivity(intent);

            }

        });
        if (!Utils.isOnline(getApplicationContext())) {
            Utils.showNoInternetMessage(getApplicationContext());
        }
        listview = (ListView) findViewById(R.id.listview);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });

        datalist = new ArrayList<HashMap<String, String>>();
        sponserListAdepter = new ArrayList<SponserModel>();
        // This check alone decides whether the task starts; when offline the list gets no adapter
        // and no empty view.
        if (!Utils.isOnline(getApplicationContext())) {
            Utils.showNoInternetMessage(getApplicationContext());
        } else {
            new OrganizationTeam().execute();
        }

    }

    /**
     * Each member becomes one SponserModel, so the list adapter shows committee data through the
     * sponsor model's accessors.
     */
    class OrganizationTeam extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = ProgressDialog.show(OrganizationTeam_Activity.this, "Loading", "Please wait");
            pDialog.setCanceledOnTouchOutside(true);
        }

        @Override
        protected Void doInBackground(Void... params) {
            String url = "http://events.example/Event1607/index.php/restapi/commiteelist?";
            ServiceHandler serviceHandler = new ServiceHandler();
            // A null response skips parsing, leaving status null and the list empty.
            String json = serviceHandler.getJsonFromUrl(url, null);

            if (json != null) {
                try {
                    JSONObject deptObject = new JSONObject(json);
                    @SuppressWarnings("unused")
                    HashMap<String, String> result = new HashMap<String, String>();
                    // Read before "message" and "data", so a later parse failure still leaves this
                    // value for onPostExecute.
                    status = deptObject.getString("status");
                    System.out.println("status>>>>" + status);
                    message = deptObject.getString("message");
                    System.out.println("message>>>>" + message);
                    JSONObject deptObject1 = new JSONObject(json);
                    JSONArray mJsonArray = deptObject1.getJSONArray("data");
                    for (int i = 0; i < mJsonArray.length(); i++) {
                        JSONObject c = mJsonArray.getJSONObject(i);
                        sponserModel = new SponserModel();
                        // Mapping of committee keys to sponsor fields: c_photo to logo, c_name to
                        // company name, c_email, c_phone, c_details to profile description and
                        // c_designation to message.
                        sponserModel.setesp_logo(c.getString("c_photo"));
                        sponserModel.setesp_companyname(c.getString("c_name"));
                        sponserModel.setesp_email(c.getString("c_email"));
                        sponserModel.setesp_phone(c.getString("c_phone"));
                        sponserModel.setesp_profiledescrption(c.getString("c_details"));
                        sponserModel.setmessage(c.getString("c_designation"));
                        // Added only after all six fields have been read, so a member with a
                        // missing key is left out and ends the loop, while earlier members stay.
                        sponserListAdepter.add(sponserModel);

                        System.out.println(">>sponserListAdepter" + sponserListAdepter);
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
            // Dismissed before the status check, so the dialog closes whether or not the fetch
            // succeeded.
            pDialog.dismiss();
            /**
             * Updating parsed JSON data into ListView
             * */
            if (status != null) {

                // Status "1" binds the parsed members. Any value other than "1" or "0" leaves the
                // list with no adapter and no empty text.
                if (status.equals("1")) {
                    adapternew = new OrganizationTeam_Adapter(OrganizationTeam_Activity.this, sponserListAdepter);
                    listview.setAdapter(adapternew);
                } else if (status.equals("0")) {
                    txtnodata = (TextView) findViewById(R.id.txtnodata);
                    // The text is set in code, so the same wording appears for status "0" and for
                    // a missing status.
                    txtnodata.setText(" No organizing committee available ");
                    listview.setEmptyView(txtnodata);
                    pDialog.dismiss();
                }
            } else {
                // Reached when no status was parsed, such as after a null response or malformed
                // JSON.
                txtnodata = (TextView) findViewById(R.id.txtnodata);
                txtnodata.setText(" No organizing committee available ");
                listview.setEmptyView(txtnodata);
                pDialog.dismiss();
            }
        }

    }

}
