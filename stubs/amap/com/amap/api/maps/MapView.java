// Stand-in for the AMap SDK, written for this project's callers (the real SDK needs Android
// native libraries that can't run here).
package com.amap.api.maps;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;

/**
 * A plain view holding an {@link AMap}. As nothing is rendered, the lifecycle calls the activity
 * forwards have nothing to start, pause or release.
 */
public class MapView extends View {

	private final AMap map = new AMap();

	public MapView(Context context) {
		this(context, null);
	}

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
		if (getBackground() == null) {
			setBackgroundColor(AMap.BACKGROUND);
		}
		map.attach(this);
	}

	public AMap getMap() {
		return map;
	}

	public void onCreate(Bundle savedInstanceState) {
	}

	public void onResume() {
	}

	public void onPause() {
	}

	public void onSaveInstanceState(Bundle outState) {
	}

	public void onDestroy() {
	}
}
