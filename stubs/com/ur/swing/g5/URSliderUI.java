// Stand-in for the host program's URSliderUI.
package com.ur.swing.g5;

import javax.swing.plaf.basic.BasicSliderUI;

/** The host's slider look: the basic slider. */
public class URSliderUI extends BasicSliderUI {

	public URSliderUI() {
		super(null);
	}
}
