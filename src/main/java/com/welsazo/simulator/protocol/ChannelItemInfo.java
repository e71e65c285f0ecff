/*
 * One channel entry, holding the title and url that Gson fills.
 */
package com.welsazo.simulator.protocol;

public final class ChannelItemInfo {
	public String title, url;
}
