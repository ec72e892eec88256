/*
 * Binds a list of approved meetings to rows that show the date, start and end time, subject and
 * description, and gives each row a button that opens the calendar's insert-event screen filled
 * from that row. Rows are inflated once and then recycled, with their views cached in a ViewHolder
 * stored as the row's tag. getCount and getItem read the list passed to the constructor directly,
 * so changes the caller makes to that list show up once the adapter is notified.
 */
package com.prilelor.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.provider.CalendarContract;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.aws.asicon.R;
import com.prilelor.model.ApprovedFragmentModel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

public class ApprovedFragmentAdapter extends BaseAdapter {
     
    Context context;
    ArrayList<ApprovedFragmentModel> approvedfragmentListAdepter;
    ArrayList<ApprovedFragmentModel> approvedlist;
    /**
     * Overwritten by every getView call, so it holds the most recently bound row, not a fixed one.
     */
    ApprovedFragmentModel approvedData;
    Typeface font;
     
    public ApprovedFragmentAdapter(Context context, ArrayList<ApprovedFragmentModel> approvedfragmentListAdepter) {
        this.context = context;
        this.approvedfragmentListAdepter=approvedfragmentListAdepter;
        // A separate copy of the starting items, so later changes to the passed list do not reach
        // it.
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
        Button btnRightArrow;
        TextView em_date, em_starttime,em_endtime, em_subject, em_descrption;
        ImageView btnadd_cal;
        TextView textTo;
      
    }
     
    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        final ViewHolder holder;
        // A null view means a new row: the layout is inflated, its views are looked up once and
        // kept in the holder. A recycled row reuses the holder from its tag instead.
        if (view == null) {
            LayoutInflater mInflater = (LayoutInflater)
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = mInflater.inflate(R.layout.row_approvedfragment_activity, null);      
            holder = new ViewHolder();     
            holder.em_date = (TextView) view.findViewById(R.id.textDate);
            holder.em_starttime = (TextView) view.findViewById(R.id.textStartTime);
            holder.em_endtime = (TextView) view.findViewById(R.id.textEndTime);
            holder.textTo = (TextView) view.findViewById(R.id.textTo);
            holder.em_subject = (TextView) view.findViewById(R.id.af_textSubject);
            holder.em_descrption = (TextView) view.findViewById(R.id.af_textDesciption);
            holder.btnRightArrow = (Button) view.findViewById(R.id.btnRightArrow);
            // Gives the button an icon font from the app's assets, so its text shows as a glyph.
            // The font is loaded again for every newly inflated row.
            holder.btnRightArrow.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/fontawesome-webfont.ttf"));
            holder.btnRightArrow.setTextColor(Color.BLUE);
            
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }     
        approvedData = approvedfragmentListAdepter.get(position);
      
        // When the item is null the texts are left as they are, so a recycled row keeps the values
        // of the row it showed before.
        if (approvedData != null) { 
          
            holder.em_date.setText(approvedData.getem_date());
            holder.em_starttime.setText(approvedData.getem_starttime());
            holder.em_endtime.setText(approvedData.getem_endtime());
            holder.em_subject.setText(approvedData.getem_subject());
            holder.em_descrption.setText(approvedData.getem_descrption());
            
            System.out.println("em_date--->>>"+holder.em_date);
            System.out.println("em_starttime--->>>"+holder.em_starttime);
            System.out.println("em_endtime--->>>"+holder.em_endtime);
            System.out.println("em_subject--->>>"+holder.em_subject);
            System.out.println("em_descrption--->>>"+holder.em_descrption);

        }
      // opens the calendar app to insert an event for this row
      holder.btnRightArrow.setOnClickListener(new View.OnClickListener() {

		// The listener reads the holder's texts when it is clicked, so it uses what the row shows
		// at that moment rather than values captured at bind time.
		@SuppressLint("InlinedApi")
		@Override
		public void onClick(View arg0) {
			Intent intent = new Intent(Intent.ACTION_INSERT)
			        .setData(CalendarContract.Events.CONTENT_URI)
			        .putExtra("title", holder.em_subject.getText().toString())
			        .putExtra("description",holder.em_descrption.getText().toString());
			// the row's date and times, e.g. "2015-11-20" and "04:00 PM", as the insert screen's start and end
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd hh:mm a", Locale.US);
			// Parsing uses the device's default time zone. Locale.US makes the AM/PM marker match
			// English text whatever the device language. Date.getTime gives the epoch milliseconds
			// that the calendar extras take.
			try {
				// The chain runs left to right. If the start fails to parse, neither time is
				// added. If only the end fails, the start time has already been put on the intent.
				intent.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, format.parse(holder.em_date.getText() + " " + holder.em_starttime.getText()).getTime())
						.putExtra(CalendarContract.EXTRA_EVENT_END_TIME, format.parse(holder.em_date.getText() + " " + holder.em_endtime.getText()).getTime());
			} catch (ParseException e) {
				// On a parse failure the stack trace is printed and the insert screen still opens,
				// with only the title and description.
				e.printStackTrace();
			}
			        
			context.startActivity(intent);
		}
	});
        return view;
    }
     

}
