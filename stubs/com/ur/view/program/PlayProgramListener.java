// Stand-in for the host program's PlayProgramListener.
package com.ur.view.program;

import com.ur.polyscope.scriptwriter.ScriptWriter;

import gui.program.ProgramRootNode;

/** Told before a program is played and when its script has gone to the robot. */
public interface PlayProgramListener {

	void preparingPlay(ProgramRootNode program);

	void playing(ProgramRootNode programRootNode, ScriptWriter writer);
}
