/*
 * Parser preset to read the reply into a GameListInfo.
 */
package com.welsazo.simulator.protocol;

public final class GameListParser extends Parser {

	public GameListParser() {
		super(GameListInfo.class);
	}
}
