/*
 * Gson target for the channel reply: a count kept as text and the channel entries.
 */
package com.welsazo.simulator.protocol;

import java.util.List;

public final class ChannelInfo {
	public String count;
	public List<ChannelItemInfo> items;
}
