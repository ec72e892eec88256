/*
 * Shows attendees as rows with a name, phone and avatar, and marks the row whose chat id matches
 * the hosting activity's opponentId extra. A tap logs in to the chat service and opens a
 * one-to-one chat with that attendee. The displayed list is the one passed to the constructor,
 * while Searchlist keeps a full copy taken at construction that filter uses to rebuild it. getView
 * caches row views in a ViewHolder and relies on the session preferences read the first time a row
 * is inflated. The context must be an Activity, since getView reads its launching intent.
 */
package com.prilelor.Adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.amulyakhare.textdrawable.TextDrawable;
import com.amulyakhare.textdrawable.util.ColorGenerator;
import com.aws.asicon.R;
import com.prilelor.Activity.ApplicationSingleton;
import com.prilelor.chat.ChatService;
import com.prilelor.chat.Chatone;
import com.prilelor.model.AttendeesModel;
import com.prilelor.utils.RoundedTransformation;
import com.quickblox.core.QBEntityCallback;
import com.quickblox.users.model.QBUser;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class AttendessAdapter extends BaseAdapter {
    Context context;
    ArrayList<AttendeesModel> speakersListAdepter;
    /**
     * Set to the current row's item at the start of each getView call.
     */
    AttendeesModel speakersData;
    Typeface font;
    ProgressBar progressBar;
    HashMap<String, String> resultp = new HashMap<String, String>();
    /**
     * Full attendee list, copied once in the constructor. filter rebuilds the live list from it,
     * so items added to the live list later are lost at the next filter.
     */
    ArrayList<AttendeesModel> Searchlist;
    public static final String TAG_ES_FULLNAME = "es_fullname";
    public static final String TAG_ES_EMAIL = "es_email";
    public static final String TAG_ES_PHONE = "es_phone";
    public static final String EXTRA_DIALOG = "dialog";
    SharedPreferences spref;
	SharedPreferences.Editor edt;
	String userProfile;

    public AttendessAdapter(Context context, ArrayList<AttendeesModel> speakersListAdepter) {
        this.context = context;
        this.speakersListAdepter = speakersListAdepter;
        this.Searchlist=new ArrayList<AttendeesModel>();
        this.Searchlist.addAll(speakersListAdepter);
    }
    @Override
    public int getCount() {
    	System.out.println("Keword count>>>"+speakersListAdepter.size());
        return speakersListAdepter.size();
    }
    @Override
    public Object getItem(int position) {
        return speakersListAdepter.get(position);
    }
    @Override
    public long getItemId(int position) {
        return position;
    }
    /**
     * Matches the full name case-insensitively as a substring, e.g. "an" keeps "Anna" and "Ryan".
     * The live list is cleared and then refilled from Searchlist, so an empty string restores
     * every attendee. Because the live list is the caller's own list, the caller sees the filtered
     * contents too.
     */
    public void filter(String charText) {
        charText = charText.toLowerCase(Locale.getDefault());
        speakersListAdepter.clear();
        if (charText.length() == 0) {
        	speakersListAdepter.addAll(Searchlist);
        } 
        else {
            for (AttendeesModel wp : Searchlist) {
                if (wp.getUFULLNAME().toLowerCase(Locale.getDefault()).contains(charText)) {
                	speakersListAdepter.add(wp);
                }
            }
        }
        notifyDataSetChanged();
    }
    private class ViewHolder {
    	Button btnmulticomment, btnlike, btnsinglecomment;
        TextView es_fullname, es_email, es_phone,txtnewmessage;
        ImageView sfa_imgspeaker,btnchat;
    }
    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        final ViewHolder holder;
        if (view == null) { 
        	// The session preferences are loaded only here. The later lookup of u_qbchatid on a
        	// recycled row depends on this having run for an earlier row.
        	spref = context.getSharedPreferences("session",Context.MODE_PRIVATE);
    		edt = spref.edit();
            LayoutInflater mInflater = (LayoutInflater)
            context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
            view = mInflater.inflate(R.layout.row_attendessfragment_activity, null);
            holder = new ViewHolder();
            progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
            holder.es_fullname = (TextView) view.findViewById(R.id.sfa_text_es_fullname);
            holder.txtnewmessage = (TextView) view.findViewById(R.id.txtnewmessage);
            holder.es_email = (TextView) view.findViewById(R.id.sfa_text_es_email); 
            holder.es_phone = (TextView) view.findViewById(R.id.sfa_text_es_phone);
            holder.sfa_imgspeaker = (ImageView) view.findViewById(R.id.sfa_imgspeaker);
            holder.btnchat = (ImageView) view.findViewById(R.id.btnchat);
             
            holder.btnmulticomment = (Button) view.findViewById(R.id.btnMultiComment);
             
            holder.btnmulticomment.setTextSize(30);        
              
            // Gives the multi-comment button a large icon-font glyph in a fixed green.
            holder.btnmulticomment.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/fontawesome-webfont.ttf"));
            holder.btnmulticomment.setTextColor(Color.parseColor("#00B099"));
              
             view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }  
        
        speakersData = speakersListAdepter.get(position);
       
        // Both extras are read from the activity's launching intent on every bind. opponentId
        // marks which attendee has a new message. The cast requires the adapter to have been built
        // with an Activity context.
        String titt =((Activity)context).getIntent().getStringExtra("opponentId");
        String mesg =((Activity)context).getIntent().getStringExtra("message");
        String commnet =((Activity)context).getIntent().getStringExtra("opponentId");
        
        System.out.println("es_fullnamem--->>>"+mesg);
        System.out.println("es_fullnamem--->>>"+titt);
        // The current user's chat id from the session, compared in the click handler against the
        // tapped attendee's id.
        String userid = spref.getString("u_qbchatid", null);
        System.out.println("commnet-->"+commnet);
        if (speakersData != null) { 
        	String id = speakersListAdepter.get(position).getu_qbchatid();        	
            
            holder.es_fullname.setText(speakersData.getUFULLNAME());
            holder.es_phone.setText(speakersData.getUPHONE());
            System.out.println("es_fullname--->>>"+speakersData.getUFULLNAME());
            System.out.println("es_email--->>>"+holder.es_email.getText().toString());
            System.out.println("es_phone--->>>"+speakersData.getimage().toString());
            userProfile=speakersData.getimage().toString();
        
           // round letter avatar used when there is no profile image
           TextDrawable drawable=null;
			
			// A letter avatar is built only for a non-empty name. It uses the name's first
			// character on a Material palette color chosen from the item object, so the same item
			// keeps the same color. With an empty name the drawable stays null.
			if(speakersListAdepter.get(position).getUFULLNAME().length()>0){
			 String st = String.valueOf(speakersListAdepter.get(position).getUFULLNAME().toString().charAt(0));
			 System.out.println("-------firstlateer"+st);
		     ColorGenerator generator = ColorGenerator.MATERIAL; 
		      int color = generator.getColor(getItem(position));
		     drawable = TextDrawable.builder()
							.buildRound(st, color);
			}
			 // An image string longer than four characters is taken as a URL and loaded by
			 // Picasso, sized to the view, with a placeholder while loading, a fallback image on
			 // error and a round crop. Otherwise the letter avatar is shown, or nothing when it is
			 // null.
			 if(speakersData.getimage().toString().length()>4){
            	Picasso.with(context).load(speakersData.getimage().toString().trim())
            .fit().placeholder(R.drawable.usertest).error(R.drawable.noimage).transform(new RoundedTransformation(100, 0 )).into(holder.sfa_imgspeaker);
            
            }
            else{
            	holder.sfa_imgspeaker.setImageDrawable(drawable);
            }
            }
            
        // equalsIgnoreCase returns false when the opponentId extra is absent, so every row then
        // gets the empty label. Clearing the text in the other branch stops a recycled row from
        // keeping the previous row's marker.
        if(speakersListAdepter.get(position).getu_qbchatid().toString().equalsIgnoreCase(titt))
            	{
            		holder.txtnewmessage.setText("New message");
            		holder.txtnewmessage.setTextColor(Color.parseColor("#5fb701"));
            	}else{
            		holder.txtnewmessage.setVisibility(View.VISIBLE);
            		holder.txtnewmessage.setText("");
            		
            	}
            // Each tap shows a cancellable spinner and initialises the shared settings. It then
            // logs in with the login and password held in ApplicationSingleton before any chat
            // opens.
            view.setOnClickListener(new View.OnClickListener() {  
    		    @Override
    		       public void onClick(View v) {	

    		    	String Name = "Start chat with " + speakersListAdepter.get(position).getUFULLNAME() + "!";
    				final ProgressDialog progress = new ProgressDialog(context);
    				progress.setMessage(Name);
    				progress.setCancelable(true);
    				progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);

    				progress.show();
    				ApplicationSingleton.initiate(context);

    				QBUser user = new QBUser();
    				user.setLogin(ApplicationSingleton.USER_LOGIN);
    				user.setPassword(ApplicationSingleton.USER_PASSWORD);

    				// The chat service is set up if needed before getInstance is used.
    				ChatService.initIfNeed(context);

    				ChatService.getInstance().login(user, new QBEntityCallback() {

    					@Override
    					public void onSuccess() {
    						System.out.println("IN login success");
    						progress.dismiss();

    						// Runs after login succeeds. The row's chat id must parse as an
    						// integer, otherwise Integer.parseInt throws.
    						int opponentId = Integer.parseInt(speakersListAdepter.get(position).getu_qbchatid());

    						// There are three outcomes. An id above 1 that differs from the user's
    						// own opens Chatone with the id, name and image. The user's own id,
    						// e.g. row "5432" with session id "5432", shows the other-user toast.
    						// Any other id, such as 0 or 1, shows the generic error toast.
    						if (opponentId > 1 && !String.valueOf(opponentId).equals(userid)) {
    							Intent i = new Intent(context, Chatone.class);
    							i.putExtra("opponentId", opponentId);
    							i.putExtra("screen", "GotoChat");
    							i.putExtra("name", speakersListAdepter.get(position).getUFULLNAME());
    							i.putExtra("userimage", speakersListAdepter.get(position).getimage());
    							System.out.println("----------------->" + opponentId);
    							context.startActivity(i);
    							progress.dismiss();
    						} else if (String.valueOf(opponentId).equals(userid)) {
    							Toast.makeText(context, "Please select other user for chat!", Toast.LENGTH_LONG).show();

    						} else
    							Toast.makeText(context, "Something went wrong, please try again!", Toast.LENGTH_LONG).show();
    					}

    					// The overload that carries a result is not used for this login and does
    					// nothing.
    					@Override
    					public void onSuccess(Object message, Bundle arg1) {
    					}

    					// On login failure the spinner is hidden and a plain alert is shown, and
    					// no chat is opened.
    					@Override
    					public void onError(List errors) {
    						progress.dismiss();

    						final AlertDialog.Builder dialog = new AlertDialog.Builder(context);
    						System.out.println("IN login error" + errors);
    						dialog.setMessage("Some thing is wrong please try again!").create().show();

    					}
    				});

    		       }
            	});	
        
        return view;
    }
     


}
