/*
 * Holds one session as an int id and name, date, start time, end time and description strings,
 * with a getter and a setter for each.
 */
package com.prilelor.model;

public class WedFragmentModel {
	private int session_id;
	private String session_name, session_starttime, session_endtime,
			session_description, session_date;

	/**
	 * The parameter order is id, name, date, start, end, description. The date goes through
	 * setSession_date while the other fields are assigned directly, so logic added to that setter
	 * also runs during construction.
	 */
	public WedFragmentModel(int session_id, String session_name,
			String session_date, String session_starttime,
			String session_endtime, String session_description) {

		this.session_id = session_id;
		this.session_name = session_name;
		this.setSession_date(session_date);
		this.session_starttime = session_starttime;
		this.session_endtime = session_endtime;
		this.session_description = session_description;
	}

	/**
	 * session_id stays 0 and the strings stay null until set.
	 */
	public WedFragmentModel() {

	}

	public int getsession_id() {
		return session_id;
	}

	public void setsession_id(int session_id) {
		this.session_id = session_id;
	}

	public String getsession_name() {
		return session_name;
	}

	public void setsession_name(String session_name) {
		this.session_name = session_name;
	}

	public String getsession_starttime() {
		return session_starttime;
	}

	public void setsession_starttime(String session_starttime) {
		this.session_starttime = session_starttime;
	}

	public String getsession_endtime() {
		return session_endtime;
	}

	public void setsession_endtime(String session_endtime) {
		this.session_endtime = session_endtime;
	}

	/**
	 * Unlike the other accessors, the date pair starts with a capital S: getSession_date and
	 * setSession_date.
	 */
	public String getSession_date() {
		return session_date;
	}

	public void setSession_date(String session_date) {
		this.session_date = session_date;
	}

	public String getsession_description() {
		return session_description;
	}

	public void setsession_description(String session_description) {
		this.session_description = session_description;
	}

}
