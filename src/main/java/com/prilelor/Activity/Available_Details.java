package com.prilelor.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.aws.asicon.R;
import com.prilelor.model.Statusbar;

public class Available_Details extends Activity {
	TextView textView1, txtname, txtdesc, txtlocation, txtdate, txtstarttime,
			txtendtime;
	ImageView imgback;
	String id, name, disc, location, starttime, endtime, date;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.session_details_activity);
		Statusbar.StatusbarColor(Available_Details.this);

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
		System.out.println("slot id--->" + id);
		name = i.getStringExtra("name");
		disc = i.getStringExtra("disc");
		location = i.getStringExtra("location");
		starttime = i.getStringExtra("starttime");
		endtime = i.getStringExtra("endtime");
		date = i.getStringExtra("date");

		textView1.setText("Meeting Details");
		txtname.setText(name);
		txtdesc.setText(disc);
		txtlocation.setText(location);
		txtdate.setText(date);
		txtstarttime.setText(starttime);
		txtendtime.setText(endtime);

		imgback.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
