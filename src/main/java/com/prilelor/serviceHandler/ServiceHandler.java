/*
 * Opens an HTTP connection with 15-second connect and read timeouts. When a list is given it
 * writes the parameters as a form-encoded POST body, then reads the whole response as UTF-8 text
 * in 4 KB chunks. Any exception is logged and turned into null, and the finally block disconnects
 * in every case.
 */
package com.prilelor.serviceHandler;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

import org.apache.http.NameValuePair;

/**
 * Fetches a JSON answer from the event backend: a GET when no parameters are given, else a POST of
 * the parameters form-encoded. The body comes back as a String, or null on any failure.
 */
public class ServiceHandler {

	public String getJsonFromUrl(String url, List<NameValuePair> params) {
		HttpURLConnection connection = null;
		try {
			connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setConnectTimeout(15000);
			connection.setReadTimeout(15000);
			// An empty list still switches to POST, with an empty body; only null keeps the
			// default GET.
			if (params != null) {
				StringBuilder body = new StringBuilder();
				for (NameValuePair pair : params) {
					if (body.length() > 0) {
						body.append('&');
					}
					// Names and values are URL-encoded, and a null value becomes an empty string,
					// so the body reads like a=&b=x and never contains the text null.
					body.append(URLEncoder.encode(pair.getName(), "UTF-8")).append('=')
							.append(URLEncoder.encode(String.valueOf(pair.getValue() == null ? "" : pair.getValue()), "UTF-8"));
				}
				connection.setRequestMethod("POST");
				connection.setDoOutput(true);
				connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
				OutputStream out = connection.getOutputStream();
				out.write(body.toString().getBytes("UTF-8"));
				out.close();
			}
			// An HTTP error status makes getInputStream throw, which lands in the catch and yields
			// null.
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream result = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int n; (n = in.read(buffer)) != -1;) {
				result.write(buffer, 0, n);
			}
			in.close();
			return result.toString("UTF-8");
		} catch (Exception e) {
			Log.e("ServiceHandler", "Couldn't get any data from " + url, e);
			return null;
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
	}
}
