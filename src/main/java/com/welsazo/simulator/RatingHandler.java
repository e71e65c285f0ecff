/*
 * The activity supplies the toast's context. ApiRequester delivers a RatingResponse, or null after
 * any exception, as msg.obj on the thread that created this handler.
 */
package com.welsazo.simulator;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.welsazo.simulator.protocol.RatingResponse;

/**
 * Toasts the server's answer to a rating, or a failure when there is none.
 */
final class RatingHandler extends Handler
{
	final ActivityGameDetail activity;
	RatingHandler(ActivityGameDetail paramActivity)
	{
		super();
		activity = paramActivity;
	}
	@Override
	public void handleMessage(Message msg)
	{
		RatingResponse response = (RatingResponse) msg.obj;
		Toast.makeText(activity, response == null ? "评分失败" : response.message, Toast.LENGTH_SHORT).show();
	}
}
