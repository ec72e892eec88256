/*
 * Colors the given activity's status bar with R.color.actionbarcolor through StatusBarUtil,
 * passing alpha 0.
 */
package com.prilelor.model;

import android.app.Activity;

import com.aws.asicon.R;
import com.jaeger.library.StatusBarUtil;

public class Statusbar {
	public final static void StatusbarColor(Activity context) {
		int mAlpha = 0;
		StatusBarUtil.setColor(context,
				context.getResources().getColor(R.color.actionbarcolor),
				mAlpha);
	}
}
