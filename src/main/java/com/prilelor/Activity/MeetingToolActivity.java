/*
 * Shows a two-tab meeting screen with a title bar whose back arrow closes the activity, and a
 * ViewPager whose pages come from MeetingPagerAdapter. A TabLayout is bound to the pager so that
 * tab labels and swipes stay in step. The adapter's titles array sets both the page count and the
 * label of each page.
 */
package com.prilelor.Activity;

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
import com.prilelor.fragment.ApprovedFragment;
import com.prilelor.fragment.AvailableFragment;
import com.prilelor.model.Statusbar;

public class MeetingToolActivity extends AppCompatActivity {
	TabLayout tabLayout;
	ViewPager viewPager;
	TextView textView1;
	ImageView imgback;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.meetingtool_activity);
		Statusbar.StatusbarColor(MeetingToolActivity.this);

		textView1 = (TextView) findViewById(R.id.textView1);
		textView1.setText("Meeting Tool");
		imgback = (ImageView) findViewById(R.id.imgback);
		imgback.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		viewPager = (ViewPager) findViewById(R.id.container);
		viewPager.setAdapter(new MeetingPagerAdapter(getSupportFragmentManager()));
		tabLayout = (TabLayout) findViewById(R.id.tabs);
		// setupWithViewPager takes its labels from the pager's adapter, so the adapter has to be
		// set before this call.
		tabLayout.setupWithViewPager(viewPager);
	}

	/**
	 * Position 0 gets the Available fragment and any other position gets the Approved fragment.
	 * Each fragment is given its own entry from titles, so the array order has to match these
	 * branches.
	 */
	public class MeetingPagerAdapter extends FragmentPagerAdapter {
		String[] titles = { "Available", "Approved" };

		public MeetingPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			if (position == 0) {
				return AvailableFragment.newInstance(titles[position]);
			}
			return ApprovedFragment.newInstance(titles[position]);
		}

		@Override
		public int getCount() {
			return titles.length;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return titles[position];
		}
	}
}
