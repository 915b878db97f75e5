// Stand-in for the AMap SDK, written for this project's callers (the real SDK needs Android
// native libraries that can't run here).
package com.amap.api.maps.model;

import java.util.ArrayList;
import java.util.function.Consumer;

/** A marker on a map: its options and its current icons. */
public final class Marker {

	private final MarkerOptions options;

	private final ArrayList<BitmapDescriptor> icons;

	private final Consumer<Marker> openWindow;

	/**
	 * @param openWindow called by {@link #showInfoWindow()}; the map asks its InfoWindowAdapter
	 *            for the window there
	 */
	public Marker(MarkerOptions options, Consumer<Marker> openWindow) {
		this.options = options;
		this.icons = new ArrayList<BitmapDescriptor>(options.icons);
		this.openWindow = openWindow;
	}

	public LatLng getPosition() {
		return options.position;
	}

	public String getTitle() {
		return options.title;
	}

	public String getSnippet() {
		return options.snippet;
	}

	public void setIcon(BitmapDescriptor icon) {
		icons.clear();
		icons.add(icon);
	}

	public ArrayList<BitmapDescriptor> getIcons() {
		return new ArrayList<BitmapDescriptor>(icons);
	}

	public void showInfoWindow() {
		openWindow.accept(this);
	}
}
