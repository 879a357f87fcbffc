// Stand-in for the host program's ControllerInterface: the controller as an in-memory device.
package com.ur.polyscope.controllerinterface;

import com.ur.log.SuggestionProvider;
import com.ur.log.logentry.robotmessage.RobotMessage;
import com.ur.log.logentry.robotmessage.RobotMessageConsumer;
import com.ur.log.logentry.robotmessage.RobotMessageListener;
import com.ur.util.event.EventNotificationService;
import com.ur.util.logging.Log;
import com.ur.view.constants.comm.RobotMessageType;
import com.ur.view.constants.errorcodes.MessageSource;

import gui.program.AssignmentNode;
import gui.program.ProgramRootNode;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.Enumeration;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.inject.Singleton;
import javax.swing.tree.TreeNode;

/**
 * Runs a program at once: its assignments are made in tree order, one asking the operator waits
 * for the answer. Program events go out as KEY messages, value requests as REQUEST_VALUE messages;
 * a message goes to the consumer keyed by its type, else to the RobotMessageListeners, and into the
 * log with the suggestion keyed by its type.
 */
@Singleton
public class ControllerInterface {

	private Map<RobotMessageType, RobotMessageConsumer> consumers = Map.of();
	private Map<RobotMessageType, SuggestionProvider> suggestionProviders = Map.of();
	private final Map<String, String> variables = new ConcurrentHashMap<>();
	private final Deque<AssignmentNode> assignments = new ArrayDeque<>();
	private ProgramRootNode program;
	private boolean paused;
	private boolean asking;
	private volatile String script;

	/** Bound where a module contributes a RobotMessageConsumer. */
	@com.google.inject.Inject(optional = true)
	void setConsumers(Map<RobotMessageType, RobotMessageConsumer> consumers) {
		this.consumers = consumers;
	}

	/** Bound where a module contributes a SuggestionProvider. */
	@com.google.inject.Inject(optional = true)
	void setSuggestionProviders(Map<RobotMessageType, SuggestionProvider> suggestionProviders) {
		this.suggestionProviders = suggestionProviders;
	}

	public synchronized boolean isUserProgramOnRobot() {
		return program != null;
	}

	/** Starts the program, or resumes it when it is the paused one. */
	public synchronized void runProgram(ProgramRootNode newProgram) {
		if (newProgram == null || (program == newProgram && !paused)) {
			return;
		}
		if (program != newProgram) {
			program = newProgram;
			variables.clear();
			assignments.clear();
			for (Enumeration<TreeNode> e = newProgram.preorderEnumeration(); e.hasMoreElements();) {
				TreeNode node = e.nextElement();
				if (node instanceof AssignmentNode && ((AssignmentNode) node).isDefined()) {
					assignments.add((AssignmentNode) node);
				}
			}
		}
		paused = false;
		send(RobotMessageType.KEY, "PROGRAM_STARTED", null);
		runAssignments();
	}

	public synchronized void pauseProgram() {
		if (program != null && !paused) {
			paused = true;
			send(RobotMessageType.KEY, "PROGRAM_PAUSED", null);
		}
	}

	public synchronized void stopProgram() {
		if (program != null) {
			program = null;
			paused = false;
			asking = false;
			assignments.clear();
			send(RobotMessageType.KEY, "PROGRAM_STOPPED", null);
		}
	}

	/** Sends the controller a script program; ControllerSocketSender.sendRunProgram starts it. */
	public void runScript(String script) {
		this.script = script;
	}

	/** The value the running program gave the variable, or null. */
	public String getVariableValue(String name) {
		return variables.get(name);
	}

	/** The operator's answer to the pending value request. */
	public synchronized void answerValueRequest(String value) {
		AssignmentNode asked = asking ? assignments.poll() : null;
		if (asked != null) {
			asking = false;
			variables.put(asked.getVariableName(), value);
			runAssignments();
		}
	}

	private void runAssignments() {
		while (!paused && !asking && !assignments.isEmpty()) {
			AssignmentNode next = assignments.peek();
			if (next.isValueFromOperator()) {
				asking = true;
				send(RobotMessageType.REQUEST_VALUE, next.getOperatorMessage(), next.getOperatorValueType());
				return;
			}
			variables.put(next.getVariableName(), next.getExpression());
			assignments.poll();
		}
	}

	private void send(RobotMessageType type, String text, Object extraData) {
		deliver(new RobotMessage(type, MessageSource.CONTROLLER, text, extraData));
	}

	/** Delivers a message from the controller or the simulated robot, as those it sends itself. */
	public void deliver(RobotMessage message) {
		SuggestionProvider suggestionProvider = suggestionProviders.get(message.type);
		Log.debug(message.type + ": " + message + (suggestionProvider == null ? "" : "\n" + suggestionProvider.getSuggestion(message)));
		RobotMessageConsumer consumer = consumers.get(message.type);
		if (consumer != null) {
			consumer.consume(message);
		} else {
			EventNotificationService.notify(RobotMessageListener.class, listener -> ((RobotMessageListener) listener).handleRobotMessage(message));
		}
	}
}
