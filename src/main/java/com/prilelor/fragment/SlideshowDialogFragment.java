/*
 * Shows a fullscreen dialog that pages through MediaGalleryModel images from a chosen index, with
 * an "n of total" counter and the image's name. Before showing it, the caller must set arguments
 * holding "images" (a serializable ArrayList of MediaGalleryModel) and "position"; newInstance
 * sets none. onCreate picks the fullscreen style before the dialog is built. onCreateView reads
 * the arguments, attaches the pager adapter and keeps the labels in step with page changes.
 */
package com.prilelor.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.aws.asicon.R;
import com.prilelor.model.MediaGalleryModel;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class SlideshowDialogFragment extends DialogFragment {
    private ArrayList<MediaGalleryModel> images;
    private ViewPager viewPager;
    private TextView lblCount, lblTitle;
    /**
     * Zero-based index of the first image shown; replaced by the "position" argument.
     */
    private int selectedPosition = 0;

    public static SlideshowDialogFragment newInstance() {
        return new SlideshowDialogFragment();
    }

    @SuppressWarnings("unchecked")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_image_slider, container, false);
        viewPager = (ViewPager) v.findViewById(R.id.viewpager);
        lblCount = (TextView) v.findViewById(R.id.lbl_count);
        lblTitle = (TextView) v.findViewById(R.id.title);

        // getArguments must not be null here; the unchecked cast trusts that "images" holds
        // MediaGalleryModel items.
        images = (ArrayList<MediaGalleryModel>) getArguments().getSerializable("images");
        // Bundle.getInt returns 0 when "position" is absent, so the slideshow then starts at the
        // first image.
        selectedPosition = getArguments().getInt("position");

        viewPager.setAdapter(new SlideshowPagerAdapter());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                displayMetaInfo(position);
            }
        });
        // false jumps without a scroll animation. For position 0 the page does not change and
        // onPageSelected is not called, so the labels are set directly afterwards.
        viewPager.setCurrentItem(selectedPosition, false);
        displayMetaInfo(selectedPosition);
        return v;
    }

    private void displayMetaInfo(int position) {
        // Position is zero-based and the counter is one-based: position 2 of five images shows "3
        // of 5".
        lblCount.setText((position + 1) + " of " + images.size());
        lblTitle.setText(images.get(position).getEGNAME());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must happen in onCreate, before the dialog is created; the theme makes it fill the
        // screen with no title bar.
        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    }

    class SlideshowPagerAdapter extends PagerAdapter {

        /**
         * Each page is inflated fresh, added to the container and returned as its own key;
         * isViewFromObject compares by identity and destroyItem removes that same view.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            LayoutInflater layoutInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = layoutInflater.inflate(R.layout.image_fullscreen_preview, container, false);
            ImageView imageViewPreview = (ImageView) view.findViewById(R.id.image_preview);
            // The thumbnail URL is trimmed before loading, and noimage is used both as the
            // placeholder and on error.
            Picasso.with(getActivity()).load(images.get(position).getThumbnailUrl().trim())
                    .placeholder(R.drawable.noimage).error(R.drawable.noimage).into(imageViewPreview);
            container.addView(view);
            return view;
        }

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object obj) {
            return view == obj;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
