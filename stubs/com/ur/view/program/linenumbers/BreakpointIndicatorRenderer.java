// Stand-in for the host program's BreakpointIndicatorRenderer.
package com.ur.view.program.linenumbers;

public class BreakpointIndicatorRenderer {
}
