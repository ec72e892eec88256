/*
 * Fills a grid with one image per map in datalist, using each map's "espf_fileurl" value as the
 * image URL. The inflated cell is recycled, but without a holder, so the ImageView is looked up
 * again on every bind.
 */
package com.prilelor.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.aws.asicon.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;

public class SponserAdapterGrid extends BaseAdapter {
    Context context;
    ArrayList<HashMap<String, String>> datalist;

    public SponserAdapterGrid(Context context, ArrayList<HashMap<String, String>> datalist) {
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

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = mInflater.inflate(R.layout.row_sponser_grid, null);
        }
        // Looked up on each call because no holder is stored in the cell's tag.
        ImageView imgproduct = (ImageView) view.findViewById(R.id.imgProduct);
        // Each map must hold "espf_fileurl", because the value is trimmed without a check; noimage
        // is used both as the placeholder and on error.
        Picasso.with(context).load(datalist.get(position).get("espf_fileurl").trim())
                .placeholder(R.drawable.noimage).error(R.drawable.noimage).into(imgproduct);
        return view;
    }
}
