/*
 * Builds the dashboard screen: a grid of tiles, each wired to open one feature activity, plus a
 * power-off button that opens a log-out confirmation dialog. onCreate reads the logged-in user id
 * from the "session" preferences and passes it, as a "u_id" extra, to the who-is-here, polls and
 * profile screens. It also sends an analytics event and a non-fatal exception report, then starts
 * push-notification setup through subscribeNotification. subscribeNotification chains three
 * asynchronous steps: a QuickBlox session, a READ_PHONE_STATE permission request, then a push
 * subscription keyed by the stored token and a device id. onStart and onStop pair the analytics
 * activity tracking, and onBackPressed demands a second press within four seconds to leave.
 */
package com.prilelor.Activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.aws.asicon.R;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.analytics.tracking.android.StandardExceptionParser;
import com.prilelor.chat.ChatService;
import com.prilelor.model.Statusbar;
import com.prilelor.permission.ActivityManagePermission;
import com.prilelor.permission.PermissionResult;
import com.prilelor.pushnotifation.PlayServicesHelper;
import com.quickblox.auth.QBAuth;
import com.quickblox.auth.model.QBSession;
import com.quickblox.core.QBEntityCallback;
import com.quickblox.core.QBEntityCallbackImpl;
import com.quickblox.messages.QBMessages;
import com.quickblox.messages.model.QBEnvironment;
import com.quickblox.messages.model.QBSubscription;
import com.quickblox.users.model.QBUser;

import java.util.ArrayList;
import java.util.List;

/**
 * Extends ActivityManagePermission so that askCompactPermission, used in subscribeNotification,
 * can request runtime permissions and report the outcome through a PermissionResult callback.
 */
public class DashBoardActivity extends ActivityManagePermission{

	Button btnpoweroff,btnDocument_Sharing,btnPlaces_of_Intereste;
	TextView textView1;
	private Toast toast;
	SharedPreferences spref;
	SharedPreferences.Editor edt;
	Typeface font;
	/**
	 * userid is read once in onCreate and captured by the tile listeners; out is only written by
	 * the log-out handler.
	 */
	String out,userid;
	/**
	 * Each tile has a label, an icon button and an enclosing RelativeLayout; all three get
	 * listeners that open the same activity, so a tap anywhere on a tile navigates.
	 */
	private TextView tvpollevent,tvflag,tvcoffe,tveventagenda,tvwhohere,tvmyagenda,tvgallery,tvmyprofile,tvsponsers,tvOrganize,textDocument_Sharing,textPlaces_of_Intereste;
	private Button btncoffe,btnpollevent,btngallery,btnflag,btneventagenda,btnwhohere,btnmyagenda,btnmyprofile,btnsponsers,btnOrganize,btnshutdown;	
	RelativeLayout framcoffe,framorganize,framsponsers,frammyprofile,frampollevent,framgallery,frammyagenda,framwhohere,frameventagenda,framflag,rlayout_Document_Sharing,rlayout_Places_of_Intereste;
	Activity activity;

	private EasyTracker easyTracker = null;
	PlayServicesHelper playServicesHelper;

	/**
	 * Time in milliseconds of the last back press that showed the exit toast; 0 means no press
	 * yet, which always falls outside the four-second window.
	 */
	private long lastBackPressTime = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		// Locks the screen to portrait, so a rotation does not recreate the activity and rerun
		// onCreate, with its analytics sends and subscription.
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		setContentView(R.layout.dashboard_activity);

		// Applies the app's status bar colour; it runs after setContentView so the window and
		// content already exist.
		Statusbar.StatusbarColor(this);

		// The same "session" file is read again in subscribeNotification and cleared on logout.
		spref = getSharedPreferences("session", MODE_PRIVATE);
		edt = spref.edit();
		textView1=(TextView) findViewById(R.id.textView1);
		textView1.setText("Dashboard");  
		
		// Null when no "u_id" was stored; the null is then passed unchanged as the "u_id" extra by
		// the who-is-here, polls and profile tiles.
		userid = spref.getString("u_id", null);

