// Stand-in for the AMap SDK, written for this project's callers (the real SDK needs Android
// native libraries that can't run here).
package com.amap.api.maps.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** A line through points; every setter returns these options for chaining. */
public final class PolylineOptions {

	private final List<LatLng> points = new ArrayList<LatLng>();

	private float width = 10;

	private int color = 0xFF000000;

	private boolean dotted, geodesic;

	public PolylineOptions add(LatLng... more) {
		Collections.addAll(points, more);
		return this;
	}

	public PolylineOptions width(float width) {
		this.width = width;
		return this;
	}

	public PolylineOptions color(int color) {
		this.color = color;
		return this;
	}

	public PolylineOptions setDottedLine(boolean dotted) {
		this.dotted = dotted;
		return this;
	}

	public PolylineOptions geodesic(boolean geodesic) {
		this.geodesic = geodesic;
		return this;
	}
}
