/*
 * Receives ApiRequester's reply as msg.obj on the thread that created it. A null reply, from a
 * failed request or parse, leaves the screen unchanged. Otherwise the games are stored for click
 * lookup and shown by name as plain text rows.
 */
package com.welsazo.simulator;

import android.os.Handler;
import android.os.Message;
import android.widget.ArrayAdapter;

import com.welsazo.simulator.protocol.GameDetailInfo;
import com.welsazo.simulator.protocol.GameListInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the names of a channel's games once the list arrives.
 */
final class GameListHandler extends Handler
{
	final ActivityGameListView activity;
	GameListHandler(ActivityGameListView paramActivity)
	{
		super();
		activity = paramActivity;
	}
	@Override
	public void handleMessage(Message msg)
	{
		GameListInfo info = (GameListInfo) msg.obj;
		if (info == null)
			return;
		activity.games = info.games;
		List<String> names = new ArrayList<String>();
		for (GameDetailInfo game : info.games)
			names.add(game.name);
		activity.setListAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, names));
	}
}
