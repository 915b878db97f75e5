// Stand-in for the AMap SDK, written for this project's callers (the real SDK needs Android
// native libraries that can't run here).
package com.amap.api.maps.model;

import java.util.ArrayList;
import java.util.List;

/** An outlined, filled area; every setter returns these options for chaining. */
public final class PolygonOptions {

	private final List<LatLng> points = new ArrayList<LatLng>();

	private float strokeWidth = 10, zIndex;

	private int strokeColor = 0xFF000000, fillColor = 0xFF000000;

	public PolygonOptions addAll(Iterable<LatLng> more) {
		for (LatLng point : more) {
			points.add(point);
		}
		return this;
	}

	public PolygonOptions strokeWidth(float width) {
		strokeWidth = width;
		return this;
	}

	public PolygonOptions strokeColor(int color) {
		strokeColor = color;
		return this;
	}

	public PolygonOptions fillColor(int color) {
		fillColor = color;
		return this;
	}

	public PolygonOptions zIndex(float zIndex) {
		this.zIndex = zIndex;
		return this;
	}
}
