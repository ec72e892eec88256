/*
 * Shows an event agenda as one tab per schedule date, each tab holding a list of that date's
 * sessions grouped by time slot. GetTabHostData fetches the schedule off the main thread and fills
 * subCategoryResponseMap and subject_Array. Its onPostExecute then adds one tab per date and
 * attaches SectionsPagerAdapter to the ViewPager, so the tabs and the pager must be built from the
 * same indexes. Each Sameer fragment gets its date as an argument and loads that date's sessions
 * through Volley, sorts the time-slot keys and binds them to an expandable list. Checking a
 * session's box sends a meeting request, and tapping a row opens WedSessionDetailsActivity. All of
 * them share the "session" preferences: "u_id" names the user and "DATE" receives the last
 * schedule date.
 */
package com.prilelor.Activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.aws.asicon.R;
import com.prilelor.model.EventAgendaModel;
import com.prilelor.model.Sessions;
import com.prilelor.model.Statusbar;
import com.prilelor.serviceHandler.ServiceHandler;
import com.prilelor.utils.Utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class EventAgendaActivity extends AppCompatActivity {
    SharedPreferences spref;
    SharedPreferences.Editor edt;

    EventAgendaModel subCategoryResponse;
    TabLayout tabLayout;
    ViewPager viewPager;

    /**
     * Maps a position in the scheduledata array (0, 1, 2, ...) to that entry's model. The tab loop
     * and SectionsPagerAdapter.getItem look entries up by index, so the keys must run from 0 to
     * size-1 without gaps.
     */
    private Map<Integer, EventAgendaModel> subCategoryResponseMap = new HashMap<Integer, EventAgendaModel>();
    /**
     * Holds the dates in the order they are read from the response. Its size is the page count
     * returned by SectionsPagerAdapter.getCount.
     */
    ArrayList<String> subject_Array = new ArrayList<String>();
    EventAgendaModel model;
    /**
     * These static fields start out as the JSON key names. During a load, esv_date and esv_id are
     * overwritten with each entry's values, so afterwards they hold the last entry's date and id.
     * Because they are static, those values carry over to the next instance of this activity in
     * the same process.
     */
    public static String esv_address = "esv_address";
    public static String esv_title = "esv_title";

    public static String esv_date = "esv_date";
    public static String esv_id = "esv_id";

    // JSON Node names
    public static final String TAG_SCHEDULEDATA = "scheduledata";

    /**
     * Written by GetTabHostData on the background thread and read in onPostExecute, which
     * AsyncTask runs on the main thread after doInBackground returns.
     */
    String message, status;
    private ProgressDialog pDialog;
    JSONArray jsonArray;
    JSONObject jsonObject;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.test);
        initView();
    }

    /**
     * Preferences are opened before the task starts because doInBackground commits "DATE" through
     * edt. The views are looked up first because onPostExecute adds tabs and sets the pager
     * adapter.
     */
    public void initView() {
        spref = getSharedPreferences("session", MODE_PRIVATE);
        edt = spref.edit();
        viewPager = (ViewPager) findViewById(R.id.container);




        Statusbar.StatusbarColor(EventAgendaActivity.this);
        tabLayout = (TabLayout) findViewById(R.id.tabs);

        // When offline, no task runs, so the pager never gets an adapter and no tabs appear.
        if (!Utils.isOnline(getApplicationContext())) {
            Utils.showNoInternetMessage(getApplicationContext());
        } else {
            new GetTabHostData().execute();
        }
    }

    class GetTabHostData extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // The dialog can be dismissed by touching outside it. onPostExecute dismisses it in
            // every branch.
            pDialog = ProgressDialog.show(EventAgendaActivity.this,
                    "Loading",
                    "Please wait");
            pDialog.setCanceledOnTouchOutside(true);

        }

        @Override
        protected Void doInBackground(Void... arg0) {
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();

            nameValuePairs.add(new BasicNameValuePair("esv_date", esv_date));
            System.out.println("??????" + esv_date);

            // Creating service handler class instance
            ServiceHandler serviceHandler = new ServiceHandler();
            String url = "http://eventapp.example/Event1607/index.php/restapi/eventsessions?event_id=1";

            // A null response skips parsing entirely, so status stays null and onPostExecute adds
            // no tabs.
            String jsonStr = serviceHandler.getJsonFromUrl(url, null);

            if (jsonStr != null) {
                try {
                    // status and message are read with getString, so a response lacking either key
                    // throws into the catch below.
                    JSONObject jsonObj = new JSONObject(jsonStr);
                    status = jsonObj.getString("status");
                    System.out.println("status>>>>" + status);
                    message = jsonObj.getString("message");

                    JSONObject jsonObj1 = new JSONObject(jsonStr);
                    jsonArray = jsonObj1.getJSONArray(TAG_SCHEDULEDATA);
                    // Each entry must carry esv_date, esv_address, esv_title and an integer
                    // esv_id. A missing key throws into the catch and stops the loop, while
                    // entries already put into the map remain there.
                    for (int i = 0; i < jsonArray.length(); i++) {

                        jsonObject = jsonArray.getJSONObject(i);
                        model = new EventAgendaModel();

                        subCategoryResponse = new EventAgendaModel();

                        subCategoryResponse.setESVDATE(jsonObject.getString("esv_date"));
                        System.out.println("@@@esv_date" + esv_date);

                        subject_Array.add(jsonObject.getString("esv_date"));

                        subCategoryResponse.setESVADDRESS(jsonObject.getString("esv_address"));
                        System.out.println("@@@esv_address" + esv_address);

                        subCategoryResponse.setESVTITLE(jsonObject.getString("esv_title"));
                        System.out.println("@@@esv_title" + esv_title);

                        subCategoryResponse.setESVID(jsonObject.getInt("esv_id"));
                        System.out.println("@@@esv_id" + esv_id);

                        // This runs for every entry, so the static fields and the "DATE"
                        // preference end up holding the last entry. For example, with dates A, B
                        // and C, "DATE" is committed three times and finishes as C.
                        esv_date = jsonObject.getString("esv_date");
                        // getString returns the integer id as text.
                        esv_id = jsonObject.getString("esv_id");


                        edt.putString("DATE", esv_date);
                        edt.commit();
                        System.out.println("esv_id--->>>" + esv_id);
                        System.out.println("esv_date--->>>" + esv_date);

                        System.out.println("esv_address--->>>" + esv_address);
                        System.out.println("esv_title--->>>" + esv_title);

                        subCategoryResponseMap.put(i, subCategoryResponse);

                        Intent is = new Intent();
                        is.putExtra("date",jsonObject.getString("esv_date"));
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {

                pDialog.dismiss();

            }

            return null;
        }

        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            // Tabs are built only when status is "1". With "0", any other value or null, only the
            // dialog is dismissed.
            if (status != null) {
                if (status.equals("1")) {

                    edt.putString("DATE", esv_date);
                    edt.commit();



                    pDialog.dismiss();

                    // Tabs are added in index order with the date as their label. That matches the
                    // pages SectionsPagerAdapter creates for the same positions.
                    for (int i = 0; i < subCategoryResponseMap.size(); i++) {
                        tabLayout.addTab(tabLayout.newTab().setText(subCategoryResponseMap.get(i).getESVDATE()));

                    }


                    // Both listeners are needed: the first moves the tab indicator when the page
                    // is swiped, and the second moves the page when a tab is tapped.
                    tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
                    viewPager.setAdapter(new SectionsPagerAdapter(getSupportFragmentManager()));
                    viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
                    tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager));


                }     else if (status.equals("0")) {
                }
            }
            // Reached on every path, including a null status.
            pDialog.dismiss();
        }
    }


    private List<Fragment> getFragments() {
        List<Fragment> fList = new ArrayList<Fragment>();

        Fragment f1 = Sameer.newInstance(subCategoryResponseMap.get(0).getESVDATE());
        Fragment f2 = Sameer.newInstance(subCategoryResponseMap.get(1).getESVDATE());
        Fragment f3 = Sameer.newInstance(subCategoryResponseMap.get(2).getESVDATE());
        fList.add(f1);
        fList.add(f2);
        fList.add(f3);

        return fList;
    }

    /**
     * Fragment listing the sessions of one schedule date.
     */
    @SuppressLint("ValidFragment")
    public static class Sameer extends Fragment {
        /**
         * Bundle key under which newInstance stores the schedule date string.
         */
        private static final String ARG_SECTION_NUMBER = "section_number";
        String received_date;
        private ExpandableListView sessionELV;
        /**
         * Maps a group position to a time-slot key from sessiondata. After sorting, it holds the
         * keys in chronological order. It labels the group headers and picks each group's session
         * array.
         */
        private Map<Integer, String> seessionArrayKeysMap = new HashMap<Integer, String>();
        /**
         * Maps a group position to the sessions of that slot, using the same indexes as
         * seessionArrayKeysMap. The adapter takes its group and child counts from this map.
         */
        private Map<Integer, Sessions[]> sessionMap = new HashMap<Integer, Sessions[]>();
        SessionELVAdapter adapter;
        Sessions sessions;
        Sessions[] sessionsArray;
        /**
         * Session id of the most recently checked box. It is copied into sendRequetes' URL when
         * that task is constructed, so it must be set before new sendRequetes() runs.
         */
        String spid;
        private final String SESSION_ID = "session_id";
        private final String SESSION_NAME = "session_name";
        private final String SESSION_DATE = "session_date";
        private final String SESSION_START_TIME = "session_starttime";
        private final String SESSION_END_TIME = "session_endtime";
        private final String SESSION_LOCATION = "session_location";
        private final String SESSION_DESCRIPTION = "session_description";
        private final String KEY_STATUS = "status";
        private final String SESSION_DATA = "sessiondata";
        private final String request_send = "request_send";
        private RequestQueue requestQueue;


        String userid;
        String date;
        SharedPreferences spref;
        SharedPreferences.Editor edt;
        TextView txtnodata;
        String status, message;
        EditText txtsearch;
        private ProgressDialog pDialog;
        View mView;

        public Sameer() {
        }

        /**
         * The date travels in the argument Bundle, which the FragmentManager keeps when it
         * recreates the fragment.
         */
        public static Sameer newInstance(String sectionNumber) {
            Sameer f = new Sameer();

            Bundle args = new Bundle();
            args.putString(ARG_SECTION_NUMBER, sectionNumber);
            f.setArguments(args);
            return f;
        }


        ChildViewHolder childViewHolder;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                Bundle savedInstanceState) {
            mView = inflater.inflate(R.layout.wd_fragment, container, false);
            received_date = getArguments().getString(ARG_SECTION_NUMBER);
            spref = getActivity().getSharedPreferences("session", Context.MODE_PRIVATE);
            edt = spref.edit();
            // If "u_id" is absent, userid is null, and string concatenation puts the text "null"
            // into the request URLs.
            userid = spref.getString("u_id", null);
            date = spref.getString("DATE", null);
            txtnodata = (TextView) mView.findViewById(R.id.txtnodata);
            txtnodata.setText(" Session not found ");
            System.out.println("date-->" + date);
            txtsearch = (EditText) mView.findViewById(R.id.txtsearch);
            sessionELV = (ExpandableListView) mView.findViewById(R.id.session_elv);
            // When offline, no request is made. The list stays empty and the "not found" text is
            // not shown, because only the Volley callbacks set the empty view.
            if (!Utils.isOnline(getActivity())) {
                Utils.showNoInternetMessage(getActivity());
            } else {
                new getsession().execute();
            }

            txtsearch.addTextChangedListener(new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence cs, int start, int before,
                        int count) {
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start,
                        int count, int after) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
            return mView;
        }

        /**
         * Stops the queue that getSessions creates on its first call. It is still null if the
         * fragment never went online.
         */
        @Override
        public void onDestroy() {
            super.onDestroy();
            if (requestQueue != null) {
                requestQueue.stop();
            }
        }

        /**
         * doInBackground only enqueues a Volley request, which runs on Volley's own threads. As a
         * result, onPostExecute dismisses the dialog right after enqueuing, not when the response
         * arrives.
         */
        class getsession extends AsyncTask<Void, Void, Void> {
            private ProgressDialog pDialog;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                pDialog = ProgressDialog.show(getActivity(),
                        "Loading",
                        "Please wait");
                pDialog.setCanceledOnTouchOutside(true);
                pDialog.show();
            }

            @Override
            protected Void doInBackground(Void... voids) {

                getSessions();

                return null;
            }

            @Override
            protected void onPostExecute(Void result) {
                super.onPostExecute(result);
                if (KEY_STATUS.equals("0")) {
                    pDialog.dismiss();
                }
                pDialog.dismiss();
            }
        }

        /**
         * Volley delivers onResponse and onErrorResponse on the main thread, which is why the
         * callbacks can set the adapter and views directly.
         */
        public void getSessions() {
            String sessionUrl = "http://eventapp.example/Event1607/index.php/restapi/sessiondata?schedule_date=" + received_date +"&user_id="+userid;

            System.out.println("Session url ----> " + sessionUrl);
            JsonObjectRequest getSessionRequest = new JsonObjectRequest(Request.Method.GET, sessionUrl, null, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject sessionObject) {


                    // A response without "status" shows the empty text. A status other than 1
                    // leaves the list untouched. A status of 1 without "sessiondata" also shows
                    // the empty text.
                    if (sessionObject.has(KEY_STATUS)) {
                        int status = sessionObject.optInt(KEY_STATUS);
                        System.out.println("------->" + status);

                        if (status == 1) {
                            if (sessionObject.has(SESSION_DATA)) {
                                JSONObject sessionData = sessionObject.optJSONObject(SESSION_DATA);
                                // Keys are collected in the JSON object's iteration order, which
                                // is not chronological, so they are sorted below.
                                Iterator<String> arrayKeys = sessionData.keys();
                                int position = 0;
                                while (arrayKeys.hasNext()) {
                                    try {
                                        seessionArrayKeysMap.put(position, arrayKeys.next());
                                    } catch (Exception e) {
                                    }
                                    position++;
                                }

                                // Sort the time keys chronologically
                                Map<Date, Integer> sortedMap = new HashMap<Date, Integer>();

                                // Keys are parsed as 12-hour "hh:mm a" times with the US locale,
                                // so AM and PM parse whatever the device locale is. A key that
                                // fails to parse is left out of sortedMap and so drops out of the
                                // rebuilt key map. Two keys that parse to the same time collapse
                                // into one entry, because the map is keyed by Date.
                                SimpleDateFormat inputFormat = new SimpleDateFormat("hh:mm a", Locale.US);
                                SimpleDateFormat outputFormat = new SimpleDateFormat("HH:mm:ss");
                                for (int i = 0; i < seessionArrayKeysMap.size(); i++) {
                                    try {
                                        System.out.println("pahse2");
                                        sortedMap.put(inputFormat.parse(seessionArrayKeysMap.get(i)), i);

                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    }
                                }
                                // The TreeMap orders the keys by ascending time. For example, with
                                // keys {0:"02:00 PM", 1:"09:30 AM"}, it yields 09:30→1 then
                                // 14:00→0, and the map is rebuilt as {0:"09:30 AM", 1:"02:00 PM"}.
                                // serverKeys keeps a copy because the map is cleared before it is
                                // rebuilt.
                                Map<Date, Integer> tempMap = new TreeMap<Date, Integer>(sortedMap);
                                Map<Integer, String> serverKeys = new HashMap<Integer, String>(seessionArrayKeysMap);

                                int position_array_map = 0;
                                seessionArrayKeysMap.clear();
                                for (Date key : tempMap.keySet()) {
                                    seessionArrayKeysMap.put(position_array_map, serverKeys.get(tempMap.get(key)));
                                    position_array_map = position_array_map + 1;

                                    System.out.println("pahse3" + inputFormat.format(key));

                                }

                                // Group i takes the array stored under the i-th sorted key, so
                                // sessionMap and seessionArrayKeysMap share their indexes.
                                for (int i = 0; i < sessionData.length(); i++) {
                                    System.out.println("pahse4" + sessionData);
                                    JSONArray sessionArray = sessionData.optJSONArray(seessionArrayKeysMap.get(i));

                                    System.out.println("pahse5" + sessionArray);
                                    // A new array is created for each group. optString turns a
                                    // missing field into an empty string.
                                    sessionsArray = new Sessions[sessionArray.length()];
                                    for (int j = 0; j < sessionArray.length(); j++) {
                                        JSONObject session = sessionArray.optJSONObject(j);
                                        String session_id = session.optString(SESSION_ID);
                                        String session_name = session.optString(SESSION_NAME);
                                        String session_date = session.optString(SESSION_DATE);
                                        String session_start_time = session.optString(SESSION_START_TIME);
                                        String session_end_time = session.optString(SESSION_END_TIME);
                                        String session_location = session.optString(SESSION_LOCATION);
                                        String session_description = session.optString(SESSION_DESCRIPTION);
                                        // optInt turns a missing or non-numeric request_send into
                                        // 0, so the stored text is "0" or the server's integer.
                                        // getChildView compares this text with "1" and "0".
                                        String request_sends = session.optInt(request_send) + "";
                                        sessions = new Sessions();
                                        sessions.setSessionID(session_id);
                                        sessions.setSessionName(session_name);
                                        sessions.setSessionDate(session_date);
                                        sessions.setSessionStartTime(session_start_time);
                                        sessions.setSessionEndTime(session_end_time);
                                        sessions.setSessionLocation(session_location);
                                        sessions.setSessionDescription(session_description);
                                        sessions.setrequest_send(request_sends);
                                        sessionsArray[j] = sessions;
                                    }

                                    sessionMap.put(i, sessionsArray);
                                }

                                for (int i = 0; i < sessionMap.size(); i++) {
                                    for (int j = 0; j < sessionMap.get(i).length; j++) {
                                    }
                                }
                                // Set only after both maps are filled, because the adapter reads
                                // them by position.
                                sessionELV.setAdapter(new SessionELVAdapter());
                            } else {
                                txtnodata.setVisibility(View.VISIBLE);
                                sessionELV.setEmptyView(txtnodata);
                            }
                        }
                    } else {
                        txtnodata.setVisibility(View.VISIBLE);
                        sessionELV.setEmptyView(txtnodata);
                    }

                }
            }, new Response.ErrorListener() {
                // A network or parse failure shows the same "Session not found" text.
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    txtnodata.setVisibility(View.VISIBLE);
                    sessionELV.setEmptyView(txtnodata);
                }
            });
            // The queue is created once per fragment and reused by later calls.
            if (requestQueue == null) {
                requestQueue = Volley.newRequestQueue(getActivity());
            }
            requestQueue.add(getSessionRequest);
        }

        /**
         * Groups are the sorted time slots and children are that slot's sessions. Views read the
         * two maps directly by position, not through getGroup or getChild.
         */
        private class SessionELVAdapter extends BaseExpandableListAdapter {
            ArrayList<Sessions> Searchlist;

            @Override
            public int getGroupCount() {
                return sessionMap.size();
            }

            @Override
            public int getChildrenCount(int groupPosition) {
                return sessionMap.get(groupPosition).length;
            }

            @Override
            public Object getGroup(int groupPosition) {
                return null;
            }

            @Override
            public Object getChild(int groupPosition, int childPosition) {
                return null;
            }

            @Override
            public long getGroupId(int groupPosition) {
                return 0;
            }

            @Override
            public long getChildId(int groupPosition, int childPosition) {
                return 0;
            }

            @Override
            public boolean hasStableIds() {
                return false;
            }

            @Override
            public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
                GroupViewHolder groupViewHolder;
                Searchlist = new ArrayList<Sessions>();
                if (convertView == null) {
                    convertView = getActivity().getLayoutInflater().inflate(R.layout.layout_list_group_item, parent, false);
                    groupViewHolder = new GroupViewHolder(convertView);
                    convertView.setTag(groupViewHolder);
                } else {
                    groupViewHolder = (GroupViewHolder) convertView.getTag();
                }
                // Loads the icon font from assets on every bind so the clock button's text renders
                // as a glyph.
                groupViewHolder.clockBtn.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "fonts/fontawesome-webfont.ttf"));
                groupViewHolder.clockBtn.setTextColor(Color.parseColor("#00B099"));
                groupViewHolder.titleTV.setText(seessionArrayKeysMap.get(groupPosition));
                // Expands the group each time its header is bound, so groups appear expanded.
                sessionELV.expandGroup(groupPosition);


                return convertView;
            }

            @Override
            public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
                childViewHolder = null;
                if (convertView == null) {
                    convertView = getActivity().getLayoutInflater().inflate(R.layout.layout_list_child_item, parent, false);
                    childViewHolder = new ChildViewHolder(convertView);
                    convertView.setTag(childViewHolder);
                } else {
                    childViewHolder = (ChildViewHolder) convertView.getTag();
                }

                childViewHolder.eventNameTV.setText(sessionMap.get(groupPosition)[childPosition].getSessionName());

                // A value of "1" checks the box and "0" clears it. Any other value leaves whatever
                // state the recycled view already had.
                if (sessionMap.get(groupPosition)[childPosition].getrequest_send().equalsIgnoreCase("1")) {
                    childViewHolder.checkrequest.setChecked(true);
                } else if (sessionMap.get(groupPosition)[childPosition].getrequest_send().equalsIgnoreCase("0")) {
                    childViewHolder.checkrequest.setChecked(false);
                }

                // The listener is replaced on each bind so it captures this row's positions. Only
                // checking the box sends a request; unchecking does nothing. spid is set before
                // the task is created because the task's URL is built in its field initializer.
                childViewHolder.checkrequest.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (((CheckBox) view).isChecked()) {
                            if (!Utils.isOnline(getActivity())) {
                                Utils.showNoInternetMessage(getActivity());
                            } else {
                                spid = sessionMap.get(groupPosition)[childPosition].getSessionID();
                                System.out.println("-----" + spid);
                                new sendRequetes().execute();
                            }
                        }
                    }
                });

                childViewHolder.descriptionTV.setText(sessionMap.get(groupPosition)[childPosition].getSessionDescription());



                // Passes this session's fields to the details screen as extras.
                childViewHolder.childMainLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intentDetail = new Intent(getActivity(), WedSessionDetailsActivity.class);

                        intentDetail.putExtra("id", sessionMap.get(groupPosition)[childPosition].getSessionID());
                        intentDetail.putExtra("session_name", sessionMap.get(groupPosition)[childPosition].getSessionName());
                        intentDetail.putExtra("desc", sessionMap.get(groupPosition)[childPosition].getSessionDescription());
                        intentDetail.putExtra("location", sessionMap.get(groupPosition)[childPosition].getSessionLocation());
                        intentDetail.putExtra("stdate", sessionMap.get(groupPosition)[childPosition].getSessionStartTime());
                        intentDetail.putExtra("enddate", sessionMap.get(groupPosition)[childPosition].getSessionEndTime());
                        intentDetail.putExtra("date", sessionMap.get(groupPosition)[childPosition].getSessionDate());

                        startActivity(intentDetail);
                    }
                });

                return convertView;
            }

            @Override
            public boolean isChildSelectable(int groupPosition, int childPosition) {
                // Returning false keeps the list itself from handling child clicks, which are
                // handled by the listeners on the row layout and the checkbox.
                return false;
            }
        }

        /**
         * The URL is fixed when the task is constructed, using the spid and userid current at that
         * moment.
         */
        class sendRequetes extends AsyncTask<Void, Void, Void> {

            String url = "http://eventapp.example/Event1607/index.php/restapi/sendmeetingrequest?event_id=1&sess_id="+spid+"&user_id="+userid;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                // Resetting status means a failed call is never mistaken for an earlier success. A
                // null status later shows "Meeting  not added."
                status = null;

                pDialog = ProgressDialog.show(getActivity(),
                        "Loading",
                        "Please wait");
                pDialog.setCanceledOnTouchOutside(true);
                pDialog.show();


            }

            @Override
            protected Void doInBackground(Void... arg0) {
                List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();

                nameValuePairs.add(new BasicNameValuePair("event_id", "1"));
                nameValuePairs.add(new BasicNameValuePair("sess_id", spid));
                nameValuePairs.add(new BasicNameValuePair("user_id", userid));
                System.out.println("----like userid>>>>" + spid);
                System.out.println("----like userid>>>>" + userid);
                System.out.println("---url" + url);
                ServiceHandler serviceHandler = new ServiceHandler();
                String jsonStr = serviceHandler.getJsonFromUrl(url, null);

                if (jsonStr != null) {

                    try {

                        JSONObject jsonObj = new JSONObject(jsonStr);
                        HashMap<String, String> contact = new HashMap<String, String>();
                        status = jsonObj.getString("status");

                        System.out.println("status>>>>" + status);
                        message = jsonObj.getString("message");

                        JSONObject jsonObj1 = new JSONObject(jsonStr);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {

                    Log.e("ServiceHandler", "Couldn't get any data from the url");
                }

                return null;
            }

            @Override
            protected void onPostExecute(Void result) {
                super.onPostExecute(result);

                // A status of "1" toasts the server's message. Any other non-null status shows
                // nothing. A null status shows the failure toast.
                if (status != null) {
                    if (status.equals("1")) {

                        Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(getActivity(), "Meeting  not added.", Toast.LENGTH_LONG).show();

                }


                // Dismissed on every path.
                pDialog.dismiss();
            }
        }


        /**
         * Caches a child row's views so that recycled rows skip findViewById.
         */
        private class ChildViewHolder {
            private TextView eventNameTV, descriptionTV;
            CheckBox checkrequest;
            private LinearLayout childMainLayout;

            public ChildViewHolder(View v) {
                eventNameTV = (TextView) v.findViewById(R.id.event_name_tv);
                checkrequest = (CheckBox) v.findViewById(R.id.checkrequest);
                descriptionTV = (TextView) v.findViewById(R.id.event_description_tv);
                childMainLayout = (LinearLayout) v.findViewById(R.id.child_main_layout);
            }
        }

        /**
         * Caches a group header's views so that recycled headers skip findViewById.
         */
        private class GroupViewHolder {
            private TextView titleTV;
            private LinearLayout groupMainLayout;
            private Button clockBtn;

            public GroupViewHolder(View v) {
                titleTV = (TextView) v.findViewById(R.id.title_tv);
                groupMainLayout = (LinearLayout) v.findViewById(R.id.group_main_layout);
                clockBtn = (Button) v.findViewById(R.id.wfa_btnClock);
            }
        }
    }

    /**
     * Page i shows the fragment for entry i's date. FragmentPagerAdapter calls getItem only when
     * no fragment exists yet for that position.
     */
    public class SectionsPagerAdapter extends FragmentPagerAdapter {

        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);

        }

        @Override
        public Fragment getItem(int position) {
            return Sameer.newInstance(subCategoryResponseMap.get(position).getESVDATE());
        }

        @Override
        public int getCount() {
            // The page count comes from subject_Array, while getItem reads subCategoryResponseMap.
            return subject_Array.size();
        }

    }
}
