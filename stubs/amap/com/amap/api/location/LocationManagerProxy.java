// Stand-in for the AMap location SDK, written for this project's callers (the real SDK needs
// Android native libraries and a positioning service that can't run here).
package com.amap.api.location;

import android.content.Context;

/** The location device. There is no positioning here, so it never delivers a fix. */
public class LocationManagerProxy {

	private LocationManagerProxy() {
	}

	public static LocationManagerProxy getInstance(Context context) {
		return new LocationManagerProxy();
	}

	public void requestLocationUpdates(String provider, long minTime, float minDistance,
			AMapLocationListener listener) {
	}

	public void removeUpdates(AMapLocationListener listener) {
	}

	/** Spelt as the SDK spells it. */
	public void destory() {
	}
}
