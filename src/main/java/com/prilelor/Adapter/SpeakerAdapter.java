/*
 * Lists speakers with name, email, phone and a round photo, and narrows the list by name. The
 * constructor snapshots the given list into Searchlist. filter then clears the given list itself
 * and refills it from that snapshot, so the caller's list changes in place and getCount follows
 * it. Rows recycle through a ViewHolder kept in the view's tag.
 */
package com.prilelor.Adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.aws.asicon.R;
import com.prilelor.model.SpeakerModel;
import com.prilelor.utils.RoundedTransformation;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Locale;

public class SpeakerAdapter extends BaseAdapter {
    Context context;
    ArrayList<SpeakerModel> speakersListAdepter;
    SpeakerModel speakersData;
    /**
     * A copy taken once, at construction; entries added to the caller's list later are not in it
     * and are dropped by the next filter call.
     */
    ArrayList<SpeakerModel> Searchlist;

    public SpeakerAdapter(Context context, ArrayList<SpeakerModel> speakersListAdepter) {
        this.context = context;
        this.speakersListAdepter = speakersListAdepter;
        this.Searchlist = new ArrayList<SpeakerModel>();
        this.Searchlist.addAll(speakersListAdepter);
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
        return position;
    }
    /**
     * Case-insensitive substring match on getESFULLNAME in the default locale: "ann" keeps "Joanna
     * Smith" and "ANNE Lee". Empty text puts back every snapshot entry in its original order.
     * notifyDataSetChanged makes the attached list view redraw with the new count.
     */
    public void filter(String charText) {
        charText = charText.toLowerCase(Locale.getDefault());
        // Clearing loses nothing because Searchlist is a separate list object, not the one being
        // cleared.
        speakersListAdepter.clear();
        if (charText.length() == 0) {
            speakersListAdepter.addAll(Searchlist);
        }
        else {
            for (SpeakerModel wp : Searchlist) {
                if (wp.getESFULLNAME().toLowerCase(Locale.getDefault()).contains(charText)) {
                    speakersListAdepter.add(wp);
                }
            }
        }
        notifyDataSetChanged();
    }
    private class ViewHolder {
        TextView es_fullname, es_email, es_phone;
        ImageView sfa_imgspeaker;
    }
    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        final ViewHolder holder;
        if (view == null) {
            LayoutInflater mInflater = (LayoutInflater)
            context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
            view = mInflater.inflate(R.layout.row_speakersfragment_activity, null);
            holder = new ViewHolder();
            holder.es_fullname = (TextView) view.findViewById(R.id.sfa_text_es_fullname);
            holder.es_email = (TextView) view.findViewById(R.id.sfa_text_es_email);
            holder.es_phone = (TextView) view.findViewById(R.id.sfa_text_es_phone);
            holder.sfa_imgspeaker = (ImageView) view.findViewById(R.id.sfa_imgspeaker);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // The entry must be non-null, because its getters are called without a check.
        speakersData = speakersListAdepter.get(position);
        holder.es_fullname.setText(speakersData.getESFULLNAME());
        holder.es_email.setText(speakersData.getESEMAIL());
        holder.es_phone.setText(speakersData.getESPHONE());
        // fit() scales the image to the ImageView's measured size; usertest shows while loading,
        // noimage on failure, and the URL is trimmed before the request.
        Picasso.with(context).load(speakersData.getES_PHOTO_URL().trim())
                .fit().placeholder(R.drawable.usertest).error(R.drawable.noimage).transform(new RoundedTransformation(100, 0)).into(holder.sfa_imgspeaker);

        return view;
    }
}
