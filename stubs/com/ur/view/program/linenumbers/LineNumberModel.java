// Stand-in for the host program's LineNumberModel.
package com.ur.view.program.linenumbers;

public interface LineNumberModel {
}
