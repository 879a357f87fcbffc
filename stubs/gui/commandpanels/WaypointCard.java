// Stand-in for the host program's WaypointCard.
package gui.commandpanels;

public class WaypointCard {
}
