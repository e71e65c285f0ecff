/*
 * Callback that receives the text of a clicked label.
 */
package com.welsazo.simulator;

public interface ColorLabelListener {
	void onLabelClick(String label);
}
