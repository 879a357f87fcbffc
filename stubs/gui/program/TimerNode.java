// Stand-in for the host program's TimerNode.
package gui.program;

import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.swing.CardPanel;
import com.ur.view.program.CommandPanelProvider;
import com.ur.view.variables.core.Variable;

import gui.commandpanels.TimerCard;

import java.util.concurrent.atomic.AtomicInteger;

/** Starts, stops or resets a timer, a program variable that counts seconds. */
public class TimerNode extends AbstractProgramNode implements CommandPanelProvider {

	public enum TimerAction {
		UNDEFINED,
		START,
		STOP,
		RESET
	}

	private static final AtomicInteger TIMERS = new AtomicInteger();

	private Variable variable = new Variable("timer_" + TIMERS.incrementAndGet(), 0.0);
	private TimerAction timerAction = TimerAction.UNDEFINED;

	@Override
	public Class<? extends CardPanel> getCardClass() {
		return TimerCard.class;
	}

	public Variable getVariable() {
		return variable;
	}

	/** Another timer of the program. */
	public void setVariable(Variable variable) {
		this.variable = variable;
		changed();
	}

	public String getVariableName() {
		return variable.getName();
	}

	/** Renames the timer, for every node that uses it. */
	public void setVariableName(String name) {
		variable.setName(name);
		changed();
	}

	public TimerAction getTimerAction() {
		return timerAction;
	}

	public void setTimerAction(TimerAction timerAction) {
		this.timerAction = timerAction;
		changed();
	}

	@Override
	public boolean isDefined() {
		return timerAction != TimerAction.UNDEFINED;
	}

	@Override
	public String toString() {
		return timerAction == TimerAction.UNDEFINED ? "Timer" : "Timer " + timerAction.name().toLowerCase() + " " + variable.getName();
	}
}
