// Stand-in for the host program's ParametersType.
package gui.program.position;

public enum ParametersType {
	SHARED, ABSOLUTE, OPTIMOVE, TIME
}
