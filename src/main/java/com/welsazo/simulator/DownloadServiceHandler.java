/*
 * Receives game list results for DownloadService and stores msg.obj as the service's list,
 * replacing any earlier one. When a message with code 101 brings no list, it requests the
 * recommended game list through NetUtil, and the reply goes to the service's gameListHandler.
 */
package com.welsazo.simulator;

import android.os.Handler;
import android.os.Message;

import com.welsazo.simulator.protocol.GameListInfo;
import com.welsazo.simulator.protocol.GameListParser;
import com.welsazo.simulator.util.NetUtil;

final class DownloadServiceHandler extends Handler
{
	DownloadServiceHandler(DownloadService downloadservice)
	{
		super();
		this.service=downloadservice;
	}
	final DownloadService service;
	@Override
	public void handleMessage(Message msg)
	{
		super.handleMessage(msg);
		service.gameListInfo = (GameListInfo) msg.obj;
		if ((msg.what == 101) && (service.gameListInfo == null))
		{
			NetUtil.request(service.requester,new GameListParser(),NetUtil.buildUrl("http://static.publisher.example/emgame/recommend"),service.gameListHandler);
		}
	}
}
