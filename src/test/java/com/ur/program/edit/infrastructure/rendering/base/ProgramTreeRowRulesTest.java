/*
 * Tests the rules by which one program tree row is drawn. The application is built once and its
 * ProgramTreeCellRenderer kept; each test renders a node into a fresh JTree and reads the icon,
 * text and foreground back from the renderer. Program state comes from the same builder's
 * ProgramStateHolder, which the renderer's icon choice depends on, so stopped resets it to STOPPED
 * after each test.
 */
package com.ur.program.edit.infrastructure.rendering.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.ur.injection.Builder;
import com.ur.polyscope.program.ProgramStateHolder;
import com.ur.polyscope.program.monitor.ProgramState;
import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.resources.ViewImageResource;

import gui.main.Main;
import gui.program.CommentNode;
import gui.program.MainProgram;
import gui.program.TimerNode;

import java.awt.Color;

import javax.swing.JTree;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

/** The rules a program tree row is drawn by: which renderer, which icon, colour and font. */
public class ProgramTreeRowRulesTest {

	private static Builder builder;
	private static ProgramTreeCellRenderer row;

	@BeforeClass
	public static void start() throws Exception {
		builder = Main.build();
		row = builder.get(ProgramTreeCellRenderer.class);
	}

	@After
	public void stopped() {
		// Needed because the undefined-node test leaves the state at PAUSED, which would make
		// undefined nodes look defined in later tests.
		builder.get(ProgramStateHolder.class).setProgramState(ProgramState.STOPPED);
	}

	@Test
	public void aTakenUserObjectIsKeptAndTheRendererStillFound() {
		CommentNode comment = new CommentNode();
		comment.setUserObject("taken");
		render(comment, false);
		assertSame(ViewImageResource.programComment(), row.getIcon());
		assertEquals("taken", comment.getUserObject());
	}

	@Test
	public void aKindNoRendererSupportsGetsItsTextAndTheDefaultIcons() {
		// An unknown leaf shows its toString text and the programSet icon.
		AbstractProgramNode leaf = node(true, true);
		render(leaf, false);
		assertEquals("unknown", row.getText());
		assertSame(ViewImageResource.programSet(), row.getIcon());
		// An undefined, expandable node with a child gets the undefined robot icon.
		AbstractProgramNode branch = node(false, true);
		branch.add(node(true, true));
		render(branch, false);
		assertSame(ViewImageResource.programRobotUndefined(), row.getIcon());
		// A defined node that is not tree-expandable gets the leaf icon, even though it has a
		// child.
		AbstractProgramNode closed = node(true, false);
		closed.add(node(true, true));
		render(closed, false);
		assertSame(ViewImageResource.programSet(), row.getIcon());
	}

	@Test
	public void anUndefinedNodeLooksDefinedWhilePlayingOrPaused() {
		TimerNode timer = new TimerNode();
		// A new TimerNode is undefined while the program is stopped.
		render(timer, false);
		assertSame(ViewImageResource.programTimerUndefined(), row.getIcon());
		for (ProgramState state : new ProgramState[] { ProgramState.PLAYING, ProgramState.PAUSED }) {
			builder.get(ProgramStateHolder.class).setProgramState(state);
			render(timer, false);
			// In both PLAYING and PAUSED the defined timer icon is shown instead.
			assertSame(ViewImageResource.programTimer(), row.getIcon());
		}
	}

	@Test
	public void theMainProgramIsNeverBlueAndGreyRowsStayGrey() {
		MainProgram main = new MainProgram();
		main.setExecuting(true);
		render(main, false);
		// Even while executing, the main program keeps the plain non-selection colour.
		assertEquals(row.getTextNonSelectionColor(), row.getForeground());
		CommentNode comment = new CommentNode();
		comment.setExecuting(true);
		render(comment, true);
		// A comment rendered selected and executing still stays grey.
		assertEquals(Color.GRAY, row.getForeground());
	}

	private static void render(AbstractProgramNode node, boolean selected) {
		row.getTreeCellRendererComponent(new JTree(), node, selected, false, node.isLeaf(), 0, false);
	}

	/** A node of a kind that no renderer knows. */
	private static AbstractProgramNode node(boolean defined, boolean expandable) {
		// Only definedness, expandability and text are fixed. Everything else comes from
		// AbstractProgramNode.
		return new AbstractProgramNode() {
			@Override
			public boolean isDefined() {
				return defined;
			}

			@Override
			public boolean isTreeExpandable() {
				return expandable;
			}

			@Override
			public String toString() {
				return "unknown";
			}
		};
	}
}
