/*
 * Shows each poll question with its four answer texts and whether it has been answered. getView
 * reuses rows through a ViewHolder kept in the view's tag and copies the fields from
 * PollEventModel into six text views. The answered state arrives as a string and is turned into
 * one of two labels.
 */
package com.prilelor.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.aws.asicon.R;
import com.prilelor.model.PollEventModel;

import java.util.ArrayList;

public class PollEventModelAdapter extends BaseAdapter {
    Context context;
    ArrayList<PollEventModel> polleventListAdepter;
    /**
     * Temporary for the item being bound; each getView call overwrites it.
     */
    PollEventModel pollData;

    public PollEventModelAdapter(Context context, ArrayList<PollEventModel> polleventListAdepter) {
        this.context = context;
        this.polleventListAdepter = polleventListAdepter;
    }

    @Override
    public int getCount() {
        return polleventListAdepter.size();
    }

    @Override
    public Object getItem(int position) {
        return polleventListAdepter.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so ids shift when entries are inserted or removed before it.
        return position;
    }

    private class ViewHolder {
        TextView ep_question, ep_answer1, ep_answer2, ep_answer3, ep_answer4, is_answered;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder;
        if (view == null) {
            LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = mInflater.inflate(R.layout.row_pollevent, null);
            holder = new ViewHolder();
            holder.ep_question = (TextView) view.findViewById(R.id.txtQuestion);
            holder.ep_answer1 = (TextView) view.findViewById(R.id.txtAnswer1);
            holder.ep_answer2 = (TextView) view.findViewById(R.id.txtAnswer2);
            holder.ep_answer3 = (TextView) view.findViewById(R.id.txtAnswer3);
            holder.ep_answer4 = (TextView) view.findViewById(R.id.txtAnswer4);
            holder.is_answered = (TextView) view.findViewById(R.id.txtAnswered);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        pollData = polleventListAdepter.get(position);
        // A null entry skips every write, so a recycled row keeps the question and answers it
        // showed before.
        if (pollData != null) {
            holder.ep_question.setText(pollData.getep_question());
            holder.ep_answer1.setText(pollData.getep_answer1());
            holder.ep_answer2.setText(pollData.getep_answer2());
            holder.ep_answer3.setText(pollData.getep_answer3());
            holder.ep_answer4.setText(pollData.getep_answer4());
            // Only the exact string "1" gives "Answered"; "0", "true", " 1" or null all give "Not
            // answered". Calling equals on the literal means a null flag does not throw.
            if ("1".equals(pollData.getis_answered())) {
                holder.is_answered.setText("Answered");
            } else {
                holder.is_answered.setText("Not answered");
            }
        }
        return view;
    }
}
