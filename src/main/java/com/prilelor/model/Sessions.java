/*
 * Mutable holder with one getter and one setter per field and no checks: every field is null until
 * set and accepts any text.
 */
package com.prilelor.model;

/**
 * One session of a schedule date. Every field is a string as received.
 */
public class Sessions {
	/**
	 * All eight fields start null; nothing here fills them.
	 */
	private String session_id, session_name, session_date, session_starttime,
			session_endtime, session_location, session_description,
			request_send;

	public String getSessionID() {
		return session_id;
	}

	public void setSessionID(String session_id) {
		this.session_id = session_id;
	}

	public String getSessionName() {
		return session_name;
	}

	public void setSessionName(String session_name) {
		this.session_name = session_name;
	}

	public String getSessionDate() {
		return session_date;
	}

	public void setSessionDate(String session_date) {
		this.session_date = session_date;
	}

	public String getSessionStartTime() {
		return session_starttime;
	}

	public void setSessionStartTime(String session_starttime) {
		this.session_starttime = session_starttime;
	}

	public String getSessionEndTime() {
		return session_endtime;
	}

	public void setSessionEndTime(String session_endtime) {
		this.session_endtime = session_endtime;
	}

	public String getSessionLocation() {
		return session_location;
	}

	public void setSessionLocation(String session_location) {
		this.session_location = session_location;
	}

	public String getSessionDescription() {
		return session_description;
	}

	public void setSessionDescription(String session_description) {
		this.session_description = session_description;
	}

	public String getrequest_send() {
		return request_send;
	}

	/**
	 * The value is stored as given; nothing in this class reads or tests it.
	 */
	public void setrequest_send(String request_send) {
		this.request_send = request_send;
	}
}
