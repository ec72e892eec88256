/*
 * Holds one agenda row: an int esv_id and the esv_date, esv_title and esv_address strings, set by
 * the constructor or the setters.
 */
package com.prilelor.model;

public class EventAgendaModel {
	private int esv_id;
	private String esv_date, esv_title, esv_address;

	public EventAgendaModel(int esv_id, String esv_date, String esv_title,
			String esv_address) {
		this.esv_id = esv_id;
		this.esv_date = esv_date;
		this.esv_title = esv_title;
		this.esv_address = esv_address;
	}
	/**
	 * esv_id stays 0 and the strings stay null until set.
	 */
	public EventAgendaModel() {

	}
	public int getESVID() {
		return esv_id;
	}

	public void setESVID(int esv_id) {
		this.esv_id = esv_id;
	}
	public String getESVDATE() {
		return esv_date;
	}

	public void setESVDATE(String esv_date) {
		this.esv_date = esv_date;
	}

	public String getESVTITLE() {
		return esv_title;
	}

	public void setESVTITLE(String esv_title) {
		this.esv_title = esv_title;
	}

	public String getESVADDRESS() {
		return esv_address;
	}

	public void setESVADDRESS(String esv_address) {
		this.esv_address = esv_address;
	}

}
