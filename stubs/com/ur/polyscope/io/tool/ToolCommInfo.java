// Stand-in for the host program's ToolCommInfo.
package com.ur.polyscope.io.tool;

public class ToolCommInfo {
}
