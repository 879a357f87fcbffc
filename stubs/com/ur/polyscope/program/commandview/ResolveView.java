// Stand-in for the host program's ResolveView.
package com.ur.polyscope.program.commandview;

public interface ResolveView {
}
