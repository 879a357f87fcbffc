// Stand-in for the host program's ActionDefinition.
package com.ur.swing;

public class ActionDefinition {
}
