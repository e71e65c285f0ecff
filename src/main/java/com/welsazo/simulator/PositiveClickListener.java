/*
 * Turns a View click on the positive button into the builder's positiveListener call, passing the
 * SimpleDialog and BUTTON_POSITIVE.
 */
package com.welsazo.simulator;

import android.content.DialogInterface;
import android.view.View;

final class PositiveClickListener implements View.OnClickListener
{
	final AlertDialogBuilder builder;
	private final SimpleDialog dialog;
	PositiveClickListener(AlertDialogBuilder paramBuilder, SimpleDialog paramDialog)
	{
		builder = paramBuilder;
		dialog = paramDialog;
	}
	@Override
	public void onClick(View view)
	{
		builder.positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
	}
}
