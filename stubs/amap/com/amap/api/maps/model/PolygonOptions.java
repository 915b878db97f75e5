// Stand-in for the AMap SDK, written for this project's callers (the real SDK needs Android
// native libraries that can't run here).
package com.amap.api.maps.model;

/** An outlined, filled area; the stand-in map draws nothing, so the setters only chain. */
public final class PolygonOptions {

	public PolygonOptions addAll(Iterable<LatLng> more) {
		return this;
	}

	public PolygonOptions strokeWidth(float width) {
		return this;
	}

	public PolygonOptions strokeColor(int color) {
		return this;
	}

	public PolygonOptions fillColor(int color) {
		return this;
	}

	public PolygonOptions zIndex(float zIndex) {
		return this;
	}
}
