// Stand-in for the host program's MoveTab.
package com.ur.move;

import com.ur.monitor.RobotState;
import com.ur.monitor.model.JointPositionVector;
import com.ur.swing.CardPanel;

import java.util.Set;

import javax.inject.Inject;

/**
 * The move tab: entered with a program node, it teaches that node's position through the first
 * strategy that takes the node. OK gives the node the robot's position now; OK and Cancel then show
 * the card that opened the tab again.
 */
public class MoveTab extends CardPanel {

	private final Set<MoveTabPointStrategy> strategies;
	private final JointPaintStrategy jointPaintStrategy = new JointPaintStrategy();
	private final MoveTabPanel moveTabPanel = new MoveTabPanel();
	private MoveTabPointStrategy strategy;

	@Inject
	public MoveTab(Set<MoveTabPointStrategy> strategies) {
		this.strategies = strategies;
		add(moveTabPanel);
		moveTabPanel.addOkCancelListeners(e -> {
			ok();
			showStackedCard();
		}, e -> showStackedCard());
	}

	@Override
	public void enter(Object node) {
		super.enter(node);
		strategy = null;
		for (MoveTabPointStrategy each : strategies) {
			if (each.useStrategy(node)) {
				strategy = each;
				strategy.onEnter(node, jointPaintStrategy, moveTabPanel);
				return;
			}
		}
	}

	public MoveTabPanel getMoveTabPanel() {
		return moveTabPanel;
	}

	public JointPaintStrategy getJointPaintStrategy() {
		return jointPaintStrategy;
	}

	/** Joints the chosen strategy has drawn as a shadow robot, or null. */
	public JointPositionVector getShadow() {
		return strategy == null ? null : strategy.getShadowJPV(getNode());
	}

	public void ok() {
		if (strategy != null) {
			strategy.setPosition(getNode(), RobotState.getLatestRobotState());
		}
	}

	@Override
	public Object exit() {
		if (strategy != null) {
			strategy.onExit();
			strategy = null;
		}
		return super.exit();
	}
}
