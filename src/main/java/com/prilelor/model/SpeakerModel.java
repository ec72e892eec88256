/*
 * Holds one speaker's id, name, email, phone, message, photo URL, unlike_id, is_like and chatq_id
 * as strings. They are set through the constructor or the individual setters.
 */
package com.prilelor.model;

public class SpeakerModel {
	private String es_id, es_fullname, es_email, es_phone, message,
			es_photo_url,unlike_id;
	private String chatq_id, is_like;

	/**
	 * The last three parameters are unlike_id, is_like and chatq_id, which is not the field
	 * declaration order. unlike_id is the only field stored through its setter, so any logic added
	 * to setUnlike_id also runs here.
	 */
	public SpeakerModel(String es_id, String es_fullname, String es_email,
			String es_phone, String message, String es_photo_url,
			String unlike_id, String is_like, String chatq_id) {
		this.es_id = es_id;
		this.es_fullname = es_fullname;
		this.es_email = es_email;
		this.es_phone = es_phone;
		this.message = message;
		this.es_photo_url = es_photo_url;
		setUnlike_id(unlike_id);
		this.chatq_id = chatq_id;
		this.is_like = is_like;
	}

	/**
	 * All fields start null.
	 */
	public SpeakerModel() {

	}

	public String getESID() {
		return es_id;
	}

	/**
	 * Sets es_id, whatever the parameter is called.
	 */
	public void setESID(String string) {
		this.es_id = string;
	}

	public String getchatq_id() {
		return chatq_id;
	}

	public void setchatq_id(String chatq_id) {
		this.chatq_id = chatq_id;
	}

	public String getESFULLNAME() {
		return es_fullname;
	}

	public void setESFULLNAME(String es_fullname) {
		this.es_fullname = es_fullname;
	}

	public String getESEMAIL() {
		return es_email;
	}

	public void setESEMAIL(String es_email) {
		this.es_email = es_email;
	}

	public String getESPHONE() {
		return es_phone;
	}

	public void setESPHONE(String es_phone) {
		this.es_phone = es_phone;
	}

	public String getMESSAGE() {
		return message;
	}

	public void setMESSAGE(String message) {
		this.message = message;
	}

	public String getES_PHOTO_URL() {
		return es_photo_url;
	}

	public void setES_PHOTO_URL(String es_photo_url) {
		this.es_photo_url = es_photo_url;
	}

	public String getis_like() {
		return is_like;
	}

	public void setis_like(String is_like) {
		this.is_like = is_like;
	}

	public String getUnlike_id() {
		return unlike_id;
	}

	public void setUnlike_id(String unlike_id) {
		this.unlike_id = unlike_id;
	}
}
