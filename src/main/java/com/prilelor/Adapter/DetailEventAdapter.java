/*
 * Binds a list of event maps to rows that have eight text fields and an add-to-calendar button.
 * The maps are keyed by DetailsEventActivity's tag constants plus a literal "e_desc". getView
 * reuses recycled rows through a ViewHolder stored as the view's tag and fills the texts from the
 * map at that position. It sets a fresh click listener each time, so the button always acts on the
 * current row's event. The count and the items are read directly from the list passed in.
 */
package com.prilelor.Adapter;

import android.content.Context;
import android.content.Intent;
import android.provider.CalendarContract;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.aws.asicon.R;
import com.prilelor.Activity.DetailsEventActivity;

import java.util.ArrayList;
import java.util.HashMap;

public class DetailEventAdapter extends BaseAdapter {
    Context context;
    ArrayList<HashMap<String, String>> datalist;
    /**
     * Shared across getView calls, it holds whichever row was bound last; the click handler does
     * not use it.
     */
    HashMap<String, String> eventData;

    public DetailEventAdapter(Context context, ArrayList<HashMap<String, String>> datalist) {
        this.context = context;
        this.datalist = datalist;
    }

    @Override
    public int getCount() {
        return datalist.size();
    }

    @Override
    public Object getItem(int position) {
        return datalist.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    private class ViewHolder {
        TextView e_name, e_desc, e_startdate, e_enddate, e_address, e_state, e_country, e_phone;
        Button btnAddCalendar;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        ViewHolder holder;
        if (view == null) {
            LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflating with a null parent means the row's root layout parameters are not applied.
            view = mInflater.inflate(R.layout.row_detailsevent_activity, null);
            holder = new ViewHolder();
            holder.e_name = (TextView) view.findViewById(R.id.textEventName);
            holder.e_desc = (TextView) view.findViewById(R.id.textEventDesc);
            holder.e_startdate = (TextView) view.findViewById(R.id.textStartDate);
            holder.e_enddate = (TextView) view.findViewById(R.id.textEndDate);
            holder.e_address = (TextView) view.findViewById(R.id.textAddress);
            holder.e_state = (TextView) view.findViewById(R.id.textState);
            holder.e_country = (TextView) view.findViewById(R.id.textCountry);
            holder.e_phone = (TextView) view.findViewById(R.id.textPhone);
            holder.btnAddCalendar = (Button) view.findViewById(R.id.btnAddCalendar);
            // The holder stored in the tag lets a recycled row skip the findViewById lookups.
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        eventData = datalist.get(position);
        // A null map leaves a recycled row showing the texts of the event it displayed before.
        if (eventData != null) {
            holder.e_name.setText(eventData.get(DetailsEventActivity.TAG_TITLENAME));
            holder.e_desc.setText(eventData.get("e_desc"));
            holder.e_startdate.setText(eventData.get(DetailsEventActivity.TAG_STARTDATE));
            holder.e_enddate.setText(eventData.get(DetailsEventActivity.TAG_ENDDATE));
            // The address view shows the TAG_E_DESC value, and the same value is sent as the
            // calendar location.
            holder.e_address.setText(eventData.get(DetailsEventActivity.TAG_E_DESC));
            holder.e_state.setText(eventData.get(DetailsEventActivity.TAG_STATE));
            holder.e_country.setText(eventData.get(DetailsEventActivity.TAG_COUNTRY));
            holder.e_phone.setText(eventData.get(DetailsEventActivity.TAG_PHONE));
        }
        // opens the calendar app to insert the event, from its *_calendar times (epoch millis)
        holder.btnAddCalendar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The map is fetched again by the captured final position instead of using
                // eventData, which may hold another row by the time of the click.
                HashMap<String, String> event = datalist.get(position);
                // Long.parseLong throws NumberFormatException when either calendar value is
                // missing or not a number, so the click fails before startActivity is reached.
                Intent intent = new Intent(Intent.ACTION_INSERT)
                        .setData(CalendarContract.Events.CONTENT_URI)
                        .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, Long.parseLong(event.get(DetailsEventActivity.TAG_STARTDATE_CALENDER)))
                        .putExtra(CalendarContract.EXTRA_EVENT_END_TIME, Long.parseLong(event.get(DetailsEventActivity.TAG_ENDDATE_CALENDER)))
                        .putExtra("title", event.get(DetailsEventActivity.TAG_TITLENAME))
                        .putExtra("description", event.get("e_desc"))
                        .putExtra("eventLocation", event.get(DetailsEventActivity.TAG_E_DESC));
                context.startActivity(intent);
            }
        });
        return view;
    }
}
