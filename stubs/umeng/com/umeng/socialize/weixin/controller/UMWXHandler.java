// Stand-in for the Umeng share SDK, written for this project's callers (the real SDK posts to a
// network service that can't be reached here).
package com.umeng.socialize.weixin.controller;

import android.content.Context;

/** Registers the Weixin platform with its app id; here there is nothing to register with. */
public class UMWXHandler {

	public UMWXHandler(Context context, String appId) {
	}

	public void addToSocialSDK() {
	}
}
