/*
 * Checks the text that the suggestion provider for runtime exceptions builds for a script
 * position. A class-level setup builds one program of ten assignments and plays it once from the
 * dashboard, so every node has written its script. Each test then puts labels on a node's script
 * error and asks for the suggestion at a position that carries that node's id. The nodes and the
 * played program are shared by all tests, so labels put by one test stay on those nodes
 * afterwards.
 */
package com.ur.program.script;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.inject.TypeLiteral;
import com.ur.dashboardserver.DashBoardAction;
import com.ur.i18n.TextResource;
import com.ur.log.SuggestionProvider;
import com.ur.log.logentry.robotmessage.RobotMessage;
import com.ur.polyscope.scriptwriter.ScriptWriter;
import com.ur.view.constants.comm.RobotMessageType;
import com.ur.view.constants.errorcodes.MessageSource;

import gui.main.ScreenUser;
import gui.polyscope.DashBoard;
import gui.program.AssignmentNode;
import gui.program.EntityFactory;
import gui.program.MainProgram;

import java.util.Map;
import java.util.Set;

import org.junit.BeforeClass;
import org.junit.Test;

/** The details that the log suggests for a runtime exception of the played program. */
public class ScriptErrorDetailsCreatorTest {

	private static ScreenUser user;
	/**
	 * Index i holds the assignment v(i+1):=i+1, so nodes[5] is v6:=6; tests reach each node's
	 * script error and id through it.
	 */
	private static AssignmentNode[] nodes = new AssignmentNode[10];

	/** A program of ten assignments, v1:=1 to v10:=10, played from the dashboard. */
	@BeforeClass
	public static void start() throws Exception {
		user = new ScreenUser();
		user.onScreen(() -> {
			DashBoard.setProgram(user.builder.get(EntityFactory.class).getEmptyProgramTemplate());
			MainProgram main = DashBoard.getProgram().getMainProgram();
			for (int i = 0; i < nodes.length; i++) {
				nodes[i] = new AssignmentNode();
				nodes[i].setVariableName("v" + (i + 1));
				nodes[i].setExpression(Integer.toString(i + 1));
				main.add(nodes[i]);
			}
			// Every dashboard action bound in the injector is looked at, and only the one whose
			// command is "play" is performed, with an empty argument.
			for (DashBoardAction action : ScreenUser.get(user.builder, new TypeLiteral<Set<DashBoardAction>>() {
			})) {
				if (action.getCommand().equals("play")) {
					action.perform("");
				}
			}
			// The program is stopped straight after it is played, before any test runs.
			DashBoard.stopProgram();
		});
	}

	@Test
	public void theSuggestionHoldsTheLabelsAndTheCodeAroundTheErrorLine() {
		// The label goes on the sixth node's own script error, which the suggestion for that
		// node's position is expected to show.
		nodes[5].getScriptError().getLabels().put("Node:", "Assignment of v6");
		String details = suggestionFor(nodes[5]);

		assertTrue(details, details.contains("Assignment of v6"));
		// The error line is closed by a font tag, which sets it apart from the code lines around
		// it.
		assertTrue(details, details.contains("v6:=6</font>"));
		assertTrue(details, details.contains("<pre>...\n"));
		// Around v6 the shown code runs from v2 to v8, with "..." before the first line and after
		// the last, so v1 and v9 fall outside it.
		assertTrue(details, details.contains("v2:=2\n") && details.contains("v8:=8\n...\n</pre>"));
		assertFalse(details, details.contains("v1:=1") || details.contains("v9:=9"));
	}

	@Test
	public void aSecondErrorListsOnlyItsOwnLabelsWithTheURCapsBelowTheRule() {
		nodes[0].getScriptError().getLabels().put("Step:", "first");
		// The first suggestion is built before the second node's labels are set, to show that its
		// label does not carry over into the next suggestion.
		suggestionFor(nodes[0]);
		TextResource text = user.builder.get(TextResource.class);
		// The key is the URCap name text with a colon; such a label is expected after the
		// horizontal rule, while the "Node:" label comes before it.
		nodes[1].getScriptError().getLabels().put(text.urcapName() + ":", "Gripper");
		nodes[1].getScriptError().getLabels().put("Node:", "second");
		String details = suggestionFor(nodes[1]);

		assertFalse(details, details.contains("first"));
		// If there is no rule, indexOf gives -1 and the check below fails, because "second" cannot
		// come before index -1.
		int rule = details.indexOf("<hr");
		assertTrue(details, details.indexOf("second") < rule && rule < details.indexOf("Gripper"));
	}

	@Test
	public void aPositionThatNoNodeWroteHasNoDetails() {
		// With ten nodes the id is 15, which this program is expected not to have written; the
		// provider then answers with an empty string, not null.
		assertEquals("", suggest(new ScriptWriter.ScriptPosition(nodes.length + 5, 0)));
	}

	private static String suggestionFor(AssignmentNode node) {
		return suggest(new ScriptWriter.ScriptPosition(node.getId(), 0));
	}

	private static String suggest(ScriptWriter.ScriptPosition position) {
		Map<RobotMessageType, SuggestionProvider> providers = ScreenUser.get(user.builder,
				new TypeLiteral<Map<RobotMessageType, SuggestionProvider>>() {
				});
		// The message text and the controller source are fixed, so only the position changes what
		// the provider suggests.
		return providers.get(RobotMessageType.RUNTIME_EXCEPTION).getSuggestion(
				new RobotMessage(RobotMessageType.RUNTIME_EXCEPTION, MessageSource.CONTROLLER, "Error", position));
	}
}
