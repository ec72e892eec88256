/*
 * Verifies a one-time code for the signed-in user. The user id and device token are read from the
 * "session" preferences. A tap, when online, sends the entered code with both values to the
 * authenticate endpoint in a background task. A status of "1" saves the code, the user id and
 * isOtp="true" back to the preferences, then opens the dashboard with the user id and closes this
 * screen. Any other outcome shows a mismatch toast. recivedSms can fill the code field from a
 * message string.
 */
package com.prilelor.Activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.aws.asicon.R;
import com.prilelor.model.Statusbar;
import com.prilelor.serviceHandler.ServiceHandler;
import com.prilelor.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class VerificationCodeActivity extends Activity implements View.OnClickListener{
    String status, message,strOtpCode,sid,userid,device_token;
    private ProgressDialog pDialog;
    private Button btnAuthenticate;
    EditText edtOtpCode;
    Boolean isInternetPresent = false;
    SharedPreferences spref;
    SharedPreferences.Editor edt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.varify_layout);
        Statusbar.StatusbarColor(this);
        System.out.println("userid verification>>>" + userid);
        initializeWidgets();
    }

    /**
     * Both preference values may be null if no session was stored. The same editor is reused later
     * to write the verification result.
     */
    private void initializeWidgets() {
        spref = getSharedPreferences("session", MODE_PRIVATE);
        edt = spref.edit();
        userid=spref.getString("u_id", null);
        device_token=spref.getString("token_id",null);
        edtOtpCode=(EditText) findViewById(R.id.editOTPCode);
        btnAuthenticate=(Button) findViewById(R.id.btnAuthenticate);
        btnAuthenticate.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (!Utils.isOnline(getApplicationContext())) {
            Utils.showNoInternetMessage(getApplicationContext());
        } else {
            new getverifationcode().execute();
        }
    }
    /**
     * Drops the first 17 characters and removes every space, then shows what remains as the code.
     * For example, a 22-character message keeps its last five characters, minus any spaces. A
     * message shorter than 17 characters makes substring throw; the catch swallows it and the
     * field stays unchanged.
     */
    public void recivedSms(String message)
    {
        try
        {
            String measage = message.substring(17);
            measage = measage.replaceAll(" ", "");
            edtOtpCode.setText(measage);
        }
        catch (Exception e)
        {

        }
    }
    private class getverifationcode extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = ProgressDialog.show(VerificationCodeActivity.this, "Loading", "Please wait");
            pDialog.setCanceledOnTouchOutside(true);
        }

        @Override
        protected Void doInBackground(Void... params) {
            strOtpCode = edtOtpCode.getText().toString();
            String signup = "https://api.eventapp.example/Event1607/index.php/restapi/authenticateuser?";
            ServiceHandler sh = new ServiceHandler();
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
            // The request sends three parameters: the typed code, the device token and the user
            // id.
            nameValuePairs.add(new BasicNameValuePair("code", strOtpCode));
            nameValuePairs.add(new BasicNameValuePair("device_token", device_token));
            nameValuePairs.add(new BasicNameValuePair("user_id", userid));
            System.out.println("userid>>>" + userid);
            String Result = sh.getJsonFromUrl(signup,nameValuePairs);
            if (Result != null) {
                try {
                    JSONObject jsonObj = new JSONObject(Result);
                    JSONObject jsonResponse = new JSONObject(Result);
                    status = jsonResponse.getString("status");
                    System.out.println("status>>>>" + status);
                    message = jsonResponse.getString("message");
                    System.out.println("message>>>>" + message);
                    JSONObject menuitemArray = new JSONObject(Result);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                Log.e("ServiceHandler", "couldn't get any data from url");
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Only the exact string "1" counts as success. A failed request or a missing "status"
            // key leaves status unset, which takes the toast branch.
            if (status != null && status.equals("1")) {
                pDialog.dismiss();
                // Writes isOtp="true" together with the code and user id, then commits the edit
                // before starting the dashboard.
                edt.putString("code", strOtpCode);
                edt.putString("user_id", userid);
                edt.putString("isOtp", "true");
                edt.commit();
                Intent i = new Intent(VerificationCodeActivity.this, DashBoardActivity.class);
                i.putExtra("u_id", userid);
                startActivity(i);
                finish();
            }
            else {
                Toast.makeText(getApplicationContext(),"OTP code not match",Toast.LENGTH_LONG).show();
            }
            pDialog.dismiss();
        }
    }
}
