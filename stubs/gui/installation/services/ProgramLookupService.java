// Stand-in for the host program's ProgramLookupService.
package gui.installation.services;

public class ProgramLookupService {
}
