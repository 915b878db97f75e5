// Stand-in for the AMap location SDK, written for this project's callers (the real SDK needs
// Android native libraries and a positioning service that can't run here).
package com.amap.api.location;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * The location device. There is no positioning here, so it never delivers a fix; it only keeps the
 * listeners that asked for updates until they are removed or the proxy is destroyed.
 */
public class LocationManagerProxy {

	private final List<AMapLocationListener> listeners = new ArrayList<AMapLocationListener>();

	private LocationManagerProxy() {
	}

	public static LocationManagerProxy getInstance(Context context) {
		return new LocationManagerProxy();
	}

	/** Asks for fixes from the provider, at most every minTime ms and minDistance metres apart. */
	public void requestLocationUpdates(String provider, long minTime, float minDistance,
			AMapLocationListener listener) {
		if (!listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	public void removeUpdates(AMapLocationListener listener) {
		listeners.remove(listener);
	}

	/** Spelt as the SDK spells it. */
	public void destory() {
		listeners.clear();
	}
}
