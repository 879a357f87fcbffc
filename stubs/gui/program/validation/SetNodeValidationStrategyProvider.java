// Stand-in for the host program's SetNodeValidationStrategyProvider.
package gui.program.validation;

public class SetNodeValidationStrategyProvider {
}
