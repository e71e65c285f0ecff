/*
 * Groups the views of one download row: icon, texts, progress bar and control buttons.
 */
package com.welsazo.simulator;

import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.github.droidfu.widgets.WebImageView;

final class DownloadViewHolder {
	WebImageView icon;
	TextView nameText, sizeText, progressText;
	ProgressBar progressBar;
	ImageButton pauseButton, startButton, deleteButton;
}
