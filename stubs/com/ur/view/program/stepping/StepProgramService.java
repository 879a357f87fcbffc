// Stand-in for the host program's StepProgramService.
package com.ur.view.program.stepping;

public interface StepProgramService {
}
