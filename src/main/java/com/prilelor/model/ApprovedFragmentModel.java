/*
 * Holds one entry's date, location, id, start and end times, subject and description as plain
 * strings. They are filled all at once by the constructor or one at a time by the setters.
 */
package com.prilelor.model;

public class ApprovedFragmentModel {
	/**
	 * The fields are package-private, so classes in com.prilelor.model can read them without the
	 * getters.
	 */
	String em_date, location;
	String id;
	String em_starttime, em_endtime;
	String em_subject, em_descrption;

	/**
	 * Leaves every field null until its setter runs.
	 */
	public ApprovedFragmentModel() {

	}

	/**
	 * Parameters come in the order date, location, id, start, end, subject, description. Each
	 * value is stored as given, including null.
	 */
	public ApprovedFragmentModel(String em_date, String location, String id,
			String em_starttime, String em_endtime, String em_subject,
			String em_descrption) {
		super();
		this.em_date = em_date;
		this.id = id;
		this.location = location;
		this.em_starttime = em_starttime;
		this.em_endtime = em_endtime;
		this.em_subject = em_subject;
		this.em_descrption = em_descrption;
	}

	public String getem_date() {
		return em_date;
	}

	public void setem_date(String em_date) {
		this.em_date = em_date;

	}

	public String getid() {
		return id;
	}

	public void setid(String id) {
		this.id = id;
	}

	public String getlocation() {
		return location;
	}

	public void setlocation(String location) {
		this.location = location;
	}

	public String getem_starttime() {
		return em_starttime;

	}

	public void setem_starttime(String em_starttime) {
		this.em_starttime = em_starttime;
	}

	public String getem_endtime() {
		return em_endtime;
	}

	public void setem_endtime(String em_endtime) {
		this.em_endtime = em_endtime;
	}

	public String getem_subject() {
		return em_subject;
	}

	public void setem_subject(String em_subject) {
		this.em_subject = em_subject;
	}

	public String getem_descrption() {
		return em_descrption;
	}

	public void setem_descrption(String em_descrption) {
		this.em_descrption = em_descrption;
	}

}
