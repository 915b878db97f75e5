// Stand-in for the AMap SDK, written for this project's callers (the real SDK needs Android
// native libraries that can't run here).
package com.amap.api.maps;

/** A camera move; the stand-in map draws nothing, so it holds nothing. */
public final class CameraUpdate {

	CameraUpdate() {
	}
}
