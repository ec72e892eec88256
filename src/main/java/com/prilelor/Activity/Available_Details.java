package com.prilelor.Activity;

/**
 * A meeting slot's details: the session details screen with the extras AvailableFragmentAdapter puts.
 */
public class Available_Details extends WedSessionDetailsActivity {

	public Available_Details() {
		details = new String[] {"Meeting Details", "name", "disc", "starttime", "endtime"};
	}
}
