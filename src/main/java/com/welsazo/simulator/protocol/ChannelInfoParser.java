/*
 * Parser preset to read the reply into a ChannelInfo.
 */
package com.welsazo.simulator.protocol;

public final class ChannelInfoParser extends Parser {

	public ChannelInfoParser() {
		super(ChannelInfo.class);
	}
}
