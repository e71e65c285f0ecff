/*
 * Holds a screenshot item's image and its surrounding layout.
 */
package com.welsazo.simulator;

import android.widget.RelativeLayout;

import com.github.droidfu.widgets.WebImageView;

final class ScreenshotViewHolder {
	WebImageView image;
	RelativeLayout container;
}
