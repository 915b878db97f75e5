// Stand-in for the Umeng share SDK, written for this project's callers (the real SDK posts to a
// network service that can't be reached here).
package com.umeng.socialize.controller;

import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.UMImage;

/**
 * Holds the text and image to share and posts them. A post always succeeds (eCode 200); the last
 * one is kept for a run to read through the static getters.
 */
public class UMSocialService {

	private static SHARE_MEDIA lastSharePlatform;

	private static String lastShareText;

	private static String lastShareImage;

	private final SocializeEntity entity = new SocializeEntity();

	private String shareContent;

	private UMImage shareMedia;

	UMSocialService() {
	}

	public void setShareContent(String text) {
		shareContent = text;
	}

	public void setShareMedia(UMImage image) {
		shareMedia = image;
	}

	public void postShare(Context context, SHARE_MEDIA platform,
			SocializeListeners.SnsPostListener listener) {
		listener.onStart();
		lastSharePlatform = platform;
		lastShareText = shareContent;
		lastShareImage = shareMedia == null ? null : shareMedia.toString();
		listener.onComplete(platform, 200, entity);
	}

	public static SHARE_MEDIA getLastSharePlatform() {
		return lastSharePlatform;
	}

	public static String getLastShareText() {
		return lastShareText;
	}

	/** The address of the last shared image, or null when none was set. */
	public static String getLastShareImage() {
		return lastShareImage;
	}
}
