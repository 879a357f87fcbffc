// Stand-in for the host program's DirectionsLookup.
package gui.program.direction;

public class DirectionsLookup {
}
