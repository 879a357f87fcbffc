// Stand-in for the host program's ForceNodeValidationStrategyProvider.
package gui.program.validation;

public class ForceNodeValidationStrategyProvider {
}
