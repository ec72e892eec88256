/*
 * Shows one organization team member's details on a screen: name, designation, mail, phone,
 * description and a round logo. onCreate reads everything from the launching Intent, binds it to
 * views, loads the logo with Picasso and styles the mail and phone buttons with an icon font.
 * Nothing shown here loads data over the network apart from the logo image, so the connectivity
 * check only shows a message and setup still continues. The static esp_id is shared by every
 * instance and is overwritten each time this screen opens with a u_id extra.
 */
package com.prilelor.Activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aws.asicon.R;
import com.prilelor.Adapter.SponserAdapter;
import com.prilelor.Adapter.SponserAdapterGrid;
import com.prilelor.model.SponserModel;
import com.prilelor.model.Statusbar;
import com.prilelor.utils.RoundedTransformation;
import com.prilelor.utils.Utils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

@SuppressWarnings("ResourceType")
public class OrganizationTeam_Details extends Activity {
	HashMap<String, String> map;
	ArrayList<HashMap<String, String>> datalist;
	ArrayList<SponserModel> sponserListAdepter;
	String message;
	String status;
	String c_designation;
	TextView textView, txt_designationdddd;
	ListView listview;
	SponserModel sponserModel;
	ImageView imgSponserImage, imgsponserimage, imglogo;
	RelativeLayout youtube_relativelayout;

	SponserAdapterGrid adaptergrid;
	GridView gridView;
	ImageView imgheart1, imgheart2, imgheart3, imgheart4,
			imgback;
	TextView tvmail, tvphone, tvdesc, textAboutSponserss, textAboutSponsersddd,
			textAboutSponsers;
	private Button btnStethoscope;
	String espemail, espphone, espcompanyname, espprofiledescrption;
	String strlogo, strlogoheart, strvideoview;
	SponserAdapter adapter;
	ImageView imgthumbnail;
	Button btnplayvideo, btnmail, btnphone;
	Typeface font;
	String id;
	JSONObject jsonObject;
	private Button btnMail, btnPhone, btnMap, btnYoutubePlay, btnHeart;
	/**
	 * Public static strings whose starting values equal their own names; esp_id is reassigned in
	 * onCreate, so after that its value no longer matches its name.
	 */
	public static String esp_id = "esp_id", esp_companyname = "esp_companyname",
			esp_website = "esp_website", esp_email = "esp_email",
			esp_phone = "esp_phone", esp_logo = "esp_logo",
			esp_profiledescrption = "esp_profiledescrption",
			sponservideourl = "sponservideourl", espf_id = "espf_id",
			espf_filename = "espf_filename", espf_fileurl = "espf_fileurl",
			espf_filepath = "espf_filepath";

	private ProgressDialog pDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before any findViewById call below, otherwise those lookups
		// return null and the later setText calls throw.
		setContentView(R.layout.org_details);
		Statusbar.StatusbarColor(OrganizationTeam_Details.this);

