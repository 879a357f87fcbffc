// Stand-in for the host program's BreakpointSynchronizationService.
package com.ur.view.program.linenumbers;

public interface BreakpointSynchronizationService {
}
