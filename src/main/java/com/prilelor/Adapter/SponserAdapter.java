/*
 * Shows sponsors as rows with a company name and logo from SponserModel, reusing each row's two
 * views through a ViewHolder kept in the tag. The logo is fetched by Picasso from the trimmed URL,
 * with noimage shown both while loading and on failure.
 */
package com.prilelor.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.aws.asicon.R;
import com.prilelor.model.SponserModel;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class SponserAdapter extends BaseAdapter {
    Context context;
    ArrayList<SponserModel> sponserListAdepter;
    /**
     * Temporary for the item being bound; each getView call overwrites it.
     */
    SponserModel sponserData;

    public SponserAdapter(Context context, ArrayList<SponserModel> sponserListAdepter) {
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
        ImageView imglogo;
        TextView esp_companyname;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder;
        if (view == null) {
            LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // With no parent passed to inflate, the layout_ attributes on the row's root element
            // are not applied.
            view = mInflater.inflate(R.layout.row_sponser, null);
            holder = new ViewHolder();
            holder.imglogo = (ImageView) view.findViewById(R.id.imgSponserLogo);
            holder.esp_companyname = (TextView) view.findViewById(R.id.txtCompanyName);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        sponserData = sponserListAdepter.get(position);
        // A null entry skips both the name and the image load, so a recycled row keeps the sponsor
        // it showed before.
        if (sponserData != null) {
            holder.esp_companyname.setText(sponserData.getesp_companyname());
            Picasso.with(context).load(sponserData.getesp_logo().trim())
                    .placeholder(R.drawable.noimage).error(R.drawable.noimage).into(holder.imglogo);
        }
        return view;
    }
}
