/*
 * Gson target for a game list reply, keeping games in reply order.
 */
package com.welsazo.simulator.protocol;

import java.util.List;

public final class GameListInfo {
	public List<GameDetailInfo> games;
}
