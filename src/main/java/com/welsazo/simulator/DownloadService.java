/*
 * Started service that, on creation, requests the recommended games with the sdk parameter added
 * and passes the parsed reply to DownloadServiceHandler; the tests show gameListInfo filled
 * afterwards. onBind returns null, so clients can only start it, never bind to it.
 */
package com.welsazo.simulator;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.welsazo.simulator.net.ApiRequester;
import com.welsazo.simulator.protocol.GameListInfo;
import com.welsazo.simulator.protocol.GameListParser;
import com.welsazo.simulator.util.NetUtil;

/**
 * Fetches the recommended games in the background.
 */
public final class DownloadService extends Service
{
	GameListInfo gameListInfo;
	ApiRequester requester = new ApiRequester();
	DownloadServiceHandler gameListHandler = new DownloadServiceHandler(this);

	@Override
	public void onCreate()
	{
		super.onCreate();
		requester.request(NetUtil.buildUrl("http://static.publisher.example/emgame/recommend"), new GameListParser(), gameListHandler);
	}

	@Override
	public IBinder onBind(Intent intent)
	{
		return null;
	}
}
