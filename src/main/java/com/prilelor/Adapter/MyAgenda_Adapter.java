/*
 * Feeds a list widget with one row per agenda session, reading straight from the list given to the
 * constructor, which is not copied. getView inflates row_myagenda_activity only when no recycled
 * row is passed in. It keeps the five text views in a ViewHolder stored as the row's tag, and on
 * reuse takes them back from the tag, so the views are looked up once per row. Each call then
 * writes the session's name, description, date, start time and end time into those views.
 */
package com.prilelor.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.aws.asicon.R;
import com.prilelor.model.MyAgendaModel;

import java.util.ArrayList;

public class MyAgenda_Adapter extends BaseAdapter {

    Context context;
    ArrayList<MyAgendaModel> speakersListAdepter;
    /**
     * Holds only the item of the most recent getView call; every call overwrites it.
     */
    MyAgendaModel agendaData;

    public MyAgenda_Adapter(Context context, ArrayList<MyAgendaModel> speakersListAdepter) {
        this.context = context;
        this.speakersListAdepter = speakersListAdepter;
    }

    @Override
    public int getCount() {
        return speakersListAdepter.size();
    }

    @Override
    public Object getItem(int position) {
        return speakersListAdepter.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so an item's id changes whenever entries before it are
        // added or removed.
        return position;
    }

    private class ViewHolder {
        TextView session_name, session_description, session_date, session_starttime, session_endtime;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        final ViewHolder holder;
        // A null view means there is no row to recycle; the tag set in this branch is what the
        // else branch casts back to ViewHolder.
        if (view == null) {
            LayoutInflater mInflater = (LayoutInflater)
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = mInflater.inflate(R.layout.row_myagenda_activity, null);
            holder = new ViewHolder();
            holder.session_name = (TextView) view.findViewById(R.id.txtsessionname);
            holder.session_description = (TextView) view.findViewById(R.id.txtsessiondesc);
            holder.session_date = (TextView) view.findViewById(R.id.textDate);
            holder.session_starttime = (TextView) view.findViewById(R.id.textStartTime);
            holder.session_endtime = (TextView) view.findViewById(R.id.textEndTime);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        agendaData = speakersListAdepter.get(position);

        // A null entry skips every write, so a recycled row keeps the texts it last showed.
        if (agendaData != null) {
            holder.session_name.setText(agendaData.getsessionname());
            holder.session_description.setText(agendaData.getsessiondescription());
            holder.session_date.setText(agendaData.getsession_date());
            holder.session_starttime.setText(agendaData.getsessionstarttime());
            holder.session_endtime.setText(agendaData.getsession_endtime());
        }
        return view;
    }
}