		// getExtras() is null when the Intent carries no extras; esp_id then keeps whatever value
		// it already held, which may come from an earlier instance because the field is static.
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			esp_id = extras.getString("u_id");
		}
		System.out.println("userid sponsersDetailsActivity>>>" + esp_id);
		// Being offline only shows a message; the method keeps going and still binds the views.
		if (!Utils.isOnline(getApplicationContext())) {
			Utils.showNoInternetMessage(getApplicationContext());
		}

		textView = (TextView) findViewById(R.id.textView);
		txt_designationdddd = (TextView) findViewById(R.id.txt_designationdddd);
		textAboutSponserss = (TextView) findViewById(R.id.textAboutSponserss);
		textAboutSponsersddd = (TextView) findViewById(R.id.textAboutSponsersddd);

		// Each getStringExtra returns null for an absent key, and TextView shows null as empty
		// text, so a missing extra leaves that field blank.
		Intent i = getIntent();
		c_designation = i.getStringExtra("c_designation");
		System.out.println("-->");
		espcompanyname = i.getStringExtra("companyname");
		// The company name is shown in two places, the header textView and the about section.
		textView.setText(espcompanyname);
		textAboutSponserss.setText(espcompanyname);
		System.out.println(">>>>>>sesp_companyname" + esp_companyname);
		espemail = i.getStringExtra("mail");
		System.out.println(">>>>>>esp_email" + esp_email);
		espphone = i.getStringExtra("phone");
		System.out.println(">>>>>>sesp_phone" + esp_phone);
		espprofiledescrption = i.getStringExtra("desc");
		System.out.println(">>>>>>sesp_profiledescrption"
				+ esp_profiledescrption);
		strlogo = i.getStringExtra("imglogo");
		System.out.println(">>>>>>sesp_logo" + strlogo);
		strlogoheart = i.getStringExtra("imglogoheart");
		System.out.println(">>>>>>sespf_fileurl" + strlogoheart);
		strvideoview = i.getStringExtra("videoview");
		System.out.println(">>>>>>sespf_video_url" + strvideoview);
		id = i.getStringExtra("id");
		System.out.println(">>>>>>id" + id);

		tvmail = (TextView) findViewById(R.id.textMail);
		tvphone = (TextView) findViewById(R.id.textPhone);
		tvdesc = (TextView) findViewById(R.id.textDesc);
		imglogo = (ImageView) findViewById(R.id.imgSponserImage);
		imgthumbnail = (ImageView) findViewById(R.id.imgthumbnail);
		youtube_relativelayout = (RelativeLayout) findViewById(R.id.youtube_relativelay);

		imgback = (ImageView) findViewById(R.id.imageback);

		txt_designationdddd.setText(c_designation);
		System.out.println("--->" + c_designation);
		tvmail.setText(espemail);
		tvphone.setText(espphone);
		tvdesc.setText(espprofiledescrption);

		// Load the logo when a URL was passed, otherwise show the default avatar
		if (strlogo != null && strlogo.length() > 1) {
			// trim() drops stray spaces around the URL; fit() sizes the image to imglogo's bounds,
			// so Picasso waits until that view is measured, and no_avatar is shown while the
			// download runs.
			Picasso.with(getApplicationContext()).load(strlogo.toString().trim())
					.fit().placeholder(R.drawable.no_avatar)
					.transform(new RoundedTransformation(100, 0))
					.into(imglogo);
		} else {
			// Reached when strlogo is null or has at most one character, for example a one-letter
			// value "x".
			imglogo.setImageResource(R.drawable.usertest);
		}

		listview = (ListView) findViewById(R.id.listview);
		datalist = new ArrayList<HashMap<String, String>>();
		sponserListAdepter = new ArrayList<SponserModel>();
		gridView = (GridView) findViewById(R.id.gridview);

		// Starts a new OrganizationTeam_Activity without calling finish(), so this screen stays on
		// the back stack beneath it.
		imgback.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent intent = new Intent(getApplicationContext(),
						OrganizationTeam_Activity.class);

				startActivity(intent);

			}
		});

		// Each button reads the font file from assets so its text is drawn with that font's
		// glyphs; each createFromAsset call loads the file on its own.
		btnmail = (Button) findViewById(R.id.btnMail);
		btnmail.setTypeface(Typeface.createFromAsset(
				getApplicationContext().getAssets(),
				"fonts/fontawesome-webfont.ttf"));
		// parseColor turns the "#RRGGBB" string into an opaque ARGB int with full alpha.
		btnmail.setTextColor(Color.parseColor("#00B099"));

		btnphone = (Button) findViewById(R.id.btnPhone);
		btnphone.setTypeface(Typeface.createFromAsset(
				getApplicationContext().getAssets(),
				"fonts/fontawesome-webfont.ttf"));
		btnphone.setTextColor(Color.parseColor("#00B099"));

	}

}
