/*
 * Shows a message on the given context as a long-duration toast.
 */
package com.prilelor.pushnotifation;

import android.content.Context;
import android.widget.Toast;

public class DialogUtils {

	public static void showLong(Context context, String message) {
		Toast.makeText(context, message, Toast.LENGTH_LONG).show();
	}
}
