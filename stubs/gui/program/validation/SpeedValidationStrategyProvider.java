// Stand-in for the host program's SpeedValidationStrategyProvider.
package gui.program.validation;

public class SpeedValidationStrategyProvider {
}
