// Stand-in for the host program's MoveDirectionNode.
package gui.program.direction;

import com.ur.polyscope.valueobjects.Acceleration;
import com.ur.polyscope.valueobjects.Speed;
import com.ur.polyscope.visualizer.geomfeature.FeaturesLookup;
import com.ur.swing.CardPanel;
import com.ur.swing.expression.ExpressionBranchNode;
import com.ur.util.Optional;
import com.ur.view.program.CommandPanelProvider;

import gui.commandpanels.MoveDirectionCard;
import gui.program.MoveNode;
import gui.program.services.geom.GeomFeatureReferenceBase;

import java.io.Serializable;

import javax.swing.tree.TreeNode;

/**
 * Moves the tool along a direction of a feature, given either as one of the feature's axes or as
 * an expression. Its feature and tool speed and acceleration are either its own or shared with the
 * Move node above it.
 */
public class MoveDirectionNode extends DirectionNode implements CommandPanelProvider {

	/** The tool's speed and acceleration, and whether OptiMove sets them. */
	public static class ToolMotionParams implements Serializable {
		public final boolean usingOptiMove;
		public final Speed speed;
		public final Acceleration accel;

		public ToolMotionParams(boolean usingOptiMove, Speed speed, Acceleration accel) {
			this.usingOptiMove = usingOptiMove;
			this.speed = speed;
			this.accel = accel;
		}
	}

	/** What a node shares while no Move node holds it. */
	private static final ToolMotionParams UNSHARED_TOOL_MOTION_PARAMS = new ToolMotionParams(false,
			Speed.fromMetersPerSecond(0.25), Acceleration.fromMetersPerSecondSquared(1.2));

	private DirectionsLookup.Direction direction = DirectionsLookup.Direction.XPlus;
	private ExpressionBranchNode expression;
	private GeomFeatureReferenceBase featureReference;
	private ToolMotionParams toolMotionParams;

	@Override
	public Class<? extends CardPanel> getCardClass() {
		return MoveDirectionCard.class;
	}

	/** Empty while the direction is an expression. */
	public Optional<DirectionsLookup.Direction> getSelectedDirection() {
		return direction == null ? Optional.empty() : Optional.of(direction);
	}

	/** Empty while the direction is one of the feature's axes. */
	public Optional<ExpressionBranchNode> getExpression() {
		return expression == null ? Optional.empty() : Optional.of(expression);
	}

	/** A direction given replaces the expression. */
	public void setDirectionCompound(Optional<DirectionsLookup.Direction> direction) {
		this.direction = direction.isPresent() ? direction.get() : null;
		if (direction.isPresent()) {
			expression = null;
		}
		changed();
	}

	/** An expression given replaces the direction. */
	public void setExpressionCompound(Optional<ExpressionBranchNode> expression) {
		this.expression = expression.isPresent() ? expression.get() : null;
		if (expression.isPresent()) {
			direction = null;
		}
		changed();
	}

	/** Empty while the node uses the shared feature. */
	public Optional<GeomFeatureReferenceBase> getFeatureReference() {
		return featureReference == null ? Optional.empty() : Optional.of(featureReference);
	}

	public void setFeatureReference(Optional<GeomFeatureReferenceBase> featureReference) {
		this.featureReference = featureReference.isPresent() ? featureReference.get() : null;
		changed();
	}

	/** The node's own feature, or else that of the Move node above it; Base when neither has one. */
	public GeomFeatureReferenceBase resolveFeatureReference() {
		MoveNode move = getMoveNode();
		GeomFeatureReferenceBase shared = move == null ? null : move.getFeatureReference();
		return featureReference != null ? featureReference : shared != null ? shared : FeaturesLookup.BASE;
	}

	/** Empty while the node uses the shared parameters. */
	public Optional<ToolMotionParams> getToolMotionParams() {
		return toolMotionParams == null ? Optional.empty() : Optional.of(toolMotionParams);
	}

	public void setToolMotionParams(Optional<ToolMotionParams> toolMotionParams) {
		this.toolMotionParams = toolMotionParams.isPresent() ? toolMotionParams.get() : null;
		changed();
	}

	/** The node's own parameters, or else those of the Move node above it. */
	public ToolMotionParams resolveToolMotionParams() {
		if (toolMotionParams != null) {
			return toolMotionParams;
		}
		MoveNode move = getMoveNode();
		if (move == null) {
			return UNSHARED_TOOL_MOTION_PARAMS;
		}
		return new ToolMotionParams(move.isUsingOptiMove(), Speed.fromMetersPerSecond(move.getSpeed()),
				Acceleration.fromMetersPerSecondSquared(move.getAcceleration()));
	}

	/** The Move node whose parameters this node shares, or null. */
	private MoveNode getMoveNode() {
		for (TreeNode node = getParent(); node != null; node = node.getParent()) {
			if (node instanceof MoveNode) {
				return (MoveNode) node;
			}
		}
		return null;
	}

	@Override
	public String toString() {
		return super.toString() + " " + resolveFeatureReference() + " "
				+ (direction != null ? direction.name() : String.valueOf(expression));
	}
}
