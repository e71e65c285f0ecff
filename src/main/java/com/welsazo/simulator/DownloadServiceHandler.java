package com.welsazo.simulator;

import android.os.Handler;
import android.os.Message;

import com.welsazo.simulator.protocol.GameListInfo;
import com.welsazo.simulator.protocol.GameListParser;
import com.welsazo.simulator.util.NetUtil;

/**
 * Receives the game list result. A null result with what 101 triggers a second request.
 */
final class DownloadServiceHandler extends Handler
{
	DownloadServiceHandler(DownloadService downloadservice)
	{
		super();
		this.service=downloadservice;
	}
	final DownloadService service;
	@Override
	public void handleMessage(Message paramMessage)
	{
		super.handleMessage(paramMessage);
		// The result is stored on the service before any checks, even when it is null.
		service.gameListInfo = (GameListInfo) paramMessage.obj;
		String msg = "GameListInfo = " + service.gameListInfo + "; from = " + paramMessage.what;
		// A null result with what 102 does nothing.
		if ((paramMessage.what == 101) && (service.gameListInfo == null))
		{

			String localObject = NetUtil.buildUrl("http://static.publisher.example/emgame/recommend");
			NetUtil.request(service.requester,new GameListParser(),localObject,service.gameListHandler);
		}
		else if ((paramMessage.what == 102) && (service.gameListInfo == null))
		{
		}
	}
}
