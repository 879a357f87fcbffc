// Stand-in for the host program's MeasuredPosition.
package gui.program.position;

public class MeasuredPosition {
}
