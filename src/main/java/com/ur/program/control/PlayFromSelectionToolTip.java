package com.ur.program.control;

import com.ur.swing.BindingRegistrationWasClosed;

/**
 * <p>
 * Shows a tool tip that lets the user choose where the program starts playing.
 * 
 * @see ToolTipAnchor
 */
public interface PlayFromSelectionToolTip {

	/**
	 * <p>The name of the balloon tip container that has this panel.
	 */
	public static final String BALLOON_TIP_NAME = PlayFromSelectionToolTip.class.getName() + ".Balloon_Tip";

	/**
	 * Displays the tool tip and returns a handle that can be used to cancel it.
	 * 
	 * @return the registration handle that can remove the tool tip from the
	 *         display.
	 */
	BindingRegistrationWasClosed showToolTip();
}