		// The same EasyTracker instance is fetched again in onStart and onStop, so the field here
		// only serves the two sends in onCreate.
		easyTracker = EasyTracker.getInstance(this);
		
		// MapBuilder.createEvent().build() returns a Map of event fields and values
		// that are set and sent with the hit.
		easyTracker.send(MapBuilder
				.createEvent("your_action",     // Event category (required)
						"envet_name",  // Event action (required)
						"button_name/id",   // Event label
						null)            // Event value
						.build()
				);

		// Deliberately triggers an exception and reports it to analytics.
		int []errorarray = new int[2];
		try
		{
			// Index 4 is outside the two-element array, so this line always throws and control
			// always reaches the catch block.
			int errorcheck = errorarray[4];
		} catch(ArrayIndexOutOfBoundsException e) {
			// StandardExceptionParser turns the caught exception and the current thread name into
			// a description string; passing false marks the hit as non-fatal.
			easyTracker.send(MapBuilder
					.createException(new StandardExceptionParser(this, null)
					.getDescription(Thread.currentThread().getName(), // The name of the thread on which the exception occurred.
							e), // The exception.
							false) // Reported as a non-fatal exception
							.build());

		}

		// Icon font loaded from assets; each tile button's text from the layout is drawn as a
		// glyph from this font, at size 36 (25 for the power-off button).
		font = Typeface.createFromAsset(getAssets(),
				"fonts/fontawesome-webfont.ttf");


		btnpoweroff = (Button) findViewById(R.id.btnpoweroff);
		btnpoweroff.setTypeface(font);
		btnpoweroff.setTextSize(25);
		btnpoweroff.setTextColor(Color.WHITE);
		// Opens a fresh Dialog on every tap; only the Yes button gets a listener, so any other way
		// out of the dialog leaves the session as it was.
		btnpoweroff.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				final Dialog dialog = new Dialog(DashBoardActivity.this);

				dialog.setContentView(R.layout.dashboard_alertdialog_activity);
				dialog.setTitle("Log Out");
				
