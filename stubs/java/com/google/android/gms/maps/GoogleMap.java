// Stand-in for Google Play services' com.google.android.gms.maps.GoogleMap: no renderer, it keeps the
// map type, the markers and the camera, which the app sets and a test reads.
package com.google.android.gms.maps;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public final class GoogleMap {
	public static final int MAP_TYPE_NORMAL = 1;
	public static final int MAP_TYPE_TERRAIN = 3;

	public interface CancelableCallback {
		void onFinish();

		void onCancel();
	}

	private int mapType = MAP_TYPE_NORMAL;
	private final List<Marker> markers = new ArrayList<Marker>();
	private CameraPosition camera = new CameraPosition(new LatLng(0, 0), 2);

	public void setMapType(int type) {
		mapType = type;
	}

	public int getMapType() {
		return mapType;
	}

	public Marker addMarker(MarkerOptions options) {
		Marker marker = new Marker(options.getPosition(), options.getTitle());
		markers.add(marker);
		return marker;
	}

	public List<Marker> getMarkers() {
		return new ArrayList<Marker>(markers);
	}

	public void moveCamera(CameraUpdate update) {
		camera = update.applyTo(camera);
	}

	/** The camera takes the end position at once; the callback hears of it when the animation time is over. */
	public void animateCamera(CameraUpdate update, int durationMs, final CancelableCallback callback) {
		camera = update.applyTo(camera);
		if (callback != null) {
			new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
				public void run() {
					callback.onFinish();
				}
			}, durationMs);
		}
	}

	public CameraPosition getCameraPosition() {
		return camera;
	}
}
