/*
 * Loads and shows the signed-in user's profile. onCreate takes the user id from the launching
 * intent's "u_id" extra and binds the views. When the device is online it starts GetProfileData;
 * offline it only shows the no-connection message and the fields stay empty. The task fetches JSON
 * on a background thread into the activity's string fields, and onPostExecute, back on the UI
 * thread, copies them into the views or shows a toast. The back arrow opens the dashboard instead
 * of closing this screen.
 */
package com.prilelor.Activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.aws.asicon.R;
import com.prilelor.model.Statusbar;
import com.prilelor.serviceHandler.ServiceHandler;
import com.prilelor.utils.RoundedTransformation;
import com.prilelor.utils.Utils;
import com.squareup.picasso.Picasso;

import org.json.JSONObject;

public class MyProfileNewActivity extends Activity {
    String userid;
    String status, message;
    String u_fullname, u_email, u_phone, u_profilepicture;
    TextView txtname, txtemail, txtphone;
    ImageView imgprofile, imgback;
    private ProgressDialog pDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.myprofile_activity);
        Statusbar.StatusbarColor(MyProfileNewActivity.this);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // With no extras userid stays null, and string concatenation then puts the text "null"
            // into the request URL.
            userid = extras.getString("u_id");
        }
        System.out.println("userid myprofile>>>" + userid);
        txtname = (TextView) findViewById(R.id.txtName);
        txtemail = (TextView) findViewById(R.id.txtEmail);
        txtphone = (TextView) findViewById(R.id.txtPhone);
        imgprofile = (ImageView) findViewById(R.id.imgProfile);
        imgback = (ImageView) findViewById(R.id.imgback);
        imgback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MyProfileNewActivity.this, DashBoardActivity.class);
                startActivity(intent);
            }
        });

        if (!Utils.isOnline(getApplicationContext())) {
            Utils.showNoInternetMessage(getApplicationContext());
        } else {
            new GetProfileData().execute();
        }
    }

    class GetProfileData extends AsyncTask<Void, Void, Void> {
        /**
         * The URL is built when the task object is constructed, so userid has to be set first;
         * onCreate reads it before it creates the task.
         */
        String url = "http://events.example/Event1607/index.php/restapi/userprofile?user_id=" + userid;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // A touch outside the dialog can dismiss it, but the request keeps running and
            // onPostExecute still updates the views.
            pDialog = ProgressDialog.show(MyProfileNewActivity.this, "Loading", "Please wait");
            pDialog.setCanceledOnTouchOutside(true);
        }

        @Override
        protected Void doInBackground(Void... params) {
            ServiceHandler sh = new ServiceHandler();
            String jsonStr = sh.getJsonFromUrl(url, null);
            Log.d("userprofile Response:", "> " + jsonStr);
            // A null response leaves status null, and onPostExecute reports that as a failed load.
            if (jsonStr != null) {
                try {
                    JSONObject jsonObj = new JSONObject(jsonStr);
                    status = jsonObj.getString("status");
                    System.out.println("status>>>>" + status);
                    message = jsonObj.getString("message");
                    // getString and getJSONObject throw on a missing key. Fields assigned before
                    // the throw keep their values, so a reply that has status and message but no
                    // data still reaches onPostExecute with its status.
                    JSONObject data = jsonObj.getJSONObject("data");
                    u_fullname = data.getString("u_fullname");
                    u_email = data.getString("u_email");
                    u_phone = data.getString("u_phone");
                    u_profilepicture = data.getString("u_profilepicture");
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
            // Status "1" fills the views and "0" shows the server's message. Any other non-null
            // value does nothing beyond closing the dialog.
            if (status != null) {
                if (status.equals("1")) {
                    txtname.setText(u_fullname);
                    txtemail.setText(u_email);
                    txtphone.setText(u_phone);
                    // Values of four characters or fewer count as no picture and keep the layout's
                    // default image; for example, a four-letter value such as "null" is skipped.
                    if (u_profilepicture != null && u_profilepicture.length() > 4) {
                        // The URL is trimmed before loading. Picasso shows no_avatar while it
                        // loads and usertest if the load fails.
                        Picasso.with(getApplicationContext()).load(u_profilepicture.trim())
                                .placeholder(R.drawable.no_avatar).error(R.drawable.usertest)
                                .transform(new RoundedTransformation(100, 0)).into(imgprofile);
                    }
                } else if (status.equals("0")) {
                    Toast.makeText(getApplicationContext(), "" + message, Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(getApplicationContext(), "Couldn't load your profile", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
