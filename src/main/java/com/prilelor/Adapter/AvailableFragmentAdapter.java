/*
 * Lists available meeting slots and lets the user either open a slot's details or send a request
 * for it. Each row shows the date, times, subject, description, location and slot id, and the
 * click handlers read those shown texts back. The send button checks connectivity and runs
 * GetSpeakersData, which calls the request service with the session user id and the slot id and
 * opens MeetingToolActivity when the status is "1". The fields userid and id carry these values
 * from getView and the click to the task, and status and message carry the reply from the
 * background thread to onPostExecute.
 */
package com.prilelor.Adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.aws.asicon.R;
import com.prilelor.Activity.Available_Details;
import com.prilelor.Activity.MeetingToolActivity;
import com.prilelor.model.ApprovedFragmentModel;
import com.prilelor.serviceHandler.ServiceHandler;
import com.prilelor.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class AvailableFragmentAdapter extends BaseAdapter {
     
    Context context;
    ArrayList<ApprovedFragmentModel> approvedfragmentListAdepter;
    /**
     * Copy of the starting items made in the constructor. The adapter's other methods read the
     * passed list, not this copy.
     */
    ArrayList<ApprovedFragmentModel> approvedlist;
    ApprovedFragmentModel approvedData;
    Typeface font;
    /**
     * Shared with GetSpeakersData. userid is set when a row is inflated, id on each send click,
     * and status and message by the background work.
     */
    String userid,id,status,message;
    private ProgressDialog pDialog;
    SharedPreferences spref;
	SharedPreferences.Editor edt;
    public AvailableFragmentAdapter(Context context, ArrayList<ApprovedFragmentModel> approvedfragmentListAdepter) {
        this.context = context;
        this.approvedfragmentListAdepter=approvedfragmentListAdepter;
       
        approvedlist = new ArrayList<ApprovedFragmentModel>();  
        this.approvedlist.addAll(approvedfragmentListAdepter);
    }  
    
    
    @Override
    public int getCount() {
        return approvedfragmentListAdepter.size();
    }
    @Override
    public Object getItem(int position) {
        return approvedfragmentListAdepter.get(position);
    }
    @Override
    public long getItemId(int position) {
        return position;
    }
    
  
    private class ViewHolder {
        Button btnRightArrow,btnsendrequested;
        TextView em_date, em_starttime,em_endtime, em_subject, em_descrption,txtlocation,txtid;
        TextView textTo;
      
    }
     
    @Override
    public  View getView(final int position, View view, ViewGroup parent) {
        final ViewHolder holder;
        if (view == null) {
        	spref = context.getSharedPreferences("session",Context.MODE_PRIVATE);
    		edt = spref.edit();
    		
    		 // Read only when a row is first inflated, so the field holds the value from the most
    		 // recent inflation.
    		 userid = spref.getString("u_id", null);
             System.out.println("userid dashboardActivity>>>"+ userid); 
             
            LayoutInflater mInflater = (LayoutInflater)
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = mInflater.inflate(R.layout.row_availablefragment_activity, null);      
            holder = new ViewHolder();     
            holder.txtlocation = (TextView) view.findViewById(R.id.txtlocation);
            holder.em_date = (TextView) view.findViewById(R.id.textDate);
            holder.em_starttime = (TextView) view.findViewById(R.id.textStartTime);
            holder.em_endtime = (TextView) view.findViewById(R.id.textEndTime);
            holder.textTo = (TextView) view.findViewById(R.id.textTo);
            // The slot id is kept as row text so the click handlers below can read it back from
            // the holder.
            holder.txtid = (TextView) view.findViewById(R.id.txtid);
            holder.em_subject = (TextView) view.findViewById(R.id.af_textSubject);
            holder.em_descrption = (TextView) view.findViewById(R.id.af_textDesciption);
            holder.btnsendrequested = (Button) view.findViewById(R.id.btnsendrequested);
            
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }     
        approvedData = approvedfragmentListAdepter.get(position);
      
        if (approvedData != null) { 
          
            holder.em_date.setText(approvedData.getem_date());
            holder.em_starttime.setText(approvedData.getem_starttime());
            holder.em_endtime.setText(approvedData.getem_endtime());
            holder.em_subject.setText(approvedData.getem_subject());
            holder.em_descrption.setText(approvedData.getem_descrption());
            
            holder.txtlocation.setText(approvedData.getlocation());
            System.out.println("id--->>>"+approvedData.getid());
            holder.txtid.setText(approvedData.getid());
            
            System.out.println("em_date--->>>"+holder.em_date);
            System.out.println("em_starttime--->>>"+holder.em_starttime);
            System.out.println("em_endtime--->>>"+holder.em_endtime);
            System.out.println("em_subject--->>>"+holder.em_subject);
            System.out.println("em_descrption--->>>"+holder.em_descrption);

        }
        // A new listener is set on every bind, replacing the one for the item the row showed
        // before.
        holder.btnsendrequested.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				
				  // With no connection only a message is shown and no request is made.
				  if (!Utils.isOnline(context)) {
					   Utils.showNoInternetMessage(context);

					  } else {
					   
						  // id must be set before the task is created, because the task builds its
						  // URL from the fields when it is constructed.
						  id = holder.txtid.getText().toString();
						  System.out.println("id-->"+ id);
						  new GetSpeakersData().execute();
					  }
				 
			}
        
        });
	
        // Passes the row's shown texts to Available_Details, so the details screen gets exactly
        // what the row displays.
        view.setOnClickListener(new View.OnClickListener() {

    		@Override
    		public void onClick(View arg0) {
    			Intent send = new Intent(context, Available_Details.class);
    				send.putExtra("id", holder.txtid.getText().toString());
    				send.putExtra("starttime", holder.em_starttime.getText().toString());
    				send.putExtra("endtime", holder.em_endtime.getText().toString());
    				send.putExtra("date", holder.em_date.getText().toString());
    				send.putExtra("location", holder.txtlocation.getText().toString());
    				send.putExtra("disc",holder.em_descrption.getText().toString());
    				send.putExtra("name", holder.em_subject.getText().toString());
    				 System.out.println("----id"+ holder.txtid.getText().toString());
    				System.out.println("----location"+approvedData.getlocation());
    			context.startActivity(send);
    		}
    	});
      
        return view;
        
    }
    // sends a meeting request for the selected slot
    class GetSpeakersData extends AsyncTask<Void, Void, Void> {
	 
	        /**
	         * Built in a field initialiser, so it captures userid and id at the moment new
	         * GetSpeakersData() runs. Each later click makes a new task with a new URL.
	         */
	        String url ="http://events.example/Event1607/index.php/restapi/sendmeetingrequestnew?user_id="+userid+"&slot_id="+id;
	 
	        protected void onPreExecute() {
	            super.onPreExecute();
	            // Clearing status first means a failed call cannot reuse a "1" left by an earlier
	            // request.
	            status = null;
	            // Runs on the UI thread before the request. The dialog can be dismissed by
	            // touching outside it.
	            pDialog = ProgressDialog.show(context, "Loading",
			        		"Please wait");
			    pDialog.setCanceledOnTouchOutside(true);
	        }
	 
	        @Override
	        protected Void doInBackground(Void... arg0) {
	            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
	            nameValuePairs.add(new BasicNameValuePair("user_id", userid));
	            nameValuePairs.add(new BasicNameValuePair("id", id));
	            System.out.println("url-->"+url);
	            
	            System.out.println("lik>>>>"+userid); 
	            System.out.println("like userid>>>>"+id); 
	            // Creating service handler class instance
	            ServiceHandler serviceHandler = new ServiceHandler();	 
	            // Making a request to url and getting response
	            String jsonStr = serviceHandler.getJsonFromUrl(url,null);
	 
	            // A null reply skips parsing and leaves status null, so onPostExecute reports
	            // failure.
	            if (jsonStr != null) {
	                try {
	                    JSONObject rootobject = new JSONObject(jsonStr);
	                    HashMap<String, String> map = new HashMap<String, String>(); 
	                    // getString throws when a key is missing. The catch then leaves status
	                    // null if the status key was absent, or keeps it when only the message key
	                    // was absent.
	                    status=rootobject.getString("status");
	                    System.out.println("status>>>>"+status); 
	                    message=rootobject.getString("message");
	                   
	                       JSONObject getDtata = new JSONObject(jsonStr);
	                       
	                } catch (Exception e) {
	                    e.printStackTrace();
	                }
	            }
	 
	            return null;
	        }
	 
	        @Override
	        protected void onPostExecute(Void result) {
	            super.onPostExecute(result);	
				// Only the exact string "1" counts as success. Any other status, including null,
				// shows the failure toast and stays on this screen.
				if (status != null && status.equals("1")) {
					Toast.makeText(context, "Request submitted Successfully", Toast.LENGTH_LONG).show();
						// On success the meeting tool screen is opened.
						Intent i = new Intent(context,MeetingToolActivity.class);
						context.startActivity(i);
						pDialog.dismiss();
				} else {
					Toast.makeText(context, "Request not submitted  Successfully", Toast.LENGTH_LONG).show();
				}	
				pDialog.dismiss();
	        }
	 
	    }


}
