package com.prilelor.Activity;

/**
 * The places of interest: Document_Sharing_Activity's list and rows, from placesofinterest.
 */
public class Places_of_Interest_Activity extends Document_Sharing_Activity {

	public Places_of_Interest_Activity() {
		title = "Places of Interest";
		listUrl = "http://events.example/Event1607/index.php/restapi/placesofinterest?event_id=1";
	}
}
