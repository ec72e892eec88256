/*
 * Shows attendees and speakers on two swipeable tabs under a "Who is here" title. onCreate builds
 * a ViewPagerAdapter, registers both fragments with their titles in display order, sets the
 * adapter on the ViewPager, and then binds the TabLayout, which takes its labels from the adapter.
 * The back arrow starts the dashboard instead of finishing this activity.
 */
package com.prilelor.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.aws.asicon.R;
import com.prilelor.fragment.AttendeesFragment;
import com.prilelor.fragment.SpeakersFragment;
import com.prilelor.model.Statusbar;

import java.util.ArrayList;
import java.util.List;

public class WhoishereActivity extends AppCompatActivity {
	TabLayout tabLayout;
	ViewPager viewPager;
	ImageView imgback;
	TextView textView1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.whoishere_activity);
		Statusbar.StatusbarColor(WhoishereActivity.this);

		textView1 = (TextView) findViewById(R.id.textView1);
		textView1.setText("Who is here");

		imgback = (ImageView) findViewById(R.id.imgback);
		imgback.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent(WhoishereActivity.this, DashBoardActivity.class);
				startActivity(i);
			}
		});

		viewPager = (ViewPager) findViewById(R.id.viewpager);
		ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
		// Both fragments are created once, here, and getItem returns these same instances. The
		// order of the addFragment calls sets the tab order.
		adapter.addFragment(AttendeesFragment.newInstance("Attendees"), "Attendees");
		adapter.addFragment(SpeakersFragment.newInstance("Speakers"), "Speakers");
		viewPager.setAdapter(adapter);

		tabLayout = (TabLayout) findViewById(R.id.tabs);
		tabLayout.setupWithViewPager(viewPager);
		// GRAVITY_FILL spreads the two tabs across the full width of the bar.
		tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
	}

	class ViewPagerAdapter extends FragmentPagerAdapter {
		/**
		 * Kept in parallel with mFragmentTitleList: addFragment appends to both lists, so index i
		 * holds a page and its label.
		 */
		private final List<Fragment> mFragmentList = new ArrayList<Fragment>();
		private final List<String> mFragmentTitleList = new ArrayList<String>();

		public ViewPagerAdapter(FragmentManager manager) {
			super(manager);
		}

		@Override
		public Fragment getItem(int position) {
			return mFragmentList.get(position);
		}

		@Override
		public int getCount() {
			return mFragmentList.size();
		}

		/**
		 * Must be called before setAdapter. The page count is the list size, which is 2 after the
		 * two calls in onCreate.
		 */
		public void addFragment(Fragment fragment, String title) {
			mFragmentList.add(fragment);
			mFragmentTitleList.add(title);
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return mFragmentTitleList.get(position);
		}
	}
}
