/*
 * Shows SponserModel items as title-and-description rows, using each item's company name and
 * profile description. Tapping a row opens the item's file name, parsed as a URI, in a viewing
 * app. Rows are recycled through a ViewHolder kept in the view's tag, and each bind replaces the
 * row's click listener so it points at the current position.
 */
package com.prilelor.Adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.aws.asicon.R;
import com.prilelor.model.SponserModel;

import java.util.ArrayList;

public class Document_sharing_Adapter extends BaseAdapter {
    Context context;
    ArrayList<SponserModel> sponserListAdepter;
    SponserModel sponserData;

    public Document_sharing_Adapter(Context context, ArrayList<SponserModel> sponserListAdepter) {
        this.context = context;
        this.sponserListAdepter = sponserListAdepter;
    }

    @Override
    public int getCount() {
        return sponserListAdepter.size();
    }

    @Override
    public Object getItem(int position) {
        return sponserListAdepter.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    private class ViewHolder {
        TextView d_title, d_desc;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        ViewHolder holder;
        if (view == null) {
            LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = mInflater.inflate(R.layout.row_document, null);
            holder = new ViewHolder();
            holder.d_title = (TextView) view.findViewById(R.id.txtTitle);
            holder.d_desc = (TextView) view.findViewById(R.id.txtDesc);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // sponserData holds only the last item bound; the click handler reads the list again by
        // position.
        sponserData = sponserListAdepter.get(position);
        if (sponserData != null) {
            holder.d_title.setText(sponserData.getesp_companyname());
            holder.d_desc.setText(sponserData.getesp_profiledescrption());
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uri.parse accepts any string, so the app that opens depends on the scheme of the
                // espf_filename value. ACTION_VIEW throws ActivityNotFoundException when no
                // installed app matches.
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(sponserListAdepter.get(position).getespf_filename()));
                context.startActivity(i);
            }
        });
        return view;
    }
}
