// Stand-in for the host program's BreakpointSynchronizationServiceImpl.
package com.ur.view.program.linenumbers;

public class BreakpointSynchronizationServiceImpl implements BreakpointSynchronizationService {
}
