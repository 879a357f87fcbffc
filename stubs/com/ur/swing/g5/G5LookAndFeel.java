// Stand-in for the host program's G5LookAndFeel.
package com.ur.swing.g5;

import java.awt.Color;

/** The colours of the host's look. */
public class G5LookAndFeel {

	public static final Color BETWEEN_CARD_COLOR = new Color(0xE1E1E1);
	public static final Color DISABLED_FOREGROUND = new Color(0x9B9B9B);
	public static final Color UNIVERSAL_ROBOTS_BLUE = new Color(0x0070C0);
}
