// Stand-in for the AMap location SDK, written for this project's callers (the real SDK needs
// Android native libraries and a positioning service that can't run here).
package com.amap.api.location;

import android.location.LocationListener;

/** Receives AMap fixes as well as the plain location callbacks. */
public interface AMapLocationListener extends LocationListener {

	void onLocationChanged(AMapLocation location);
}
