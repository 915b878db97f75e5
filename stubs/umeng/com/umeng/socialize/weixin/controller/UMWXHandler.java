// Stand-in for the Umeng share SDK, written for this project's callers (the real SDK posts to a
// network service that can't be reached here).
package com.umeng.socialize.weixin.controller;

import android.content.Context;

/** Registers the Weixin platform with its app id; here it only remembers that it was added. */
public class UMWXHandler {

	private final String appId;

	private boolean added;

	public UMWXHandler(Context context, String appId) {
		this.appId = appId;
	}

	public void addToSocialSDK() {
		added = true;
	}
}
