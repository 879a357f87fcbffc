// Stand-in for the host program's VariableValuesTab.
package com.ur.view.variables;

public class VariableValuesTab {
}
