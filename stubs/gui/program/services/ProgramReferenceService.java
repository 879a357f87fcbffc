// Stand-in for the host program's ProgramReferenceService.
package gui.program.services;

import javax.inject.Singleton;

/** Keeps track of what in the program refers to what. */
@Singleton
public class ProgramReferenceService {
}
