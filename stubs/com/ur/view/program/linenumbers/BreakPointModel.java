// Stand-in for the host program's BreakPointModel.
package com.ur.view.program.linenumbers;

public interface BreakPointModel {
}
