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
	String id, session_name, desc, location, stdate, enddate, date;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.session_details_activity);
		Statusbar.StatusbarColor(WedSessionDetailsActivity.this);

		textView1 = (TextView) findViewById(R.id.textView1);
		txtname = (TextView) findViewById(R.id.txtname);
		txtdesc = (TextView) findViewById(R.id.txtdesc);
		txtlocation = (TextView) findViewById(R.id.txtlocation);
		txtdate = (TextView) findViewById(R.id.txtdate);
		txtstarttime = (TextView) findViewById(R.id.txtstarttime);
		txtendtime = (TextView) findViewById(R.id.txtendtime);
		imgback = (ImageView) findViewById(R.id.imgback);

		Intent i = getIntent();
		id = i.getStringExtra("id");
		System.out.println("session id--->" + id);
		session_name = i.getStringExtra("session_name");
		desc = i.getStringExtra("desc");
		location = i.getStringExtra("location");
		stdate = i.getStringExtra("stdate");
		enddate = i.getStringExtra("enddate");
		date = i.getStringExtra("date");

		textView1.setText("Session Details");
		txtname.setText(session_name);
		txtdesc.setText(desc);
		txtlocation.setText(location);
		txtdate.setText(date);
		txtstarttime.setText(stdate);
		txtendtime.setText(enddate);

		imgback.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
