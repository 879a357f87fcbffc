// Stand-in for the host program's Variable.
package com.ur.view.variables.core;

public class Variable {
}
