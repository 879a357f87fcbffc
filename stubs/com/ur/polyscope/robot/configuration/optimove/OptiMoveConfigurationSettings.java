// Stand-in for the host program's OptiMoveConfigurationSettings.
package com.ur.polyscope.robot.configuration.optimove;

/** The robot's OptiMove defaults, as fractions of its limits. */
public class OptiMoveConfigurationSettings {

	private final double speedPercentageDefault;
	private final double accelerationPercentageDefault;

	public OptiMoveConfigurationSettings(double speedPercentageDefault, double accelerationPercentageDefault) {
		this.speedPercentageDefault = speedPercentageDefault;
		this.accelerationPercentageDefault = accelerationPercentageDefault;
	}

	public double getSpeedPercentageDefault() {
		return speedPercentageDefault;
	}

	public double getAccelerationPercentageDefault() {
		return accelerationPercentageDefault;
	}
}
