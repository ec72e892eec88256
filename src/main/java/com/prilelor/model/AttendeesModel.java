/*
 * Carries one attendee's int u_id plus string fields: db_qbid, db_message, u_qbchatid, image, full
 * name, email and phone. Each field has a getter and a setter.
 */
package com.prilelor.model;

public class AttendeesModel {
	private int u_id;
	private String db_qbid, db_message, u_image, u_qbchatid, u_fullname, u_email,
			u_phone;

	/**
	 * u_image is declared fourth among the fields but is the last parameter. Callers pass
	 * u_qbchatid, fullname, email and phone, then the image.
	 */
	public AttendeesModel(int u_id, String db_qbid, String db_message,
			String u_qbchatid, String u_fullname, String u_email,
			String u_phone, String u_image) {
		this.u_id = u_id;
		this.db_message = db_message;
		this.db_qbid = db_qbid;
		this.u_image = u_image;
		this.u_qbchatid = u_qbchatid;
		this.u_fullname = u_fullname;
		this.u_email = u_email;
		this.u_phone = u_phone;
	}
	/**
	 * Leaves u_id at 0 and every string null.
	 */
	public AttendeesModel() {

	}
	public int getUID() {
		return u_id;
	}

	public void setUID(int u_id) {
		this.u_id = u_id;
	}
	public String getdb_qbid() {
		return db_qbid;
	}

	public void setdb_qbid(String string) {
		this.db_qbid = string;
	}

	public String getdb_message() {
		return db_message;
	}

	public void setdb_message(String string) {
		this.db_message = string;
	}
	/**
	 * getimage and setimage read and write u_image.
	 */
	public String getimage() {
		return u_image;
	}

	public void setimage(String u_image) {
		this.u_image = u_image;
	}

	public String getu_qbchatid() {
		return u_qbchatid;
	}

	public void setu_qbchatid(String u_qbchatid) {
		this.u_qbchatid = u_qbchatid;
	}

	public String getUFULLNAME() {
		return u_fullname;
	}

	public void setUFULLNAME(String u_fullname) {
		this.u_fullname = u_fullname;
	}

	public String getUEMAIL() {
		return u_email;
	}

	public void setUEMAIL(String u_email) {
		this.u_email = u_email;
	}

	public String getUPHONE() {
		return u_phone;
	}

	public void setUPHONE(String u_phone) {
		this.u_phone = u_phone;
	}
}
