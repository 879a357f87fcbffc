// Stand-in for the host program's ProgramRootNodeSave.
package gui.program;

public class ProgramRootNodeSave {
}
