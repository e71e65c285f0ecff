/*
 * Turns a View click on the negative button into the builder's negativeListener call, passing the
 * SimpleDialog and BUTTON_NEGATIVE.
 */
package com.welsazo.simulator;

import android.content.DialogInterface;
import android.view.View;

final class NegativeClickListener implements View.OnClickListener
{
	final AlertDialogBuilder builder;
	private final SimpleDialog dialog;
	NegativeClickListener(AlertDialogBuilder paramBuilder, SimpleDialog paramDialog)
	{
		builder = paramBuilder;
		dialog = paramDialog;
	}
	@Override
	public void onClick(View view)
	{
		builder.negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
	}
}
