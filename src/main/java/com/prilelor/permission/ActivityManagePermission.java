/*
 * Checks one runtime permission and calls back at once if it is already held. Otherwise it
 * requests the permission under a fixed request code and keeps the callback in a field.
 * onRequestPermissionsResult then routes the answer to that callback as granted, denied or denied
 * forever.
 */
package com.prilelor.permission;

import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;

/**
 * An activity that asks for one runtime permission at a time and reports the answer to a
 * PermissionResult.
 */
public class ActivityManagePermission extends AppCompatActivity {

	private static final int KEY_PERMISSION = 200;
	/**
	 * Only the latest pending callback is kept, so a second request made before the first answer
	 * overwrites the first one.
	 */
	private PermissionResult permissionResult;

	public void askCompactPermission(String permission, PermissionResult permissionResult) {
		if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) {
			permissionResult.permissionGranted();
		} else {
			this.permissionResult = permissionResult;
			ActivityCompat.requestPermissions(this, new String[]{permission}, KEY_PERMISSION);
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		if (requestCode != KEY_PERMISSION || permissionResult == null) {
			return;
		}
		if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
			permissionResult.permissionGranted();
		} else if (ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[0])) {
			permissionResult.permissionDenied();
		} else {
			permissionResult.permissionForeverDenied();
		}
	}
}
