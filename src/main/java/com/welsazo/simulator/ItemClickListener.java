/*
 * Forwards a list row click to the builder's itemsListener, passing the SimpleDialog and the row
 * position as which.
 */
package com.welsazo.simulator;

import android.view.View;
import android.widget.AdapterView;

final class ItemClickListener implements AdapterView.OnItemClickListener
{
	final AlertDialogBuilder builder;
	private final SimpleDialog dialog;
	ItemClickListener(AlertDialogBuilder paramBuilder, SimpleDialog paramDialog)
	{
		builder = paramBuilder;
		dialog = paramDialog;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		builder.itemsListener.onClick(dialog, position);
	}
}
