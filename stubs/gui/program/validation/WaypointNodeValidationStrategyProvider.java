// Stand-in for the host program's WaypointNodeValidationStrategyProvider.
package gui.program.validation;

public class WaypointNodeValidationStrategyProvider {
}
