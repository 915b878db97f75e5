// Stand-in for the AMap location SDK, written for this project's callers (the real SDK needs
// Android native libraries and a positioning service that can't run here).
package com.amap.api.location;

import android.location.Location;

/** A position fix from the AMap location service. */
public class AMapLocation extends Location {

	public AMapLocation(String provider) {
		super(provider);
	}
}
