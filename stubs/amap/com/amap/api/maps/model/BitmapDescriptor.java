// Stand-in for the AMap SDK, written for this project's callers (the real SDK needs Android
// native libraries that can't run here).
package com.amap.api.maps.model;

import java.util.Objects;

/** A marker image: a drawable resource, or the default marker tinted with a hue. */
public final class BitmapDescriptor {

	private final int resourceId;

	private final float hue;

	BitmapDescriptor(int resourceId, float hue) {
		this.resourceId = resourceId;
		this.hue = hue;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof BitmapDescriptor && ((BitmapDescriptor) o).resourceId == resourceId
				&& Float.compare(((BitmapDescriptor) o).hue, hue) == 0;
	}

	@Override
	public int hashCode() {
		return Objects.hash(resourceId, hue);
	}
}
