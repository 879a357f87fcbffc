// Stand-in for the host program's AbstractActionDefinition.
package com.ur.swing;

public class AbstractActionDefinition {
}
