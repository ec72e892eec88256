/*
 * Holds one agenda session as strings: id, location, the is_requestsend and meeting_status values,
 * name, description, start and end times, and date. Values are stored and returned exactly as
 * given, with no parsing or checks.
 */
package com.prilelor.model;

public class MyAgendaModel {
	private String session_name, session_description, session_starttime,
			session_endtime;
	private String session_date;
/**
 * is_requestsend and meeting_status stay strings, so any comparison on them is up to the caller.
 */
private String session_id,is_requestsend,meeting_status,location;
	/**
	 * The parameter order differs from the field order: session_id, location, is_requestsend,
	 * meeting_status, then name, description, start time, end time and date last. All nine are
	 * Strings, so swapped arguments still compile; callers must follow this order.
	 */
	public MyAgendaModel(String session_id,String location,String is_requestsend,String meeting_status,String session_name, String session_description,
			String session_starttime, String session_endtime,String session_date) {
		this.session_id = session_id;
		this.is_requestsend = is_requestsend;
		this.meeting_status = meeting_status;
		this.location = location;
		this.session_name = session_name;
		this.session_description = session_description;
		this.session_starttime = session_starttime;
		this.session_endtime = session_endtime;
		this.session_date = session_date;
	}

	/**
	 * Every field starts null.
	 */
	public MyAgendaModel() {

	}
	/**
	 * Accessor names mix spellings, such as getsessionID, getsession_endtime and getsession_date,
	 * and callers must use them exactly as written.
	 */
	public String getsessionID() {
		return session_id;
	}

	public void setsessionID(String session_id) {
		this.session_id = session_id;
	}
	public String getlocation() {
		return location;
	}

	public void setlocation(String location) {
		this.location = location;
	}
	public String getis_requestsend() {
		return is_requestsend;
	}

	public void setis_requestsend(String is_requestsend) {
		this.is_requestsend = is_requestsend;
	}
	public String getmeeting_status() {
		return meeting_status;
	}

	public void setmeeting_status(String meeting_status) {
		this.meeting_status = meeting_status;
	}

	public String getsessionname() {
		return session_name;
	}

	public void setsessionname(String session_name) {
		this.session_name = session_name;
	}

	public String getsessiondescription() {
		return session_description;
	}

	public void setsessiondescription(String session_description) {
		this.session_description = session_description;
	}

	public String getsessionstarttime() {
		return session_starttime;
	}

	public void setsessionstarttime(String session_starttime) {
		this.session_starttime = session_starttime;
	}

	public String getsession_endtime() {
		return session_endtime;
	}

	public void setsession_endtime(String session_endtime) {
		this.session_endtime = session_endtime;
	}

	public String getsession_date() {
		return session_date;
	}

	public void setsession_date(String session_date) {
		this.session_date = session_date;
	}

}
