// Stand-in for the Umeng share SDK, written for this project's callers (the real SDK posts to a
// network service that can't be reached here).
package com.umeng.socialize.bean;

/** The share session of one service descriptor, handed to the share listener. */
public class SocializeEntity {

	private final String descriptor;

	public SocializeEntity(String descriptor) {
		this.descriptor = descriptor;
	}

	@Override
	public String toString() {
		return descriptor;
	}
}
