// Stand-in for the AMap SDK, written for this project's callers (the real SDK needs Android
// native libraries that can't run here).
package com.amap.api.maps;

import android.location.Location;

/** Supplies the map's "my location" point to the listener it is activated with. */
public interface LocationSource {

	interface OnLocationChangedListener {
		void onLocationChanged(Location location);
	}

	void activate(OnLocationChangedListener listener);

	void deactivate();
}
