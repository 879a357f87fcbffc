// Stand-in for the host program's WaitNodeValidationStrategyProvider.
package gui.program.validation;

public class WaitNodeValidationStrategyProvider {
}
