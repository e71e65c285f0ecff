/*
 * A frame holding twelve clickable labels inflated from color_label_grid. setLabel fills one
 * label's text, size and colour. A click on any label hands that label's current text to the
 * registered ColorLabelListener.
 */
package com.welsazo.simulator;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public final class ColorLabelGrid extends FrameLayout implements View.OnClickListener {
	
	/**
	 * Twelve ARGB colours; setLabel picks one from fontSize.
	 */
	int[] colors = {0xff48aa0c, 0xffed582c, 0xff00a0e9, 0xFF000000, 0xffdc3bd3, 0xffffa200, 0xfff25398, 0xff8d9599, 0xff0936a8, 0xff8bba0c, 0xFFe60012, 0xff5e3cd9 };
	
	int[] textIds = { R.id.label_A, R.id.label_B, R.id.label_C, R.id.label_D, R.id.label_E, R.id.label_F, R.id.label_G,
			R.id.label_H, R.id.label_I, R.id.label_J, R.id.label_K, R.id.label_L };
	
	private TextView[] textViews = new TextView[12];
	private ColorLabelListener listener;
	
	public ColorLabelGrid(Context context) {
		super(context);
		
		View view = LayoutInflater.from(context).inflate(R.layout.color_label_grid, this);
		for(int i = 0; i < 12; i++) {
			TextView textView = (TextView) view.findViewById(textIds[i]);
			textView.setClickable(true);
			textView.setOnClickListener(this);
			textViews[i] = textView;
		}
	}
	
	/**
	 * Size and colour both come from fontSize. For fontSize 5 the text size is 20 + 5 = 25 and the
	 * colour is colors[4]. For fontSize 13 the size is 21 and the colour is colors[0]. position
	 * must be 0 to 11.
	 */
	public void setLabel(int position, String label, int fontSize) {
		textViews[position].setText( label );
		textViews[position].setTextSize(20 + fontSize%12);
		textViews[position].setTextColor(colors[(fontSize-1)%12]);
	}
	
	public void setListener(ColorLabelListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(View view) {
		// Compares the clicked view with each of the twelve labels. With no listener set, the
		// click is ignored.
		for(int i = 0; i < 12; i++) {
			if(textViews[i].equals(view)) {
				if(listener != null) {
					listener.onLabelClick(textViews[i].getText().toString());
				}
			}
		}
	}
}
