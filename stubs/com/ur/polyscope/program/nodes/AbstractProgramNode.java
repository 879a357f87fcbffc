// Stand-in for the host program's AbstractProgramNode.
package com.ur.polyscope.program.nodes;

public class AbstractProgramNode {
}
