/*
 * Connects AssignmentNode to the card it is edited on: the resolve view answers only for
 * assignment nodes, names AssignmentCard as their view and hands the card out through a provider.
 * Every widget edit on the card goes through change, which wraps it in one undo/redo change,
 * refreshes the node's row in the program tree and reloads the widgets through updateCard. The
 * updating flag keeps that reload from writing back into the node, and text fields commit their
 * trimmed text on Enter or when they lose the focus.
 */
package com.ur.program.nodes.assignment;

import com.ur.polyscope.program.commandview.ResolveView;
import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.program.internal.TextResource;
import com.ur.swing.CardPanel;
import com.ur.swing.FormBuilder;
import com.ur.swing.ViewContext;

import gui.polyscope.program.ProgramPanel;
import gui.program.AssignmentNode;
import gui.program.AssignmentNode.OperatorValueType;
import gui.program.ProgramUndoRedoService;

import java.awt.Component;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.util.Collections;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

import javax.inject.Inject;
import javax.inject.Provider;
import javax.inject.Singleton;
import javax.swing.ButtonGroup;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.tree.DefaultTreeModel;

/**
 * Shows an AssignmentNode on the assignment card.
 */
public class AssignmentNodeResolveView implements ResolveView {

	private final Provider<AssignmentCard> assignmentCard;

	@Inject
	public AssignmentNodeResolveView(Provider<AssignmentCard> assignmentCard) {
		this.assignmentCard = assignmentCard;
	}

	@Override
	public boolean hasView(AbstractProgramNode programNode) {
		return programNode instanceof AssignmentNode;
	}

	@Override
	public Class<? extends CardPanel> getViewClass(AbstractProgramNode node) {
		return AssignmentCard.class;
	}

	@Override
	public Map<Class<? extends CardPanel>, CardPanel> getSupportedPanels() {
		// The provider is asked on each call; with AssignmentCard scoped as a singleton, every
		// call yields the same card.
		return Collections.singletonMap(AssignmentCard.class, assignmentCard.get());
	}

	/**
	 * The assignment card: the variable, and its value from an expression or from the operator, who
	 * is asked for a value of the chosen kind with the given message. Each edit is one program
	 * change; a text is taken when Enter is pressed or the field loses the focus.
	 */
	@Singleton
	public static class AssignmentCard extends CardPanel {

		private final Provider<ProgramPanel> programPanel;
		private final ProgramUndoRedoService programUndoRedoService;
		private final JTextField variableField = new JTextField(15);
		private final JRadioButton expressionButton;
		private final JRadioButton operatorButton;
		private final JTextField expressionField = new JTextField(25);
		private final JComboBox<OperatorValueType> valueTypeBox = new JComboBox<>(OperatorValueType.values());
		private final JTextField operatorMessageField = new JTextField(25);
		/** True while the widgets are being set from the node, so that they change nothing. */
		private boolean updating;

