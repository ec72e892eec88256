/*
 * Holds one session detail row: an int ea_id with ea_time, ea_title and speakersname strings.
 */
package com.prilelor.model;

public class WedSessionDetailsModel {
	private int ea_id;
	private String ea_time, ea_title, speakersname;

	/**
	 * Arguments are stored exactly as given, including null.
	 */
	public WedSessionDetailsModel(int ea_id, String ea_time, String ea_title,
			String speakersname) {
		this.ea_id = ea_id;
		this.ea_time = ea_time;
		this.ea_title = ea_title;
		this.speakersname = speakersname;
	}
	/**
	 * ea_id stays 0 and the strings stay null until their setters run.
	 */
	public WedSessionDetailsModel() {

	}
	public int getEAID() {
		return ea_id;
	}

	public void setEAID(int ea_id) {
		this.ea_id = ea_id;
	}
	public String getEATIME() {
		return ea_time;
	}

	public void setEATIME(String ea_time) {
		this.ea_time = ea_time;
	}

	public String getEATITLE() {
		return ea_title;
	}

	public void setEATITLE(String ea_title) {
		this.ea_title = ea_title;
	}

	public String getSPEAKERSNAME() {
		return speakersname;
	}

	public void setSPEAKERSNAME(String speakersname) {
		this.speakersname = speakersname;
	}
}
