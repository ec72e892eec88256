/*
 * Holds one gallery item's name, type and two URL strings. Because it is Serializable, an instance
 * can be put in a Bundle or Intent extra.
 */
package com.prilelor.model;

public class MediaGalleryModel implements java.io.Serializable {
	private String thumbnailUrl, eg_type, eg_thumb_url,eg_name;

	public MediaGalleryModel() {
	}

	/**
	 * eg_name is the second parameter, before eg_type and eg_thumb_url. thumbnailUrl and
	 * eg_thumb_url are separate fields, and neither fills the other.
	 */
	public MediaGalleryModel(String thumbnailUrl, String eg_name,
			String eg_type, String eg_thumb_url) {
		this.thumbnailUrl = thumbnailUrl;
		this.eg_type = eg_type;
		this.eg_thumb_url = eg_thumb_url;
		this.eg_name = eg_name;
	}

	public String getThumbnailUrl() {
		return thumbnailUrl;
	}

	public void setThumbnailUrl(String thumbnailUrl) {
		this.thumbnailUrl = thumbnailUrl;
	}
	public String getEGNAME() {
		return eg_name;
	}

	public void setEGNAME(String eg_name) {
		this.eg_name = eg_name;
	}

	public String get_eg_type() {
		return eg_type;
	}

	public void set_eg_type(String eg_type) {
		this.eg_type = eg_type;
	}

	public String get_eg_thumb_url() {
		return eg_thumb_url;
	}

	public void set_eg_thumb_url(String eg_thumb_url) {
		this.eg_thumb_url = eg_thumb_url;
	}

}
