// Stand-in for the host program's TimerNodeValidationStrategyProvider.
package gui.program.validation;

public class TimerNodeValidationStrategyProvider {
}
