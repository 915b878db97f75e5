// Stand-in for the AMap SDK, written for this project's callers (the real SDK needs Android
// native libraries that can't run here).
package com.amap.api.maps;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/** A support-v4 fragment whose view is a plain view showing its {@link AMap}. */
public class SupportMapFragment extends Fragment {

	private final AMap map = new AMap();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = new View(inflater.getContext());
		view.setBackgroundColor(AMap.BACKGROUND);
		map.attach(view);
		return view;
	}

	public AMap getMap() {
		return map;
	}
}
