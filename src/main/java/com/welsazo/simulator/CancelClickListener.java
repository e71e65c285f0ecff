package com.welsazo.simulator;

import android.content.DialogInterface;

final class CancelClickListener implements DialogInterface.OnClickListener
{
	final DownloadItemHandler handler;
	CancelClickListener(DownloadItemHandler paramHandler)
	{
		handler = paramHandler;
	}
	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		dialog.dismiss();
	}
}
