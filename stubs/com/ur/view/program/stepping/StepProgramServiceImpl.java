// Stand-in for the host program's StepProgramServiceImpl.
package com.ur.view.program.stepping;

public class StepProgramServiceImpl implements StepProgramService {
}
