// Stand-in for the host program's ToolPosition.
package com.ur.polyscope.valueobjects.value;

public class ToolPosition {
}
