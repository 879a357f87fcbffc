// Stand-in for the host program's VariableSet.
package com.ur.view.variables.core;

public class VariableSet {
}
