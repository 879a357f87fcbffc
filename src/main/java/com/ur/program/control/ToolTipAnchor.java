package com.ur.program.control;

import javax.swing.JComponent;

/**
 * <p>The component that the play tool tip points at, handed in by the host.
 * 
 * @see PlayFromSelectionToolTip
 */
public interface ToolTipAnchor {

	/**
	 * @return the component the tool tip is attached to
	 */
	JComponent getToolTipAnchorPoint();
}
