/*
 * The task extra that lets findTaskId and the download rows map a task back to its game.
 */
package com.welsazo.simulator.protocol;

/**
 * What a download task carries as its extra.
 */
public final class GameTaskInfo {
	public String mGameName, mImageUrl, mPackageName;

	public GameTaskInfo(String gameName, String imageUrl, String packageName) {
		mGameName = gameName;
		mImageUrl = imageUrl;
		mPackageName = packageName;
	}
}
