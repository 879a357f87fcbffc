/*
 * Drives the Direction card through its named combo boxes, radio buttons and text fields. It
 * checks what each choice writes into the MoveDirectionNode and into the node's row text. A fresh
 * node is inserted from the Templates section before every test while the ScreenUser stays shared,
 * so each test begins with the row showing Base and XPlus. Screen work runs inside user.onScreen,
 * and the node's getters are asserted after it returns. The enter helper types into a field and
 * fires its action, which commits the value.
 */
package com.ur.program.nodes.directionnode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ur.polyscope.visualizer.geomfeature.FeaturesLookup;
import com.ur.swing.DisplayMessageFactory;
import com.ur.swing.expression.ExpressionBranchNode;

import gui.main.ScreenUser;
import gui.polyscope.program.ProgramPanel;
import gui.program.MoveNode;
import gui.program.direction.DirectionsLookup.Direction;
import gui.program.direction.MoveDirectionNode;

import javax.swing.JComboBox;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.MutableTreeNode;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/** The Direction card, from inserting a Direction node in the Templates section on. */
public class MoveDirectionCardTest {

	private static ScreenUser user;
	private MoveDirectionNode node;

	@BeforeClass
	public static void start() throws Exception {
		user = new ScreenUser();
	}

	@Before
	public void insert() throws Exception {
		// node is reassigned for each test, and the cast fails if the inserted node is not a
		// MoveDirectionNode.
		user.onScreen(() -> node = (MoveDirectionNode) user.insert("Templates", "Direction"));
	}

	@Test
	public void customFeatureDirectionExpressionAndSpeedReachTheNodeAndItsRow() throws Exception {
		user.onScreen(() -> {
			assertEquals("Direction Base XPlus", user.rowText(node));
			// The row follows the combo box at once, without leaving the card.
			user.named(JComboBox.class, "MoveDirectionCard.directionCombobox").setSelectedItem(Direction.ZMinus);
			assertEquals("Direction Base ZMinus", user.rowText(node));
			user.named(JRadioButton.class, "MoveDirectionCard.useCustomFeature").doClick();
			user.named(JComboBox.class, "MoveDirectionCard.featureCombobox").setSelectedItem(FeaturesLookup.TOOL);
			user.named(JRadioButton.class, "MoveDirectionCard.useExpression").doClick();
			// Once an expression is used, the row shows the expression text instead of the listed
			// direction.
			enter("MoveDirectionCard.expressionEditor", "p[0,1,0,0,0,0]");
			user.named(JRadioButton.class, "MoveDirectionCard.useCustomToolParameters").doClick();
			// 100 here and 500 below come back as 0.1 m/s and 0.5 m/s², so both fields take
			// millimetres.
			enter("MoveDirectionCard.speedNumberField", "100");
			enter("MoveDirectionCard.accelerationNumberField", "500");
			assertEquals("Direction Tool p[0,1,0,0,0,0]", user.rowText(node));
		});
		// With an expression in use, no listed direction is kept on the node.
		assertFalse(node.getSelectedDirection().isPresent());
		assertEquals(0.1, node.getToolMotionParams().get().speed.getMetersPerSecond(), 1e-9);
		assertEquals(0.5, node.getToolMotionParams().get().accel.getMetersPerSecondSquared(), 1e-9);
	}

	@Test
	public void sharedChoicesDropTheNodesOwnValuesAndListDirectionReplacesExpression() throws Exception {
		user.onScreen(() -> {
			// The expression starts from the direction chosen in the list.
			user.named(JRadioButton.class, "MoveDirectionCard.useExpression").doClick();
			assertEquals(new ExpressionBranchNode("p[1,0,0,0,0,0]"), node.getExpression().get());
			// Back on the list, XPlus returns and the expression is dropped, as the asserts after
			// the block show.
			user.named(JRadioButton.class, "MoveDirectionCard.useDirectionCombobox").doClick();
			user.named(JRadioButton.class, "MoveDirectionCard.useCustomFeature").doClick();
			user.named(JComboBox.class, "MoveDirectionCard.featureCombobox").setSelectedItem(FeaturesLookup.TOOL);
			user.named(JRadioButton.class, "MoveDirectionCard.useCustomToolParameters").doClick();
			// Going back to the shared feature and the shared parameters empties the node's own
			// feature reference and tool parameters.
			user.named(JRadioButton.class, "MoveDirectionCard.useSharedFeature").doClick();
			user.named(JRadioButton.class, "MoveDirectionCard.useSharedToolParameters").doClick();
		});
		assertEquals(Direction.XPlus, node.getSelectedDirection().get());
		assertFalse(node.getExpression().isPresent());
		assertFalse(node.getFeatureReference().isPresent());
		assertFalse(node.getToolMotionParams().isPresent());
	}

	@Test
	public void sharedParametersUnderOptiMoveAndASpeedOfZeroAreRefused() throws Exception {
		// The OptiMove move and its direction node are built outside the tree and only then put in
		// with insertNodeInto.
		MoveNode move = new MoveNode();
		move.setUsingOptiMove(true);
		MoveDirectionNode inMove = new MoveDirectionNode();
		move.add(inMove);
		user.onScreen(() -> {
			// Put into the program as the insert code does, and selected.
			DefaultTreeModel model = (DefaultTreeModel) user.builder.get(ProgramPanel.class).getProgramTree().getModel();
			// Index 0 places the move first under the parent of the node that @Before inserted.
			model.insertNodeInto(move, (MutableTreeNode) node.getParent(), 0);
			inMove.setSelected();
		});
		user.onScreen(() -> {
			JRadioButton shared = user.named(JRadioButton.class, "MoveDirectionCard.useSharedToolParameters");
			// Under an OptiMove move, the shared choice is disabled and flagged with an error.
			assertFalse(shared.isEnabled());
			assertTrue(DisplayMessageFactory.hasError(shared));
			user.named(JRadioButton.class, "MoveDirectionCard.useCustomToolParameters").doClick();
			// A speed of 0 is refused, so the parameters keep the move's own speed, as checked
			// below.
			enter("MoveDirectionCard.speedNumberField", "0");
		});
		assertTrue(inMove.getToolMotionParams().get().usingOptiMove);
		assertEquals(move.getSpeed(), inMove.getToolMotionParams().get().speed.getMetersPerSecond(), 1e-9);
	}

	private void enter(String field, String text) {
		JTextField input = user.named(JTextField.class, field);
		// setText alone does not commit; postActionEvent notifies the field's action listeners as
		// pressing Enter would.
		input.setText(text);
		input.postActionEvent();
	}
}
