/*
 * Static helpers: a connectivity check through ConnectivityManager and a fixed long toast for the
 * offline case.
 */
package com.prilelor.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

public class Utils {

	/** True when the device has an active, connected network. */
	public static boolean isOnline(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null here means there is no active network at all, which counts as offline.
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		return netInfo != null && netInfo.isConnected();
	}

	public static void showNoInternetMessage(Context context) {
		Toast.makeText(context, "No internet connection", Toast.LENGTH_LONG).show();
	}
}
