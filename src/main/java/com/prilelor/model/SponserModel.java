/*
 * Holds one sponsor entry: profile strings prefixed esp_, file details prefixed espf_, plus
 * message, a video URL and a facebook value. All values are strings stored as given, with no
 * parsing.
 */
package com.prilelor.model;

public class SponserModel {
	/**
	 * The fields are package-private, so other classes in com.prilelor.model can reach them
	 * directly.
	 */
	String message, espf_s_id, esp_video_url, espf_id;
	String esp_companyname, esp_website, esp_email, esp_phone, esp_logo,
			esp_profiledescrption;
	String espf_filename, espf_fileurl, espf_filepath;
	/**
	 * facebook has no constructor parameter, so it stays null after either constructor until
	 * setFacebook runs.
	 */
	String facebook;

	/**
	 * Takes thirteen parameters in this order: message, espf_s_id, esp_video_url, company name,
	 * website, email, phone, logo, profile description, espf_id, filename, file URL, file path.
	 * espf_id is declared with message but comes after the esp_ group here. All are Strings, so a
	 * positional mix-up still compiles.
	 */
	public SponserModel(String message, String espf_s_id, String esp_video_url,
			String esp_companyname, String esp_website, String esp_email,
			String esp_phone, String esp_logo, String esp_profiledescrption,
			String espf_id, String espf_filename, String espf_fileurl,
			String espf_filepath) {
		this.message = message;
		this.esp_companyname = esp_companyname;
		this.esp_website = esp_website;
		this.esp_email = esp_email;
		this.esp_phone = esp_phone;
		this.espf_s_id = espf_s_id;
		this.esp_video_url = esp_video_url;
		this.esp_logo = esp_logo;
		this.espf_id = espf_id;
		this.esp_profiledescrption = esp_profiledescrption;
		this.espf_filename = espf_filename;
		this.espf_fileurl = espf_fileurl;
		this.espf_filepath = espf_filepath;
	}

	/**
	 * Leaves every field null.
	 */
	public SponserModel() {
	}

	public String getmessage() {
		return message;
	}

	public void setmessage(String message) {
		this.message = message;
	}

	public String getespf_s_id() {
		return espf_s_id;
	}

	public void setespf_s_id(String espf_s_id) {
		this.espf_s_id = espf_s_id;
	}

	public String getesp_video_url() {
		return esp_video_url;
	}

	public void setesp_video_url(String esp_video_url) {
		this.esp_video_url = esp_video_url;
	}

	public String getespf_id() {
		return espf_id;
	}

	public void setespf_id(String espf_id) {
		this.espf_id = espf_id;
	}

	public String getesp_companyname() {
		return esp_companyname;
	}

	public void setesp_companyname(String esp_companyname) {
		this.esp_companyname = esp_companyname;
	}

	public String getesp_website() {
		return esp_website;
	}

	public void setesp_website(String esp_website) {
		this.esp_website = esp_website;
	}

	public String getesp_email() {
		return esp_email;
	}

	public void setesp_email(String esp_email) {
		this.esp_email = esp_email;
	}

	public String getesp_phone() {
		return esp_phone;
	}

	public void setesp_phone(String esp_phone) {
		this.esp_phone = esp_phone;
	}

	public String getesp_logo() {
		return esp_logo;
	}

	public void setesp_logo(String esp_logo) {
		this.esp_logo = esp_logo;
	}

	public String getesp_profiledescrption() {
		return esp_profiledescrption;
	}

	public void setesp_profiledescrption(String esp_profiledescrption) {
		this.esp_profiledescrption = esp_profiledescrption;
	}

	public String getespf_filename() {
		return espf_filename;
	}

	public void setespf_filename(String espf_filename) {
		this.espf_filename = espf_filename;
	}

	public String getespf_fileurl() {
		return espf_fileurl;
	}

	public void setespf_fileurl(String espf_fileurl) {
		this.espf_fileurl = espf_fileurl;
	}

	public String getespf_filepath() {
		return espf_filepath;
	}

	public void setespf_filepath(String espf_filepath) {
		this.espf_filepath = espf_filepath;
	}

	public String getFacebook() {
		return facebook;
	}

	public void setFacebook(String facebook) {
		this.facebook = facebook;
	}

}
