// Stand-in for the Umeng share SDK, written for this project's callers (the real SDK posts to a
// network service that can't be reached here).
package com.umeng.socialize.controller;

public final class UMServiceFactory {

	private UMServiceFactory() {
	}

	public static UMSocialService getUMSocialService(String descriptor) {
		return new UMSocialService();
	}
}
