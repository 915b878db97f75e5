// Stand-in for the AMap SDK, written for this project's callers (the real SDK needs Android
// native libraries that can't run here).
package com.amap.api.maps.model;

/** Bounds for a camera move; the stand-in map draws nothing, so they hold nothing. */
public final class LatLngBounds {

	LatLngBounds() {
	}

	public static final class Builder {

		public Builder include(LatLng point) {
			return this;
		}

		public LatLngBounds build() {
			return new LatLngBounds();
		}
	}
}
