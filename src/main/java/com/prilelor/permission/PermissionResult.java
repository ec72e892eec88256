package com.prilelor.permission;

/**
 * The answer to one ActivityManagePermission.askCompactPermission call.
 */
public interface PermissionResult {

	void permissionGranted();

	void permissionDenied();

	/** Refused with "don't ask again": the app can no longer ask, only the settings can grant it. */
	void permissionForeverDenied();
}
