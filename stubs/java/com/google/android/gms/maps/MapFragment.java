// Stand-in for Google Play services' com.google.android.gms.maps.MapFragment: a framework Fragment
// showing a plain view in place of the map tiles; getMap() gives its GoogleMap.
package com.google.android.gms.maps;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class MapFragment extends Fragment {
	private final GoogleMap map = new GoogleMap();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		FrameLayout view = new FrameLayout(getActivity());
		view.setBackgroundColor(0xFFE0E8D8);
		return view;
	}

	public final GoogleMap getMap() {
		return map;
	}
}
