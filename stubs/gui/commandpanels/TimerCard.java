// Stand-in for the host program's TimerCard.
package gui.commandpanels;

import com.ur.swing.CardPanel;
import com.ur.swing.EnumButtonGroup;
import com.ur.swing.ViewContext;
import com.ur.view.variables.core.Variable;
import com.ur.view.variables.domain.VariableLookupService;

import gui.program.EntityFactory;
import gui.program.TimerNode;
import gui.program.validation.TimerNodeValidationStrategyProvider;

import java.util.Enumeration;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JRadioButton;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeNode;

/**
 * The timer node's card: the timer picked from the program's timers, and what to do with it. The
 * subclass makes and lays out the widgets; this class fills them from the node and writes back.
 */
public abstract class TimerCard extends CardPanel {

	/** Component names, by which the card's widgets are found. */
	public static final String START_TIMER = "startTimer.timerCard";
	public static final String STOP_TIMER = "stopTimer.timerCard";
	public static final String RESET_TIMER = "resetTimer.timerCard";
	public static final String VARIABLE_SELECTOR = "variableSelector.timerCard";
	public static final String RENAME_VARIABLE = "renameVariable.timerCard";

	private final ViewContext viewContext;

	protected JComboBox<Object> variableDropDown;
	protected JButton renameVariableButton;
	protected EnumButtonGroup<TimerNode.TimerAction> radioButtons;
	protected JRadioButton noneSelectedInvisibleRadioButton;
	protected JRadioButton startButton;
	protected JRadioButton stopButton;
	protected JRadioButton resetButton;

	protected TimerCard(TimerNodeValidationStrategyProvider validationStrategyProvider, EntityFactory entityFactory,
			VariableLookupService lookupService, ViewContext viewContext) {
		this.viewContext = viewContext;
	}

	protected ViewContext getViewContext() {
		return viewContext;
	}

	@Override
	public TimerNode getNode() {
		return (TimerNode) super.getNode();
	}

	/** Lists the timers of the node's program, with the node's own selected, and its action. */
	@Override
	protected void updateCard() {
		TimerNode node = getNode();
		DefaultComboBoxModel<Object> timers = new DefaultComboBoxModel<>();
		Enumeration<TreeNode> nodes = ((DefaultMutableTreeNode) node.getRoot()).depthFirstEnumeration();
		while (nodes.hasMoreElements()) {
			TreeNode each = nodes.nextElement();
			if (each instanceof TimerNode && timers.getIndexOf(((TimerNode) each).getVariable()) < 0) {
				timers.addElement(((TimerNode) each).getVariable());
			}
		}
		timers.setSelectedItem(node.getVariable());
		variableDropDown.setModel(timers);
		radioButtons.select(node.getTimerAction());
	}

	/** The node takes the timer picked. */
	protected void variableSelectorComboBoxActionPerformed() {
		Object selected = variableDropDown.getSelectedItem();
		if (selected instanceof Variable && selected != getNode().getVariable()) {
			getNode().setVariable((Variable) selected);
		}
	}

	protected void timerActionSelectedActionPerformed(TimerNode.TimerAction action) {
		getNode().setTimerAction(action);
	}
}
