// Stand-in for the host program's MoveNodeValidationStrategyProvider.
package gui.program.validation;

public class MoveNodeValidationStrategyProvider {
}
