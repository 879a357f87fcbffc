// Stand-in for the host program's PlayProgramListener.
package com.ur.view.program;

public class PlayProgramListener {
}
