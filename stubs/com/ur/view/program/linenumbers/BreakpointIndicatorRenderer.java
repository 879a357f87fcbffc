// Stand-in for the host program's BreakpointIndicatorRenderer: the stand-in has no breakpoints to mark.
package com.ur.view.program.linenumbers;

import com.ur.swing.extensible.PostTreeCellRenderer;

import java.awt.Component;

public class BreakpointIndicatorRenderer implements PostTreeCellRenderer {

	@Override
	public Component postRender(Component rendered, Object value) {
		return rendered;
	}
}
