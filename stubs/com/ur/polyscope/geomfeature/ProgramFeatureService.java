// Stand-in for the host program's ProgramFeatureService.
package com.ur.polyscope.geomfeature;

public class ProgramFeatureService {
}
