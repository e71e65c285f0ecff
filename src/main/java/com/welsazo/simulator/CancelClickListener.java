/*
 * Dismisses the dialog for any button. The DownloadItemHandler passed in is not kept.
 */
package com.welsazo.simulator;

import android.content.DialogInterface;

final class CancelClickListener implements DialogInterface.OnClickListener
{
	CancelClickListener(DownloadItemHandler paramHandler)
	{
	}
	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		dialog.dismiss();
	}
}
