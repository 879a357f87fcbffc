// Stand-in for the host program's BreakPointModelImpl.
package com.ur.view.program.linenumbers;

public class BreakPointModelImpl implements BreakPointModel {
}
