/*
 * Lists organization team members from SponserModel entries, each with a round photo, the company
 * name and the message text, and opens a details screen when a row is tapped. getView recycles
 * rows through a ViewHolder kept in the view's tag and loads the logo URL with Picasso through
 * RoundedTransformation. It also sets a fresh click listener on every call. That listener reads
 * the list again at click time and passes six string extras to OrganizationTeam_Details.
 */
package com.prilelor.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.aws.asicon.R;
import com.prilelor.Activity.OrganizationTeam_Details;
import com.prilelor.model.SponserModel;
import com.prilelor.utils.RoundedTransformation;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class OrganizationTeam_Adapter extends BaseAdapter {
    Context context;
    ArrayList<SponserModel> sponserListAdepter;
    /**
     * Temporary for the item being bound; each getView call overwrites it.
     */
    SponserModel sponserData;

    public OrganizationTeam_Adapter(Context context, ArrayList<SponserModel> sponserListAdepter) {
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
        ImageView imgphoto;
        TextView c_name, c_designation;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        ViewHolder holder;
        if (view == null) {
            LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = mInflater.inflate(R.layout.row_organization, null);
            holder = new ViewHolder();
            holder.imgphoto = (ImageView) view.findViewById(R.id.imgPhoto);
            holder.c_name = (TextView) view.findViewById(R.id.txtName);
            holder.c_designation = (TextView) view.findViewById(R.id.txtDesignation);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        sponserData = sponserListAdepter.get(position);
        if (sponserData != null) {
            holder.c_name.setText(sponserData.getesp_companyname());
            holder.c_designation.setText(sponserData.getmessage());
            // The URL is trimmed before the request, so surrounding whitespace does not reach
            // Picasso; no_avatar shows while loading and usertest if the load fails.
            Picasso.with(context).load(sponserData.getesp_logo().trim())
                    .placeholder(R.drawable.no_avatar).error(R.drawable.usertest)
                    .transform(new RoundedTransformation(100, 0)).into(holder.imgphoto);
        }
        // Set on every bind, replacing the listener of the position the recycled row showed
        // before, so a tap always opens the member the row shows now.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read by position when the tap happens, not when the row was bound, so if the
                // list has changed in between, the entry now at that index is sent.
                SponserModel member = sponserListAdepter.get(position);
                Intent i = new Intent(context, OrganizationTeam_Details.class);
                // These keys are what OrganizationTeam_Details receives; "c_designation" carries
                // getmessage(), the same text the row shows in its designation view.
                i.putExtra("companyname", member.getesp_companyname());
                i.putExtra("c_designation", member.getmessage());
                i.putExtra("mail", member.getesp_email());
                i.putExtra("phone", member.getesp_phone());
                i.putExtra("desc", member.getesp_profiledescrption());
                i.putExtra("imglogo", member.getesp_logo());
                context.startActivity(i);
            }
        });
        return view;
    }
}
