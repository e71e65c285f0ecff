/*
 * Lists one channel's games. The TITLE extra sets the title, and the URL extra, with the sdk
 * parameter added, is requested. GameListHandler turns the parsed GameListInfo into name rows and
 * stores it in games.
 */
package com.welsazo.simulator;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.welsazo.simulator.net.ApiRequester;
import com.welsazo.simulator.protocol.GameDetailInfo;
import com.welsazo.simulator.protocol.GameListParser;
import com.welsazo.simulator.util.NetUtil;

import java.util.List;

/**
 * The games of one channel; a click opens the game's detail page.
 */
public final class ActivityGameListView extends ListActivity
{
	List<GameDetailInfo> games;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setTitle(getIntent().getStringExtra("TITLE"));
		new ApiRequester().request(NetUtil.buildUrl(getIntent().getStringExtra("URL")), new GameListParser(), new GameListHandler(this));
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id)
	{
		// The position indexes games directly, because GameListHandler builds the rows in the same
		// order.
		startActivity(new Intent(this, ActivityGameDetail.class).putExtra("GAMEID", games.get(position).gameId));
	}
}
