/*
 * The touch handler of the rating bar, reaching the activity through GameDetailHandler.
 */
package com.welsazo.simulator;

import android.view.MotionEvent;
import android.view.View;

/**
 * Opens rating dialog 1 instead of letting the score bar change.
 */
final class RatingTouchListener implements View.OnTouchListener
{
	final GameDetailHandler handler;
	RatingTouchListener(GameDetailHandler paramHandler)
	{
		handler = paramHandler;
	}
	@Override
	public boolean onTouch(View view, MotionEvent event)
	{
		if (event.getAction() == MotionEvent.ACTION_UP)
			handler.activity.showDialog(1);
		// Returning true consumes down and move events too, so the bar never sees them.
		return true;
	}
}
