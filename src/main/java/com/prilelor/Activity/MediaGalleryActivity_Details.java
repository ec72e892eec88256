/*
 * Shows the gallery items for one day, picked by the caller, in a grid and opens a slideshow
 * dialog at the tapped item. onCreate reads the "date" extra into key_intent, wires the back
 * button and grid taps, and starts GetMediaGalleryData only when Utils.isOnline reports a
 * connection. The task shows a progress dialog, fetches the gallery JSON off the main thread and
 * fills mediagallerylistAdepter with the items filed under the key matching key_intent.
 * onPostExecute then either binds that list to the grid or shows the no-data view. The grid's
 * click handler passes the same list and the tapped position to SlideshowDialogFragment, so
 * slideshow order matches grid order.
 */
package com.prilelor.Activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.aws.asicon.R;
import com.prilelor.Adapter.MediaGalleryActivity_Details_Adapter;
import com.prilelor.fragment.SlideshowDialogFragment;
import com.prilelor.model.MediaGalleryModel;
import com.prilelor.model.Statusbar;
import com.prilelor.serviceHandler.ServiceHandler;
import com.prilelor.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

public class MediaGalleryActivity_Details extends AppCompatActivity {

    MediaGalleryActivity_Details_Adapter adapter;
    GridView gridview;
    JSONArray jsonArray;
    MediaGalleryModel mediagallerymodel;
    /**
     * Created in onCreate before the task starts, filled on the background thread, and read on the
     * main thread only after onPostExecute or on a tap, so the adapter and the slideshow see the
     * same items in the same order.
     */
    ArrayList<MediaGalleryModel> mediagallerylistAdepter;
    String message;
    TextView txtnodata;
    private ProgressDialog pDialog;
    /**
     * Set from the response's "status" field; stays null when the request yields nothing or
     * parsing fails before this field, and onPostExecute then shows the no-data view.
     */
    String status;
    /**
     * Compared case-insensitively with each key of the "gallerydata" object, so only one day's
     * array is copied into the list.
     */
    String key_intent;
    /**
     * Starts as the text "eg_id", but the parse loop assigns each matching item's id to it, so
     * after loading it holds the last matching item's id.
     */
    public static String eg_id = "eg_id";
    /**
     * Key names read from each gallery item: eg_name becomes the model's name and eg_url its
     * thumbnail URL.
     */
    public static final String eg_name = "eg_name";
    public static final String eg_url = "eg_url";
    String eg_type = null;
    String eg_thumb_url = null;
    public static final String TAG_DATE_20 = "2015-11-20";
    public static final String TAG_DATE_21 = "2015-11-21";
    public static final String TAG_DATE_22 = "2015-11-22";
    private ImageView imgback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mediagallery_activity);
        Intent getdate = getIntent();
        Statusbar.StatusbarColor(MediaGalleryActivity_Details.this);
        // getStringExtra gives null when the extra is absent; equalsIgnoreCase(null) is then false
        // for every key, so no items are added.
        key_intent = getdate.getStringExtra("date");
        System.out.println("-->" + getdate.getStringExtra("date"));

        gridview = (GridView) findViewById(R.id.gridview);

        mediagallerylistAdepter = new ArrayList<MediaGalleryModel>();
        imgback = (ImageView) findViewById(R.id.imgBack);
        imgback.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MediaGalleryActivity_Details.this, DashBoardActivity.class);
                startActivity(intent);
            }
        });
        // When offline only a message is shown and the task never runs, so the grid gets neither
        // an adapter nor an empty view.
        if (!Utils.isOnline(getApplicationContext())) {
            Utils.showNoInternetMessage(getApplicationContext());
        } else {
            new GetMediaGalleryData().execute();
        }

        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1,

                                    int position, long arg3) {

                Bundle bundle = new Bundle();
                // The whole list is put in as a Serializable and position indexes into it; this
                // lines up because the adapter was built from this same list.
                bundle.putSerializable("images", mediagallerylistAdepter);
                bundle.putInt("position", position);

                FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                SlideshowDialogFragment newFragment = SlideshowDialogFragment.newInstance();
                newFragment.setArguments(bundle);
                newFragment.show(ft, "slideshow");

            }

        });

    }

    class GetMediaGalleryData extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Touching outside only cancels the dialog; the background task keeps running, and
            // onPostExecute still calls dismiss.
            pDialog = ProgressDialog.show(MediaGalleryActivity_Details.this, "Loading", "Please wait");
            pDialog.setCanceledOnTouchOutside(true);
        }

        @Override
        protected Void doInBackground(Void... params) {
            String url = "http://events.example/Event1607/index.php/restapi/eventgallery?event_id=1";
            ServiceHandler serviceHandler = new ServiceHandler();
            String json = serviceHandler.getJsonFromUrl(url, null);

            Log.d("MediaGalleryUrl Response:", "> " + json);
            // A null response skips parsing, which leaves status null and the list empty.
            if (json != null) {
                try {
                    JSONObject deptObject = new JSONObject(json);
                    @SuppressWarnings("unused")
                    HashMap<String, String> result = new HashMap<>();
                    // getString throws when a key is missing; the catch below then ends parsing
                    // and keeps whatever status and items were already set.
                    status = deptObject.getString("status");
                    System.out.println("status>>>>" + status);
                    message = deptObject.getString("message");
                    JSONObject deptObject1 = new JSONObject(json);
                    // "gallerydata" maps day keys to arrays of items. With keys A and B and
                    // key_intent "b", the array under A is read but skipped, and the items under B
                    // are added.
                    JSONObject mJsonObject = deptObject1.getJSONObject("gallerydata");
                    mJsonObject.keys();
                    Iterator<String> iter = mJsonObject.keys();
                    while (iter.hasNext()) {
                        String key = iter.next();
                        System.out.println("key" + key);
                        // Reassigned for every key, whether it matches or not, so after the loop
                        // it holds the last key's array.
                        jsonArray = mJsonObject.getJSONArray(key);
                        if (key.equalsIgnoreCase(key_intent)) {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject c = jsonArray.getJSONObject(i);
                                mediagallerymodel = new MediaGalleryModel();
                                mediagallerymodel.setEGNAME(c.getString(eg_name));
                                mediagallerymodel.setThumbnailUrl(c.getString(eg_url));
                                mediagallerymodel.set_eg_type(c.getString("eg_type"));
                                mediagallerymodel.set_eg_thumb_url(c.getString("eg_thumb_url"));
                                eg_id = c.getString("eg_id");
                                // Added only after all five fields have been read, so an item with
                                // a missing field is never half-added; the exception still stops
                                // the rest of the parse.
                                mediagallerylistAdepter.add(mediagallerymodel);
                            }
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            pDialog.dismiss();
            /**
             * Updating parsed JSON data into GridView
             */
            if (status != null) {

                // Status "0" shows the no-data view and "1" binds the list. Any other value leaves
                // the grid with no adapter and no empty view.
                if (status.equals("0")) {
                    txtnodata = (TextView) findViewById(R.id.txtnodata);
                    gridview.setEmptyView(txtnodata);
                    pDialog.dismiss();

                } else if (status.equals("1")) {
                    adapter = new MediaGalleryActivity_Details_Adapter(MediaGalleryActivity_Details.this, mediagallerylistAdepter);
                    gridview.setAdapter(adapter);
                }
            } else {
                txtnodata = (TextView) findViewById(R.id.txtnodata);
                gridview.setEmptyView(txtnodata);
            }

        }

    }
}
