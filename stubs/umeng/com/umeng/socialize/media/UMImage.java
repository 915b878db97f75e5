// Stand-in for the Umeng share SDK, written for this project's callers (the real SDK posts to a
// network service that can't be reached here).
package com.umeng.socialize.media;

import android.content.Context;

/** An image to share, given by its address (a URL or a file path). */
public class UMImage {

	private final String address;

	public UMImage(Context context, String address) {
		this.address = address;
	}

	/** The address the image was made from. */
	@Override
	public String toString() {
		return address;
	}
}
