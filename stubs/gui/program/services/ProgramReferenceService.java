// Stand-in for the host program's ProgramReferenceService.
package gui.program.services;

public class ProgramReferenceService {
}
