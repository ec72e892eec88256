/*
 * Binds MediaGalleryModel items to gallery rows that show a name and a thumbnail, which Picasso
 * loads from the item's thumb URL. Rows are reused through a ViewHolder held in the view's tag,
 * and the count and items are read directly from the list passed in.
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
import com.prilelor.model.MediaGalleryModel;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class MediaGalleryActivity_Details_Adapter extends BaseAdapter {
    Context context;
    ArrayList<MediaGalleryModel> mediagallerylistAdepter;
    MediaGalleryModel mediaData;

    public MediaGalleryActivity_Details_Adapter(Context context, ArrayList<MediaGalleryModel> mediagallerylistAdepter) {
        this.context = context;
        this.mediagallerylistAdepter = mediagallerylistAdepter;
    }

    @Override
    public int getCount() {
        return mediagallerylistAdepter.size();
    }

    @Override
    public Object getItem(int position) {
        return mediagallerylistAdepter.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    private class ViewHolder {
        ImageView imgthumb;
        TextView txtname;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder;
        if (view == null) {
            LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = mInflater.inflate(R.layout.row_mediagallery, null);
            holder = new ViewHolder();
            holder.imgthumb = (ImageView) view.findViewById(R.id.imgthumb);
            holder.txtname = (TextView) view.findViewById(R.id.txtname);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // mediaData keeps only the item bound most recently.
        mediaData = mediagallerylistAdepter.get(position);
        if (mediaData != null) {
            holder.txtname.setText(mediaData.getEGNAME());
            // The URL is trimmed before loading, so get_eg_thumb_url must not return null here.
            // noimage is shown both while loading and on failure. Picasso cancels any earlier
            // request for a reused ImageView, so a row that scrolls quickly ends up with its own
            // thumbnail.
            Picasso.with(context).load(mediaData.get_eg_thumb_url().trim())
                    .placeholder(R.drawable.noimage).error(R.drawable.noimage).into(holder.imgthumb);
        }
        return view;
    }
}
