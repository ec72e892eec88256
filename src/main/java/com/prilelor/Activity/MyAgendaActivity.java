/*
 * Lists the signed-in user's agenda sessions. onCreate reads "u_id" from the "session"
 * SharedPreferences and sets the title and back button. When online, it then creates and runs
 * GetSpeakersData. The task builds its URL from userid when it is constructed, fetches the JSON in
 * the background and maps each element of "data" into a MyAgendaModel in speakersListAdepter.
 * onPostExecute binds that list through MyAgenda_Adapter or shows the no-data view, depending on
 * the response status.
 */
package com.prilelor.Activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.aws.asicon.R;
import com.prilelor.Adapter.MyAgenda_Adapter;
import com.prilelor.model.MyAgendaModel;
import com.prilelor.model.Statusbar;
import com.prilelor.serviceHandler.ServiceHandler;
import com.prilelor.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class MyAgendaActivity extends Activity {
    MyAgenda_Adapter adapter;
    ListView lv;
    String message;
    private ProgressDialog pDialog;
    MyAgendaModel speakerModel;
    /**
     * Filled only on the background thread and handed to the adapter in onPostExecute; created
     * before the task starts, so it is never null there.
     */
    ArrayList<MyAgendaModel> speakersListAdepter;
    /**
     * Null until the response is parsed; it stays null when the fetch returns nothing or the JSON
     * lacks "status", and that case shows the no-data view.
     */
    String status;
    TextView txtnodata, textView1;
    ImageView imgback;
    SharedPreferences spref;
    SharedPreferences.Editor edt;
    String userid;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.myagenda_activity);
        lv = (ListView) findViewById(R.id.listview);
        Statusbar.StatusbarColor(MyAgendaActivity.this);

        textView1 = (TextView) findViewById(R.id.textView1);

        imgback = (ImageView) findViewById(R.id.imgback);

        imgback.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent i = new Intent(MyAgendaActivity.this, DashBoardActivity.class);
                startActivity(i);
            }
        });

        textView1.setText("My Agenda");
        spref = getSharedPreferences("session", Context.MODE_PRIVATE);
        edt = spref.edit();
        // Null when no "u_id" has been stored under the "session" preferences.
        userid = spref.getString("u_id", null);
        System.out.println("userid >>>" + userid);

        speakersListAdepter = new ArrayList<MyAgendaModel>();
        if (!Utils.isOnline(getApplicationContext())) {
            Utils.showNoInternetMessage(getApplicationContext());
        } else {
            // The task is created here, after userid is read, which is what the task's URL field
            // depends on.
            new GetSpeakersData().execute();
        }

    }


    class GetSpeakersData extends AsyncTask<Void, Void, Void> {
        /**
         * A field initializer, so it runs when the task object is constructed in onCreate and
         * captures userid at that moment. With no stored id, string concatenation puts the text
         * "null" in the URL.
         */
        String url = "http://events.example/Event1607/index.php/restapi/myagenda?&user_id=" + userid;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = ProgressDialog.show(MyAgendaActivity.this,
                    "Loading", "Please wait");
            pDialog.setCanceledOnTouchOutside(true);
        }

        @Override
        protected Void doInBackground(Void... params) {
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();

            nameValuePairs.add(new BasicNameValuePair("user_id",
                    userid));
            System.out.println("like userid>>>>");
            ServiceHandler serviceHandler = new ServiceHandler();
            // A null response skips parsing, so status stays null and onPostExecute shows the
            // no-data view.
            String json = serviceHandler.getJsonFromUrl(url,
                    null);

            if (json != null) {
                try {
                    JSONObject deptObject = new JSONObject(json);
                    @SuppressWarnings("unused")
                    HashMap<String, String> result = new HashMap<String, String>();
                    // Read first; if "message" or "data" is then missing, the exception still
                    // leaves this status set.
                    status = deptObject.getString("status");
                    System.out.println("status>>>>" + status);
                    message = deptObject.getString("message");

                    JSONObject deptObject1 = new JSONObject(json);
                    JSONArray mJsonArray = deptObject1.getJSONArray("data");
                    // Items are appended in response order. A missing key in any element throws
                    // before that element is added and stops the loop, keeping the elements
                    // already added.
                    for (int i = 0; i < mJsonArray.length(); i++) {

                        JSONObject c = mJsonArray
                                .getJSONObject(i);
                        speakerModel = new MyAgendaModel();
                        speakerModel.setsessionname(c
                                .getString("session_name"));
                        speakerModel.setsessiondescription(c
                                .getString("session_description"));
                        speakerModel.setsessionstarttime(c
                                .getString("session_starttime"));
                        speakerModel.setsession_endtime(c.getString("session_endtime"));
                        speakerModel.setsession_date(c.getString("session_date"));
                        speakersListAdepter.add(speakerModel);
                        System.out.println("speakersListAdepter--->>>" + speakersListAdepter);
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
            // Dismissed before the status is checked, so the dialog closes on every outcome,
            // including a null status.
            pDialog.dismiss();
            /**
             * Updating parsed JSON data into ListView
             * */
            if (status != null) {

                // Status "0" means no sessions and shows the empty view; "1" binds the parsed
                // list. Any other value shows neither.
                if (status.equals("0")) {
                    pDialog.dismiss();

                    txtnodata = (TextView) findViewById(R.id.txtnodata);

                    lv.setEmptyView(txtnodata);

                } else if (status.equals("1")) {

                    // The adapter receives the list that doInBackground filled, not a copy built
                    // here.
                    adapter = new MyAgenda_Adapter(MyAgendaActivity.this,
                            speakersListAdepter);
                    lv.setAdapter(adapter);
                }
            } else {
                // Reached when no status was parsed, for example after a failed fetch or malformed
                // JSON.
                txtnodata = (TextView) findViewById(R.id.txtnodata);

                lv.setEmptyView(txtnodata);
                pDialog.dismiss();
            }

        }

    }

}