		@Inject
		public AssignmentCard(ViewContext viewContext, Provider<ProgramPanel> programPanel,
				ProgramUndoRedoService programUndoRedoService) {
			this.programPanel = programPanel;
			this.programUndoRedoService = programUndoRedoService;
			TextResource textResource = viewContext.getTextResource(TextResource.class);
			expressionButton = new JRadioButton(textResource.Expression());
			operatorButton = new JRadioButton(textResource.MachineOperator());
			ButtonGroup valueFrom = new ButtonGroup();
			valueFrom.add(expressionButton);
			valueFrom.add(operatorButton);
			// The combo box holds the enum constants themselves, so this renderer swaps each one
			// for its localized text before the default rendering.
			valueTypeBox.setRenderer(new DefaultListCellRenderer() {
				@Override
				public Component getListCellRendererComponent(JList<?> list, Object value, int index, boolean isSelected,
						boolean cellHasFocus) {
					return super.getListCellRendererComponent(list, valueTypeText(textResource, (OperatorValueType) value),
							index, isSelected, cellHasFocus);
				}
			});

			// Empty variable text is stored as null, which updateCard shows as an empty field and
			// which makes the tree row fall back to the command's name.
			onText(variableField, (node, text) -> node.setVariableName(text.isEmpty() ? null : text));
			onText(expressionField, AssignmentNode::setExpression);
			onText(operatorMessageField, AssignmentNode::setOperatorMessage);
			// Radio buttons fire only on a user click, since setSelected in updateCard sends no
			// action event.
			expressionButton.addActionListener(e -> change(node -> node.setValueFromOperator(false)));
			operatorButton.addActionListener(e -> change(node -> node.setValueFromOperator(true)));
			valueTypeBox.addActionListener(
					e -> change(node -> node.setOperatorValueType((OperatorValueType) valueTypeBox.getSelectedItem())));

			FormBuilder formBuilder = viewContext.createFormBuilder();
			formBuilder.headerLabel(textResource.commandAssignment(), FormBuilder.PanelConstraints.SPAN_COLUMNS).end()
					.label(textResource.Variable()).component(variableField).end()
					.label(textResource.assignmentValuefrom()).component(expressionButton).component(expressionField).end()
					.spacer().component(operatorButton).end()
					.label(textResource.assignmentOperatorRequestTheOperatorFor(), FormBuilder.PanelConstraints.INDENT,
							FormBuilder.PanelConstraints.SPAN_2_COLUMNS)
					.component(valueTypeBox).end()
					.label(textResource.assignmentOperatorOperatorMessage(), FormBuilder.PanelConstraints.INDENT,
							FormBuilder.PanelConstraints.SPAN_2_COLUMNS)
					.component(operatorMessageField).end();
			formBuilder.setOnPanel(this);
		}

		@Override
		protected void updateCard() {
			AssignmentNode node = (AssignmentNode) getNode();
			// Setting the combo box's selected item can fire its action listener, so without the
			// flag, loading a node would record a program change.
			updating = true;
			variableField.setText(node.getVariableName() == null ? "" : node.getVariableName());
			expressionField.setText(node.getExpression());
			expressionButton.setSelected(!node.isValueFromOperator());
			operatorButton.setSelected(node.isValueFromOperator());
			valueTypeBox.setSelectedItem(node.getOperatorValueType());
			operatorMessageField.setText(node.getOperatorMessage());
			updating = false;
			// Only the widgets of the chosen value source stay editable: with an expression, the
			// operator's value type and message are disabled, and with the operator, the
			// expression field is.
			expressionField.setEnabled(!node.isValueFromOperator());
			valueTypeBox.setEnabled(node.isValueFromOperator());
			operatorMessageField.setEnabled(node.isValueFromOperator());
		}

		private void onText(JTextField field, BiConsumer<AssignmentNode, String> setter) {
			// Enter followed by leaving the field runs the setter twice with the same text, each
			// time as its own change.
			field.addActionListener(e -> change(node -> setter.accept(node, field.getText().trim())));
			field.addFocusListener(new FocusAdapter() {
				@Override
				public void focusLost(FocusEvent e) {
					change(node -> setter.accept(node, field.getText().trim()));
				}
			});
		}

		private void change(Consumer<AssignmentNode> edit) {
			AssignmentNode node = (AssignmentNode) getNode();
			// The node is null before the card has been given one; the flag drops events fired
			// while updateCard fills the widgets.
			if (updating || node == null) {
				return;
			}
			programUndoRedoService.beginChange();
			// The finally block always ends the change, so the service is not left with an open
			// change when the edit throws.
			try {
				edit.accept(node);
			} finally {
				programUndoRedoService.endChange();
			}
			((DefaultTreeModel) programPanel.get().getProgramTree().getModel()).nodeChanged(node);
			// Reloading switches the enabled fields after a radio button click and shows the
			// trimmed text the node now holds.
			updateCard();
		}

		private static String valueTypeText(TextResource textResource, OperatorValueType valueType) {
			// The list renderer can be called with a null value when the combo box has no
			// selection, which shows as an empty cell.
			if (valueType == null) {
				return "";
			}
			switch (valueType) {
			case INTEGER:
				return textResource.assignmentOperatorAWholeNumber();
			case FLOAT:
				return textResource.assignmentOperatorADecimalNumber();
			case BOOLEAN:
				return textResource.assignmentOperatorYesOrNo();
			// Any constant not handled above shows the text-string label.
			default:
				return textResource.assignmentOperatorATextString();
			}
		}
	}
}
