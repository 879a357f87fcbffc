// Stand-in for the host program's ProgramFeatureService.
package com.ur.polyscope.geomfeature;

import javax.inject.Singleton;

/** The features that the program defines. */
@Singleton
public class ProgramFeatureService {
}
