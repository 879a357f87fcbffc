// Stand-in for the host program's AccelerationValidationStrategyProvider.
package gui.program.validation;

public class AccelerationValidationStrategyProvider {
}
