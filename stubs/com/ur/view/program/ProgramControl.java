// Stand-in for the host program's ProgramControl.
package com.ur.view.program;

public class ProgramControl {
}
