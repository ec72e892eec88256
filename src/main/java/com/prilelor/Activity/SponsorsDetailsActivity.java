/*
 * Shows one sponsor's details, taken from Intent extras: email, phone, description, a rounded
 * logo, a Facebook label and a video id. The video id becomes a YouTube watch URL, and the id is
 * read back out of that URL to load a thumbnail. When the device is online, GetImageFileUrl
 * fetches the sponsor's product files off the main thread. It fills datalist with one map per
 * file, and onPostExecute hands that list to the grid adapter. Tapping the thumbnail area, the
 * play button or the play icon opens a player activity. The id extra must be read before the task
 * is created, because the task builds its request URL when it is constructed.
 */
package com.prilelor.Activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.aws.asicon.R;
import com.prilelor.Adapter.SponserAdapter;
import com.prilelor.Adapter.SponserAdapterGrid;
import com.prilelor.model.SponserModel;
import com.prilelor.model.Statusbar;
import com.prilelor.serviceHandler.ServiceHandler;
import com.prilelor.utils.RoundedTransformation;
import com.prilelor.utils.Utils;
import com.squareup.picasso.Picasso;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class SponsorsDetailsActivity extends Activity {
    public static String esp_id = "esp_id";
    public static String esp_companyname = "esp_companyname";
    public static String esp_website = "esp_website";
    public static String esp_email = "esp_email";
    public static String esp_phone = "esp_phone";
    public static String esp_logo = "esp_logo";
    public static String esp_profiledescrption = "esp_profiledescrption";
    public static String sponservideourl="sponservideourl";
    JSONObject jsonObject;

    public static String espf_id = "espf_id";
    public static String espf_filename = "espf_filename";
    public static String espf_fileurl = "espf_fileurl";
    public static String espf_filepath = "espf_filepath";
    private ProgressDialog pDialog;
    private String facebook=null;
    String strvideoview=null, formattedyoutubelink=null;
    private Button btnPhone;
    private Button btnMail;
    private Button btnStethoscope;
    private Button btnMap;
    private Button btnHeart;
    private Button btnYoutubePlay;
    SponserModel sponserModel;
    SponserAdapter adapter;
    SponserAdapterGrid adaptergrid;
    HashMap<String, String> map;
    ListView listview;
    GridView gridView;
    Button btnmail,btnphone,btnFacebook,btnplayvideo;
    Typeface font;
    GridView gd_sbdata;
    TextView tvmail,tvphone,tvdesc,faceBookTV;

    ImageView imgthumbnail,imgback, imgplay,imglogo,mga_imageview;
    VideoView videoView;
    RelativeLayout youtube_relativelayout;
    String espcompanyname,espphone,espemail,espprofiledescrption,strlogo,videoId,strlogoheart;
    String status,message;
    String id=null,facebooklink=null;
    ImageView imgheart1,imgheart2,imgheart3,imgheart4,imgsponserimage;

    ArrayList<HashMap<String, String>> datalist;
    ArrayList<SponserModel> sponserListAdepter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.row_sponserfragment_activity);
        Statusbar.StatusbarColor(this);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            esp_id = extras.getString("u_id");
        }
        System.out.println("userid sponsersDetailsActivity>>>" + esp_id);
        Intent i5 = getIntent();
        espcompanyname = i5.getStringExtra("companyname");
        System.out.println(">>>>>>sesp_companyname" + esp_companyname);

        espemail = i5.getStringExtra("mail");
        System.out.println(">>>>>>esp_email" + esp_email);
        espphone= i5.getStringExtra("phone");
        System.out.println(">>>>>>sesp_phone" + esp_phone);

        espprofiledescrption= i5.getStringExtra("desc");
        System.out.println(">>>>>>sesp_profiledescrption" + esp_profiledescrption);
        strlogo = i5.getStringExtra("imglogo");
        System.out.println(">>>>>>sesp_logo" + strlogo);
        strlogoheart= i5.getStringExtra("imglogoheart");
        System.out.println(">>>>>>sespf_fileurl" + strlogoheart);

        strvideoview= i5.getStringExtra("videoview");
        System.out.println(">>>>>>sespf_video_url" + strvideoview);

        // The watch URL is built only when the extra has more than one character. For example,
        // "abc123" becomes the watch URL with "v=abc123". An empty or one-character value leaves
        // formattedyoutubelink null, and that null is what the player intents below receive.
        formattedyoutubelink=null;
        if(strvideoview.toString().length()>1)
        {
            formattedyoutubelink="https://www.youtube.com/watch?v="+strvideoview;
        }

        id = i5.getStringExtra("id");
        System.out.println(">>>>>>id" +id);
        facebook=i5.getStringExtra("facebook");
        System.out.println("---"+facebook);

        tvmail = (TextView) findViewById(R.id.textMail);
        tvphone = (TextView) findViewById(R.id.textPhone);
        tvdesc = (TextView) findViewById(R.id.textDesc);
        gd_sbdata = (GridView) findViewById(R.id.gd_sbdata);
        mga_imageview=(ImageView)findViewById(R.id.mga_imageview);
        imgplay= (ImageView)findViewById(R.id.imgplay);
        imglogo = (ImageView)findViewById(R.id.imgSponserImage);
        btnplayvideo = (Button)findViewById(R.id.btnYoutubePlay);
        imgthumbnail = (ImageView)findViewById(R.id.imgthumbnail);
        youtube_relativelayout=(RelativeLayout)findViewById(R.id.youtube_relativelay);
        imgback = (ImageView)findViewById(R.id.imageback);
        tvmail.setText(espemail);
        tvphone.setText(espphone);
        tvdesc.setText(espprofiledescrption);
        // Trims the logo URL before loading it. The noimage placeholder shows until the download
        // finishes, and RoundedTransformation(100, 0) rounds the bitmap.
        Picasso.with(getApplicationContext()).load(strlogo.toString().trim())
                .placeholder(R.drawable.noimage).transform(new RoundedTransformation(100, 0))
                .into(imglogo);

        // The link target is fixed and only the visible text varies. htmlEncode makes characters
        // such as < and & in the label show as text instead of markup. String.valueOf turns a null
        // extra into the word "null".
        String yourhtmltext = "<a href='https://www.facebook.com/'>"+TextUtils.htmlEncode(String.valueOf(facebook))+"</a>";

        faceBookTV = (TextView)findViewById(R.id.facebook_tv);

        // Without LinkMovementMethod, the anchor produced by Html.fromHtml would be drawn but
        // would not respond to taps.
        faceBookTV.setMovementMethod(LinkMovementMethod.getInstance());
        faceBookTV.setText(Html.fromHtml(yourhtmltext));

        btnplayvideo.setText(strvideoview);
            System.out.println("btnplayvideo"+ btnplayvideo);

        listview = (ListView) findViewById(R.id.listview);
        datalist = new ArrayList<HashMap<String, String>>();
        sponserListAdepter = new ArrayList<SponserModel>();
        gridView = (GridView) findViewById(R.id.gridview);

        try {
            videoId = extractYoutubeId(formattedyoutubelink);
            String img_url = "http://img.youtube.com/vi/"+videoId+"/0.jpg"; // thumbnail image of the video

            // A found id loads the thumbnail and shows the play overlay. With no id, the overlay
            // is hidden and a static noimage background is shown.
            if(videoId != null) {
                Picasso.with(this)
                        .load(img_url)
                        .error(R.drawable.noimage)
                        .placeholder(R.mipmap.ic_launcher)
                        .into(mga_imageview);
                imgplay.setVisibility(View.VISIBLE);
            }
            else {
                imgplay.setVisibility(View.GONE);
                mga_imageview.setBackgroundResource(R.drawable.noimage);
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }

        // This handler passes the bare video id to YouTube_Play_Activity. The three handlers
        // further down pass the full watch URL to VideoPlayActivity.
        imgplay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i= new Intent(SponsorsDetailsActivity.this,YouTube_Play_Activity.class);
                i.putExtra("link",strvideoview);
                startActivity(i);
            }
        });

        // The product grid is fetched only when online. Offline, a message is shown and the grid
        // never gets an adapter.
        if (!Utils.isOnline(getApplicationContext())) {
            Utils.showNoInternetMessage(getApplicationContext());
        } else {
           new GetImageFileUrl().execute();
        }
        System.out.println("??????");


        // Starts SponserActivity as a new activity instead of calling finish() on this one.
        imgback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i= new Intent(getApplicationContext(),SponserActivity.class);
                startActivity(i);
            }
        });
        btnmail=(Button)findViewById(R.id.btnMail);
        // Each button gets its own copy of the icon font, loaded from assets, so the text set in
        // the layout is drawn with that font in the same teal colour.
        btnmail.setTypeface(Typeface.createFromAsset(getApplicationContext().getAssets(),"fonts/fontawesome-webfont.ttf"));
        btnmail.setTextColor(Color.parseColor("#00B099"));
        btnphone=(Button)findViewById(R.id.btnPhone);
        btnphone.setTypeface(Typeface.createFromAsset(getApplicationContext().getAssets(),"fonts/fontawesome-webfont.ttf"));
        btnphone.setTextColor(Color.parseColor("#00B099"));
        btnFacebook=(Button)findViewById(R.id.btnFacebook);
        btnFacebook.setTypeface(Typeface.createFromAsset(getApplicationContext().getAssets(),"fonts/fontawesome-webfont.ttf"));
        btnFacebook.setTextColor(Color.parseColor("#00B099"));

        // The layout, the thumbnail and the play button all launch VideoPlayActivity with the same
        // watch URL. That URL is read at click time from the field set earlier in onCreate.
        youtube_relativelayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i= new Intent(getApplicationContext(),VideoPlayActivity.class);
                i.putExtra("link",formattedyoutubelink);
                startActivity(i);
            }
        });

        imgthumbnail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i= new Intent(getApplicationContext(),VideoPlayActivity.class);
                i.putExtra("link",formattedyoutubelink);
                startActivity(i);
            }
        });

        // This finds the same view as the earlier lookup, so the listener goes on the button whose
        // text was set to the video id.
        btnplayvideo=(Button)findViewById(R.id.btnYoutubePlay);
        btnplayvideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i= new Intent(getApplicationContext(),VideoPlayActivity.class);
                i.putExtra("link",formattedyoutubelink);
                startActivity(i);
            }
        });
    }

    /**
     * Splits the query on "&" and then each pair on "=", returning the value of the last "v" pair,
     * or null if there is none. For "v=x&t=5" it returns "x". The URL must have a query string,
     * and each "v" pair must contain "=" so that param1[1] exists.
     */
    public String extractYoutubeId(String url) throws MalformedURLException {
        String query = new URL(url).getQuery();
        String[] param = query.split("&");
        String id = null;
        for (String row : param) {
            String[] param1 = row.split("=");
            if (param1[0].equals("v")) {
                id = param1[1];
            }
        }
        return id;
}
    /**
     * Loads the current sponsor's product files for the grid. The request URL appends the id field
     * as sponser_id, so id must already hold the extra when this task is constructed.
     */
    class GetImageFileUrl extends AsyncTask<Void, Void, Void> {
        String url="http://api.eventapp.example/Event1607/index.php/restapi/sponsersproduct?event_id=1&sponser_id="+id;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog cannot be cancelled, so it stays up until onPostExecute dismisses it.
            pDialog = new ProgressDialog(SponsorsDetailsActivity.this);
            pDialog.setMessage("Please wait...");
            pDialog.setIndeterminate(true);
            pDialog.setCancelable(false);
            pDialog.show();
        }
        @Override
        protected Void doInBackground(Void... arg0) {
            ServiceHandler sh = new ServiceHandler();
            // getJsonFromUrl is called with null parameters. A null result takes the else branch,
            // which hides the grid.
            String Result = sh.getJsonFromUrl(url,null);
            Log.d("sponsersproduct :", "> " + Result);
            System.out.println("------>" + Result);
            if (Result != null) {
                try { JSONObject jsonObj = new JSONObject(Result);
                    map = new HashMap<String, String>();
                    JSONObject jsonResponse = new JSONObject(Result);
                    JSONArray menuitemArray = jsonResponse
                            .getJSONArray("sponsersproduct");
                    // Each array element gets a fresh map holding espf_id and espf_fileurl, so
                    // every row in datalist is a separate map. A parse error partway through keeps
                    // the rows already added.
                    for (int i = 0; i < menuitemArray.length(); i++) {
                        JSONObject jsonChildNode = menuitemArray.getJSONObject(i);
                        map = new HashMap<String, String>();
                        sponserModel = new SponserModel();
                        map.put("espf_id", jsonChildNode.getString("espf_id"));
                        System.out.println(">---espf_id" + espf_id);
                        map.put("espf_fileurl", jsonChildNode.getString("espf_fileurl"));
                        System.out.println(">---espf_fileurl" + espf_fileurl);
                        datalist.add(map);
                        System.out.println(">>datalist" + datalist);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            else{
                // doInBackground runs off the main thread, so hiding the view must be posted back
                // to the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        gd_sbdata.setVisibility(View.GONE);
                    }
                });
            }
            return null;
        }
        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            pDialog.dismiss();
            // The adapter is built even when datalist is empty, so the grid ends up with zero
            // items rather than no adapter.
            adaptergrid = new SponserAdapterGrid(SponsorsDetailsActivity.this, datalist);
            gd_sbdata.setAdapter(adaptergrid);
        }
    }

   class GetDetailsEventData extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = ProgressDialog.show(SponsorsDetailsActivity.this, "Loading", "Please wait");
            pDialog.setCanceledOnTouchOutside(true);
        }
        @Override
        protected Void doInBackground(Void... params) {
            String user = "http://api.eventapp.example/Event1607/index.php/restapi/Eventsponsers?event_id=1";
            ServiceHandler sh = new ServiceHandler();
            String Result = sh.getJsonFromUrl(user,null);
            if (Result != null) {
                try {
                    JSONObject jsonObj = new JSONObject(Result);
                    map = new HashMap<String, String>();
                    JSONObject jsonResponse = new JSONObject(Result);
                    status = jsonResponse.getString("status");
                    System.out.println("status>>>>" + status);
                    message = jsonResponse.getString("message");
                    System.out.println("message>>>>" + message);
                    JSONArray menuitemArray = new JSONObject(Result).getJSONArray("sponsersdata");
                    for (int i = 0; i < menuitemArray.length(); i++) {
                        jsonObject = menuitemArray.getJSONObject(i);
                        sponserModel = new SponserModel();
                        map.put("esp_id", jsonObject.getString("esp_id"));
                        System.out.println(">esp_id" + esp_id);
                        map.put("esp_email", jsonObject.getString("esp_email"));
                        System.out.println(">esp_email" + esp_email);
                        map.put("esp_phone", jsonObject.getString("esp_phone"));
                        System.out.println(">esp_phone" + esp_phone);
                        map.put("esp_profiledescrption", jsonObject.getString("esp_profiledescrption"));
                        System.out.println(">esp_profiledescrption" + esp_profiledescrption);
                        map.put("esp_logo", jsonObject.getString("esp_logo"));
                        map.put("facebook",jsonObject.getString("esp_email"));
                        System.out.println(">esp_logo" + esp_logo);
                        JSONArray jsonArraySponsers = jsonObject.getJSONArray("sponsersproduct");
                        for (int j = 0; j < jsonArraySponsers.length(); j++) {
                            JSONObject JsonSponsers = jsonArraySponsers.getJSONObject(j);
                            sponserModel = new SponserModel();
                            map.put("espf_fileurl", JsonSponsers.getString("espf_fileurl"));
                            System.out.println(">espf_fileurl" + espf_fileurl);
                        }
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            else
            {
                Log.e("ServiceHandler", "Couldn't get any data from the url");

            }
            return null;
        }
        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            pDialog.dismiss();
            if(status!=null) {
                if(status.equals("1")){
                    Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
                }
            }
            else{
                Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
            }
        }

    }
}
