// Stand-in for the host program's OptiMoveConfigurationProvider.
package com.ur.polyscope.robot.configuration.optimove;

import com.ur.polyscope.program.nodes.move.MoveNodeWithOptiMove;

import java.util.Optional;

import javax.inject.Singleton;

/** The robot's OptiMove configuration. */
@Singleton
public class OptiMoveConfigurationProvider {

	private static final double SPEED_DEFAULT = 0.3;

	private final OptiMoveConfigurationSettings settings =
			new OptiMoveConfigurationSettings(SPEED_DEFAULT, MoveNodeWithOptiMove.getScaledAcceleration(SPEED_DEFAULT));

	public Optional<OptiMoveConfigurationSettings> getOptiMoveConfigurationSettings() {
		return Optional.of(settings);
	}
}
