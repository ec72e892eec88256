/*
 * Holds one session as an int session_id and date, title and address strings.
 */
package com.prilelor.model;

public class MyEventAgendaModel {
	private int session_id;
	private String session_date, session_title, session_address;

	public MyEventAgendaModel(int session_id, String session_date,
			String session_title, String session_address) {
		this.session_id = session_id;
		this.session_date = session_date;
		this.session_title = session_title;
		this.session_address = session_address;
	}

	public MyEventAgendaModel() {

	}

	/**
	 * The accessors keep EventAgendaModel's ESV names but read and write the session_ fields. For
	 * example, getESVID returns session_id.
	 */
	public int getESVID() {
		return session_id;
	}

	public void setESVID(int session_id) {
		this.session_id = session_id;
	}

	public String getESVDATE() {
		return session_date;
	}

	public void setESVDATE(String session_date) {
		this.session_date = session_date;
	}

	public String getESVTITLE() {
		return session_title;
	}

	public void setESVTITLE(String session_title) {
		this.session_title = session_title;
	}

	public String getESVADDRESS() {
		return session_address;
	}

	public void setESVADDRESS(String session_address) {
		this.session_address = session_address;
	}

}
