// Stand-in for the host program's LineNumberModelImpl.
package com.ur.view.program.linenumbers;

public class LineNumberModelImpl implements LineNumberModel {
}
