/*
 * Stand-in for the StatusBarUtil library (com.jaeger.statusbarutil), which no registry here serves:
 * a small replacement with the one member the app calls.
 */
package com.jaeger.library;

import android.app.Activity;
import android.graphics.Color;

public class StatusBarUtil {

	/** Colours the status bar with the colour darkened by statusBarAlpha (0 leaves it as it is, 255 makes it black). */
	public static void setColor(Activity activity, int color, int statusBarAlpha) {
		float a = 1 - statusBarAlpha / 255f;
		activity.getWindow().setStatusBarColor(Color.rgb((int) (Color.red(color) * a + 0.5),
				(int) (Color.green(color) * a + 0.5), (int) (Color.blue(color) * a + 0.5)));
	}
}