				// The button is looked up through the dialog's window because it belongs to the
				// dialog layout, not to the activity's content view.
				Button btnyes = (Button) dialog.getWindow().findViewById(
						R.id.btnYes);
				btnyes.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View view) {
						// Reads "u_id" into out before the clear; "sbx" is returned only when no
						// id is stored.
						out = spref.getString("u_id", "sbx");
						edt = spref.edit();
						// clear() removes every key in the "session" file, including "u_id" and
						// the "token_id" read by subscribeNotification; commit() writes
						// synchronously, so the keys are gone before SplashActivity starts.
						edt.clear();
						edt.commit();

						Toast.makeText(getApplicationContext(),
								"Log Out Successfully", Toast.LENGTH_LONG)
								.show();

						// The splash screen starts first, then the dialog is dismissed before
						// finish(), so the dialog window is closed while its owning activity is
						// still alive.
						Intent i = new Intent(DashBoardActivity.this,
								SplashActivity.class);
						startActivity(i);
						dialog.dismiss();
						finish();
					}
				});

				dialog.show();

			}
		});


		// Called before the tiles are bound; subscribeNotification reads preferences and starts
		// network work but touches no views, so the order does not matter to the layout.
		subscribeNotification();
		rlayout_Document_Sharing = (RelativeLayout)findViewById(R.id.rlayout_Document_Sharing);
		rlayout_Places_of_Intereste = (RelativeLayout)findViewById(R.id.rlayout_Places_of_Intereste);

		textDocument_Sharing = (TextView)findViewById(R.id.textDocument_Sharing);
		textPlaces_of_Intereste = (TextView)findViewById(R.id.textPlaces_of_Intereste);

		btnDocument_Sharing=(Button)findViewById(R.id.btnDocument_Sharing);
		btnPlaces_of_Intereste=(Button)findViewById(R.id.btnPlaces_of_Intereste);


		// Same styling as every other tile button below: icon font, size 36, white text.
		btnDocument_Sharing.setTypeface(font);
		btnDocument_Sharing.setTextSize(36);
		btnDocument_Sharing.setTextColor(Color.WHITE);
		
		btnPlaces_of_Intereste.setTypeface(font);
		btnPlaces_of_Intereste.setTextSize(36);
		btnPlaces_of_Intereste.setTextColor(Color.WHITE);

		tvflag = (TextView) findViewById(R.id.textflag);
		btnflag = (Button) findViewById(R.id.btnflag);
		btnflag.setTypeface(font);
		btnflag.setTextSize(36);
		btnflag.setTextColor(Color.WHITE);

		tvcoffe = (TextView) findViewById(R.id.textcoffe);
		btncoffe = (Button) findViewById(R.id.btncoffe);
		btncoffe.setTypeface(font);
		btncoffe.setTextSize(36);
		btncoffe.setTextColor(Color.WHITE);

		tveventagenda = (TextView) findViewById(R.id.texteventagenda);
		btneventagenda = (Button) findViewById(R.id.btneventagenda);
		btneventagenda.setTypeface(font);
		btneventagenda.setTextSize(36);
		btneventagenda.setTextColor(Color.WHITE);

		tvwhohere = (TextView) findViewById(R.id.textwhoishere);
		btnwhohere = (Button) findViewById(R.id.btnwhoishere);
		btnwhohere.setTypeface(font);
		btnwhohere.setTextSize(36);
		btnwhohere.setTextColor(Color.WHITE);

		tvmyagenda = (TextView) findViewById(R.id.textmyagenda);
		btnmyagenda = (Button) findViewById(R.id.btnmyagenda);
		btnmyagenda.setTypeface(font);
		btnmyagenda.setTextSize(36);
		btnmyagenda.setTextColor(Color.WHITE);

		tvgallery = (TextView) findViewById(R.id.textmediagallery);
		btngallery = (Button) findViewById(R.id.btnmediagallery);
		btngallery.setTypeface(font);
		btngallery.setTextSize(36);
		btngallery.setTextColor(Color.WHITE);

		tvpollevent = (TextView) findViewById(R.id.textpollsandevent);
		btnpollevent = (Button) findViewById(R.id.btnpollsandevent);
		btnpollevent.setTypeface(font);
		btnpollevent.setTextSize(36);
		btnpollevent.setTextColor(Color.WHITE);

		tvmyprofile = (TextView) findViewById(R.id.textmyprofile);
		btnmyprofile = (Button) findViewById(R.id.btnmyprofile);
		btnmyprofile.setTypeface(font);
		btnmyprofile.setTextSize(36);
		btnmyprofile.setTextColor(Color.WHITE);

		tvOrganize = (TextView) findViewById(R.id.textOrganize);
		btnOrganize = (Button) findViewById(R.id.btnOrganize);
		btnOrganize.setTypeface(font);
		btnOrganize.setTextSize(36);
		btnOrganize.setTextColor(Color.WHITE);

		tvsponsers = (TextView) findViewById(R.id.textsponsers);
		btnsponsers = (Button) findViewById(R.id.btnsponsers);
		btnsponsers.setTypeface(font);
		btnsponsers.setTextSize(36);
		btnsponsers.setTextColor(Color.WHITE);
		
		// Document sharing and places of interest each get three listeners, one for the frame,
		// label and button, all starting the same activity without extras.
		rlayout_Document_Sharing.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent i = new Intent(DashBoardActivity.this, Document_Sharing_Activity.class);
				startActivity(i);

			}
		});
		textDocument_Sharing.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {

				Intent i = new Intent(DashBoardActivity.this, Document_Sharing_Activity.class);
				startActivity(i);
			}
		});
		btnDocument_Sharing.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {

				Intent i = new Intent(DashBoardActivity.this, Document_Sharing_Activity.class);
				startActivity(i);
			}
		});
		
		rlayout_Places_of_Intereste.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent(DashBoardActivity.this, Places_of_Interest_Activity.class);
				startActivity(i);
			}
		});
		
		textPlaces_of_Intereste.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent i = new Intent(DashBoardActivity.this, Places_of_Interest_Activity.class);
				startActivity(i);

			}
		});
		
		btnPlaces_of_Intereste.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent i = new Intent(DashBoardActivity.this, Places_of_Interest_Activity.class);
				startActivity(i);
			}
		});

		// From here each tile follows one pattern: bind the frame, then attach the same Intent to
		// frame, button and label; only who-is-here, polls and profile add the "u_id" extra.
		framflag = (RelativeLayout) findViewById(R.id.rlayout_flag);
		framflag.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				Intent intent = new Intent(DashBoardActivity.this,
						DetailsEventActivity.class);
				startActivity(intent);
			}
		});
		btnflag.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				Intent intent = new Intent(DashBoardActivity.this,
						DetailsEventActivity.class);
				startActivity(intent);
			}
		});
		tvflag.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				Intent intent = new Intent(DashBoardActivity.this,
						DetailsEventActivity.class);
				startActivity(intent);
			}
		});

		framcoffe = (RelativeLayout) findViewById(R.id.rlayout_cofee);
		framcoffe.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				Intent intent = new Intent(DashBoardActivity.this,
						MeetingToolActivity.class);
				startActivity(intent);
			}
		});

		btncoffe.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				Intent intent = new Intent(DashBoardActivity.this,
						MeetingToolActivity.class);
				startActivity(intent);
			}
		});
		tvcoffe.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				Intent intent = new Intent(DashBoardActivity.this,
						MeetingToolActivity.class);
				startActivity(intent);
			}
		});

		frameventagenda = (RelativeLayout) findViewById(R.id.rlayout_EventAgenda);
		frameventagenda.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				Intent intent = new Intent(DashBoardActivity.this,
						EventAgendaActivity.class);
				startActivity(intent);
			}
		});


		btneventagenda.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				Intent intent = new Intent(DashBoardActivity.this,
						EventAgendaActivity.class);
				startActivity(intent);
			}
		});
		tveventagenda.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				Intent intent = new Intent(DashBoardActivity.this,
						EventAgendaActivity.class);
				startActivity(intent);
			}
		});

		// The tile frame, its button and its label all pass u_id to WhoishereActivity.
		framwhohere = (RelativeLayout) findViewById(R.id.rlayout_whohere);
		// userid is read when the click fires, but it is only ever set in onCreate, so a later
		// change to "session" is not picked up until the activity is recreated.
		framwhohere.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {

				Intent intent = new Intent(DashBoardActivity.this,
						WhoishereActivity.class);
				intent.putExtra("u_id", userid);
				// Logs the user id to standard output on frame taps only; the button and label
				// listeners below do not log.
				System.out.println(">>>who" + userid);
				startActivity(intent);
			}
		});
		btnwhohere.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {

				Intent intent = new Intent(DashBoardActivity.this,
						WhoishereActivity.class);
				intent.putExtra("u_id", userid);
				startActivity(intent);
			}
		});
		tvwhohere.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				Intent intent = new Intent(DashBoardActivity.this,
						WhoishereActivity.class);
				intent.putExtra("u_id", userid);
				startActivity(intent);
			}
		});

		frammyagenda = (RelativeLayout) findViewById(R.id.rlayout_myagenda);
		frammyagenda.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				Intent intent = new Intent(DashBoardActivity.this,
						MyAgendaActivity.class);
				startActivity(intent);
			}
		});

		btnmyagenda.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				Intent intent = new Intent(DashBoardActivity.this,
						MyAgendaActivity.class);
				startActivity(intent);
			}
		});
		tvmyagenda.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				Intent intent = new Intent(DashBoardActivity.this,
						MyAgendaActivity.class);
				startActivity(intent);
			}
		});

		framgallery = (RelativeLayout) findViewById(R.id.rlayout_mediagallery);
		framgallery.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				Intent intent = new Intent(DashBoardActivity.this,
						MediaGalleryActivity.class);
				startActivity(intent);
			}
		});

		btngallery.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				Intent intent = new Intent(DashBoardActivity.this,
						MediaGalleryActivity.class);
				startActivity(intent);
			}
		});
		tvgallery.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				Intent intent = new Intent(DashBoardActivity.this,
						MediaGalleryActivity.class);
				startActivity(intent);
			}
		});

		// The polls tile passes "u_id" from all three of its views, like the who-is-here tile.
		frampollevent = (RelativeLayout) findViewById(R.id.rlayout_pollevent);
		frampollevent.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				Intent intent = new Intent(DashBoardActivity.this,
						PollAndEventActivity.class);
				intent.putExtra("u_id", userid);
				startActivity(intent);
			}
		});

		btnpollevent.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				Intent intent = new Intent(DashBoardActivity.this,
						PollAndEventActivity.class);
				intent.putExtra("u_id", userid);
				startActivity(intent);
			}
		});
		tvpollevent.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				Intent intent = new Intent(DashBoardActivity.this,
						PollAndEventActivity.class);
				intent.putExtra("u_id", userid);
				startActivity(intent);
			}
		});

		// The profile tile also passes "u_id" from the frame, the button and the label.
		frammyprofile = (RelativeLayout) findViewById(R.id.rlayout_myprofile);
		frammyprofile.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				Intent intent = new Intent(DashBoardActivity.this,
						MyProfileNewActivity.class);
				intent.putExtra("u_id", userid);
				startActivity(intent);
			}
		});

		btnmyprofile.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				Intent intent = new Intent(DashBoardActivity.this,
						MyProfileNewActivity.class);
				intent.putExtra("u_id", userid);
				startActivity(intent);
			}
		});
		tvmyprofile.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				Intent intent = new Intent(DashBoardActivity.this,
						MyProfileNewActivity.class);
				intent.putExtra("u_id", userid);
				startActivity(intent);
			}
		});

		framsponsers = (RelativeLayout) findViewById(R.id.rlayout_sponsers);
		framsponsers.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				Intent intent = new Intent(DashBoardActivity.this,
						SponserActivity.class);
				startActivity(intent);
			}
		});

		btnsponsers.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				Intent intent = new Intent(DashBoardActivity.this,
						SponserActivity.class);
				startActivity(intent);
			}
		});
		tvsponsers.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				Intent intent = new Intent(DashBoardActivity.this,
						SponserActivity.class);
				startActivity(intent);
			}
		});

		// Organization team tile; no extras are passed.
		framorganize = (RelativeLayout) findViewById(R.id.rlayout_organize);
		framorganize.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				Intent org = new Intent(DashBoardActivity.this,
						OrganizationTeam_Activity.class);
				startActivity(org);
			}
		});

		btnOrganize.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				Intent intent = new Intent(DashBoardActivity.this,
						OrganizationTeam_Activity.class);
				startActivity(intent);
			}
		});
		tvOrganize.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				Intent intent = new Intent(DashBoardActivity.this,
						OrganizationTeam_Activity.class);
				startActivity(intent);
			}
		});
	}

	/**
	 * Runs once per onCreate; each step waits on the previous callback: session success, then
	 * permission granted, then the subscription call. If the session fails or the permission is
	 * refused, the chain stops and nothing is reported to the user.
	 */
	public void subscribeNotification() {

		// Re-reads the "session" preferences, so the method does not depend on onCreate having set
		// spref.
		spref = getSharedPreferences("session", MODE_PRIVATE);
		edt = spref.edit();
		// FCM or GCM registration token saved elsewhere under "token_id"; null when absent, and it
		// is passed as-is to the subscription call.
		final String device_token = spref.getString("token_id", null);
		System.out.println("-->DeviceId"+device_token);
		// Initialises ApplicationSingleton so that USER_LOGIN and USER_PASSWORD, read next, are
		// ready before the session request.
		ApplicationSingleton.initiate(getApplicationContext());

		// Session credentials come from ApplicationSingleton, not from the logged-in user id in
		// preferences.
		QBUser user = new QBUser();
		user.setLogin(ApplicationSingleton.USER_LOGIN);
		user.setPassword(ApplicationSingleton.USER_PASSWORD);

		// The session callback runs later; the lines after this call, including
		// ChatService.initIfNeed, do not wait for it.
		QBAuth.createSession(user, new QBEntityCallback<QBSession>() {

			@Override
			public void onSuccess(QBSession session, Bundle params) {
				// The READ_PHONE_STATE request is made only after a session exists, because the
				// device id it guards feeds the subscription made under that session.
				askCompactPermission(Manifest.permission.READ_PHONE_STATE, new PermissionResult() {
					@Override
					public void permissionGranted() {
						
						// Identifier sent with the subscription so the server can tell this
						// device's subscription apart from others using the same account.
						String android_id = null;
						// Prefer the telephony device id, fall back to ANDROID_ID
						TelephonyManager mTelephony = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
				         // getDeviceId is called twice, once to test for null and once to read the
				         // value; with the permission granted, either call may return null on
				         // devices without telephony.
				         if (mTelephony.getDeviceId() != null){
				             android_id = mTelephony.getDeviceId();
				         } else{
				        	 android_id = Settings.Secure.getString(getContentResolver(), 
				                     android.provider.Settings.Secure.ANDROID_ID); 
				         }

						// Subscribes this token and device id in the production push environment;
						// success and failure are only logged to standard output.
						QBMessages.subscribeToPushNotificationsTask(device_token, android_id, QBEnvironment.PRODUCTION,
								
								new QBEntityCallbackImpl<ArrayList<QBSubscription>>() {
									@Override
									public void onSuccess(ArrayList<QBSubscription> qbSubscriptions, Bundle bundle) {
										System.out.println("subscribed-->");
									}

									@Override
									public void onError(List<String> strings) {
										System.out.println("error-->"+strings);
									}
								});
						
					}

					// A denial leaves the device unsubscribed; since the method runs again on
					// every onCreate, the permission is requested again on the next launch of this
					// screen.
					@Override
					public void permissionDenied() {
					}

					// When the user chose never to be asked again, nothing is shown, and push
					// remains unsubscribed.
					@Override
					public void permissionForeverDenied() {
					}
				});
				}

					// A session error ends the chain silently; no permission request and no
					// subscription follow.
					@Override
					public void onError(List<String> arg0) {

					}

					// Overload with no result value; the session flow uses the two-argument
					// onSuccess above, so this stays empty.
					@Override
					public void onSuccess() {

					}
				});
		// Starts the chat service with the application context, so it is not tied to this
		// activity's lifecycle; it runs right after the session request is issued.
		ChatService.initIfNeed(getApplicationContext());
	}

	@Override
	public void onBackPressed() {
		// Example: the first press at t=10,000 ms finds 0 < 6,000 and shows the toast. A second
		// press at t=12,000 finds 10,000 < 8,000 false and exits. A press at t=15,000 instead
		// finds 10,000 < 11,000 true and shows the toast again.
		if (this.lastBackPressTime < System.currentTimeMillis() - 4000 ) {
			toast = Toast.makeText(this, "Press back again to close this app", Toast.LENGTH_LONG);
			toast.show();
			// The timestamp is reset only when the toast is shown, so the window always starts
			// from the latest warning.
			this.lastBackPressTime = System.currentTimeMillis();
		} else {
			// toast is null only if the exit branch runs before any toast was shown, which the
			// four-second check above prevents while lastBackPressTime starts at 0.
			if (toast != null) {
				toast.cancel();
			}
			super.onBackPressed();
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		// Paired with activityStop in onStop so analytics records when this screen is visible.
		EasyTracker.getInstance(this).activityStart(this);
	}

	@Override
	public void onStop() {
		super.onStop();
		// Called after super.onStop, mirroring onStart, where tracking starts after super.onStart.
		EasyTracker.getInstance(this).activityStop(this);
	}
}
