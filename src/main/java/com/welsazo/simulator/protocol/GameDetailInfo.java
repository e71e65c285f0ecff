/*
 * Gson target for one game, also used for each entry of a game list.
 */
package com.welsazo.simulator.protocol;

import java.util.List;

/**
 * score is on a 0–10 scale; size is in K.
 */
public final class GameDetailInfo {
	public String gameId, name, description, score, imageUrl, language, type, downloadTimes, releaseTime, packageName, downloadUrl;
	public int size;
	public List<String> screenshots;
}
