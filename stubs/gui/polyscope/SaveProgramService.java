// Stand-in for the host program's SaveProgramService.
package gui.polyscope;

public class SaveProgramService {
}
