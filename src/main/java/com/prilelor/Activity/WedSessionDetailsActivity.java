/*
 * Shows one session's details from the launching intent's string extras, fills seven text views,
 * and closes when the back arrow is tapped. The title and the keys for name, description, start
 * and end come from details, while location and date use fixed keys.
 */
package com.prilelor.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.aws.asicon.R;
import com.prilelor.model.Statusbar;

public class WedSessionDetailsActivity extends Activity {
	TextView textView1, txtname, txtdesc, txtlocation, txtdate, txtstarttime,
			txtendtime;
	ImageView imgback;
	/** The title, then the extra names of name, description, start and end (Available_Details has its own). */
	String[] details = {"Session Details", "session_name", "desc", "stdate", "enddate"};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.session_details_activity);
		Statusbar.StatusbarColor(this);

		textView1 = (TextView) findViewById(R.id.textView1);
		txtname = (TextView) findViewById(R.id.txtname);
		txtdesc = (TextView) findViewById(R.id.txtdesc);
		txtlocation = (TextView) findViewById(R.id.txtlocation);
		txtdate = (TextView) findViewById(R.id.txtdate);
		txtstarttime = (TextView) findViewById(R.id.txtstarttime);
		txtendtime = (TextView) findViewById(R.id.txtendtime);
		imgback = (ImageView) findViewById(R.id.imgback);

		Intent i = getIntent();
		textView1.setText(details[0]);
		// getStringExtra returns null for a missing key, and setText with null leaves that view
		// empty.
		txtname.setText(i.getStringExtra(details[1]));
		txtdesc.setText(i.getStringExtra(details[2]));
		txtlocation.setText(i.getStringExtra("location"));
		txtdate.setText(i.getStringExtra("date"));
		txtstarttime.setText(i.getStringExtra(details[3]));
		txtendtime.setText(i.getStringExtra(details[4]));

		imgback.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
