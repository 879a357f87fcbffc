// Stand-in for the host program's ProgramUndoRedoService.
package gui.program;

public class ProgramUndoRedoService {
}
