/*
 * Checks that the application's ProgramTreeCellRenderer hands Wait and Position nodes to the
 * matching node renderer. For each kind, one anonymous node reports defined and another undefined.
 * check renders each one and reads the icon, text, font and foreground back from the renderer,
 * which keeps what it was last set up with. The expected icon comes from the given renderer for
 * the same defined flag.
 */
package com.ur.program.edit.infrastructure.rendering.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;

import com.ur.polyscope.program.commandview.ProgramTreeNodeRenderer;
import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.program.edit.infrastructure.rendering.WaitNodeRenderer;
import com.ur.program.edit.infrastructure.rendering.WaypointNodeRenderer;

import gui.main.Main;
import gui.program.WaitNode;
import gui.program.position.PositionNode;

import java.awt.Font;

import javax.swing.Icon;
import javax.swing.JTree;

import org.junit.Test;

public class ProgramTreeCellRendererTest {

	/**
	 * Built in the constructor, so JUnit builds the application again for every test method.
	 */
	private final ProgramTreeCellRenderer cellRenderer;

	public ProgramTreeCellRendererTest() throws Exception {
		cellRenderer = Main.build().get(ProgramTreeCellRenderer.class);
	}

	@Test
	public void rendersWaitNodes() {
		check(new WaitNode() {
			@Override
			public boolean isDefined() {
				return true;
			}
		}, new WaitNode() {
			@Override
			public boolean isDefined() {
				return false;
			}
		}, new WaitNodeRenderer());
	}

	@Test
	public void rendersWaypointNodes() {
		check(new PositionNode() {
			@Override
			public boolean isDefined() {
				return true;
			}
		}, new PositionNode() {
			@Override
			public boolean isDefined() {
				return false;
			}
		}, new WaypointNodeRenderer());
	}

	private void check(AbstractProgramNode defined, AbstractProgramNode undefined, ProgramTreeNodeRenderer expected) {
		render(defined);
		Icon definedIcon = cellRenderer.getIcon();
		Font definedFont = cellRenderer.getFont();
		assertSame(expected.getIcon(defined, true), definedIcon);
		assertEquals(defined.toString(), cellRenderer.getText());
		// The node is rendered as selected, so the foreground is the renderer's selection text
		// colour.
		assertEquals(cellRenderer.getTextSelectionColor(), cellRenderer.getForeground());

		render(undefined);
		assertSame(expected.getIcon(undefined, false), cellRenderer.getIcon());
		// An undefined node must differ from the defined one in icon and font, and still show its
		// own text.
		assertNotEquals(definedIcon, cellRenderer.getIcon());
		assertNotEquals(definedFont, cellRenderer.getFont());
		assertEquals(undefined.toString(), cellRenderer.getText());
	}

	private void render(AbstractProgramNode node) {
		// Uses a fresh JTree each time, with selected true, expanded false, leaf true, row 0 and
		// no focus.
		cellRenderer.getTreeCellRendererComponent(new JTree(), node, true, false, true, 0, false);
	}
}
