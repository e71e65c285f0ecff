/*
 * The no-title feature is requested in the constructor because it must come before any content is
 * set.
 */
package com.welsazo.simulator;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

/**
 * A dialog without a window title: custom_dialog_with_buttons has its own.
 */
public final class SimpleDialog extends Dialog {

	public SimpleDialog(Context context) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	}
}
