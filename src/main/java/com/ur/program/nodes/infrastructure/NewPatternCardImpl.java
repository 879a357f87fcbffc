/*
 * Card for a pattern node whose shape is not yet chosen, with four buttons: line, square, box and
 * list. A click sets the node's dimensionality through EntityFactory and reveals the node's first
 * child in the program tree. It then switches to the card class the node now reports. updateCard
 * mirrors the node's current dimensionality into an EnumButtonGroup, and each action reads and
 * casts the same node from getNode().
 */
package com.ur.program.nodes.infrastructure;

import static com.ur.swing.FormBuilder.PanelConstraints.INDENT;
import static com.ur.swing.FormBuilder.PanelConstraints.SPAN_3_COLUMNS;
import static com.ur.swing.FormBuilder.PanelConstraints.SPAN_3_ROWS;

import com.ur.i18n.CommandNamesResource;
import com.ur.program.internal.TextResource;
import com.ur.resources.IllustrationImageResource;
import com.ur.swing.AbstractActionDefinition;
import com.ur.swing.ActionDefinition;
import com.ur.swing.EnumButtonGroup;
import com.ur.swing.ViewContext;
import com.ur.swing.WidgetFactory;

import gui.commandpanels.ControlProgramTreeStructure;
import gui.commandpanels.wizards.NewPatternCard;
import gui.program.EntityFactory;
import gui.program.PatternNode;

import java.awt.event.ActionEvent;

import javax.inject.Inject;
import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.SwingConstants;

public class NewPatternCardImpl extends NewPatternCard {
	private final EntityFactory entityFactory;
	private ViewContext view;
	private final ControlProgramTreeStructure controlProgramTreeStructure;
	/**
	 * Maps each PatternNode.Type to the button that shows it; several types can share one button.
	 */
	private EnumButtonGroup<PatternNode.Type> buttonGroup;

	@Inject
	NewPatternCardImpl(ViewContext view, EntityFactory entityFactory, ControlProgramTreeStructure controlProgramTreeStructure) {
		this.entityFactory = entityFactory;
		this.view = view;
		this.controlProgramTreeStructure = controlProgramTreeStructure;
		
		initComponents();
		assignHelpIds();		
		setName("PickCard");
	}

	private void assignHelpIds() {
		view.getHelpIdAssigner().assignHelpId(this, "gui:command_pattern");		
	}

	/**
	 * The node is cast to PatternNode, so a node of any other type causes a ClassCastException.
	 * EntityFactory both sets the type and adjusts the node's children.
	 */
	private void dimensionalityChange(PatternNode.Type dim) {
		entityFactory.setDimensionalityAndAdjustNodes((PatternNode) getNode(), dim);
	}
	
	@Override
	protected void updateCard() {
		// UNDEFINED has no button, so the selection is cleared. Any other type selects its mapped
		// button; for example, BOX_OBSOLETE selects the box button.
		if (((PatternNode) getNode()).getDimensionality() == PatternNode.Type.UNDEFINED) {
			buttonGroup.clearSelection();
		} else {
			buttonGroup.select(((PatternNode) getNode()).getDimensionality());
		}
	}

	private void initComponents() {
		WidgetFactory factory = view.createWidgetFactory();
		CommandNamesResource commandText = view.getTextResource(CommandNamesResource.class);
		TextResource text = view.getTextResource(TextResource.class);

		buttonGroup = new EnumButtonGroup<PatternNode.Type>(PatternNode.Type.class);
		AbstractButton lineSelection = factory.createButton(new LineAction(text));
		AbstractButton squareSelection = factory.createButton(new SquareAction(text));
		AbstractButton boxSelection = factory.createButton(new BoxAction(text));
		AbstractButton listSelection = factory.createButton(new ListAction(text));
		
		lineSelection.setHorizontalAlignment(SwingConstants.LEFT);
		squareSelection.setHorizontalAlignment(SwingConstants.LEFT);
		boxSelection.setHorizontalAlignment(SwingConstants.LEFT);
		listSelection.setHorizontalAlignment(SwingConstants.LEFT);
		
		// Each row has an indented label and a button spanning 3 rows, closed by end(3), with a
		// two-row spacer between rows.
		view.createFormBuilder()
		.headerLabel(commandText.Pattern(), SPAN_3_COLUMNS).end()
		.description(text.commandPattern(), SPAN_3_COLUMNS, SPAN_3_ROWS).end(3)
		.label(text.positionsOnALine(), SPAN_3_ROWS, INDENT).component(lineSelection, SPAN_3_ROWS).end(3)
		.spacer().end(2)
		.label(text.positionsInASquare(), SPAN_3_ROWS, INDENT).component(squareSelection, SPAN_3_ROWS).end(3)
		.spacer().end(2)
		.label(text.positionsInABox(), SPAN_3_ROWS, INDENT).component(boxSelection, SPAN_3_ROWS).end(3)
		.spacer().end(2)
		.label(text.aListOfPositions(), SPAN_3_ROWS, INDENT).component(listSelection, SPAN_3_ROWS).end(3)
		.end().setOnPanel(this);

		buttonGroup.add(PatternNode.Type.LINE, lineSelection);
		buttonGroup.add(PatternNode.Type.SQUARE, squareSelection);
		// The obsolete square and box types map to the same buttons as the current ones, so
		// updateCard still shows a selection for nodes that carry them.
		buttonGroup.add(PatternNode.Type.SQUARE_OBSOLETE, squareSelection);
		buttonGroup.add(PatternNode.Type.BOX, boxSelection);
		buttonGroup.add(PatternNode.Type.BOX_OBSOLETE, boxSelection);
		buttonGroup.add(PatternNode.Type.LIST, listSelection);
		
	}
	/**
	 * Runs after the dimensionality change. It reveals the first child only when there is one,
	 * then switches away from this card to whichever card the node's new type asks for.
	 */
	private void updateCardAndShowNewChildren() {
		if (((PatternNode) getNode()).getChildCount() != 0) {
			// Reveal the first new child in the program tree.
			controlProgramTreeStructure
					.makeVisible(((PatternNode) getNode()).getFirstChild());
		}
		switchTo(((PatternNode) getNode()).getCardClass(), getNode());
	}
	
	
	/**
	 * The button's text and icon go under the standard Swing Action keys NAME and SMALL_ICON.
	 * The same layout is used by the other three actions.
	 */
	private class LineAction extends AbstractActionDefinition {
		public LineAction(TextResource text) {
			putValue(Action.NAME, text.Line());
			// Stores the button constant inherited from NewPatternCard under a custom key, next to
			// a custom Function key marking it as a secondary action.
			putValue("InternalName", LINE_BUTTON);
			putValue("Function", ActionDefinition.Function.SECONDARY);
			putValue(Action.SMALL_ICON, IllustrationImageResource.oneDimensional());
		}
		
		@Override
		public void actionPerformed(ActionEvent e) {
			// The type must be set first, because updateCardAndShowNewChildren reads the children
			// and card class that result from it.
			dimensionalityChange(PatternNode.Type.LINE);
			updateCardAndShowNewChildren();	
		}
	}
	
	/**
	 * Same as LineAction but sets SQUARE, with the two-dimensional icon.
	 */
	private class SquareAction extends AbstractActionDefinition {
		public SquareAction(TextResource text) {			
			putValue(Action.NAME, text.Square());
			putValue("InternalName", SQUARE_BUTTON);
			putValue("Function", ActionDefinition.Function.SECONDARY);
			putValue(Action.SMALL_ICON, IllustrationImageResource.twoDimensional());
		}
		
		@Override
		public void actionPerformed(ActionEvent e) {
			dimensionalityChange(PatternNode.Type.SQUARE);
			updateCardAndShowNewChildren();	
		}
	}
	
	/**
	 * Sets BOX, with the three-dimensional icon.
	 */
	private class BoxAction extends AbstractActionDefinition {
		public BoxAction(TextResource text) {
			putValue(Action.NAME, text.Box());
			putValue("InternalName", BOX_BUTTON);
			putValue("Function", ActionDefinition.Function.SECONDARY);
			putValue(Action.SMALL_ICON, IllustrationImageResource.threeDimensional());
		}
		
		@Override
		public void actionPerformed(ActionEvent e) {
			dimensionalityChange(PatternNode.Type.BOX);
			updateCardAndShowNewChildren();	
		}
	}
	
	/**
	 * Sets LIST, using the zero-dimensional icon, for a free list of positions.
	 */
	private class ListAction extends AbstractActionDefinition {
		public ListAction(TextResource text) {
			putValue(Action.NAME, text.List());
			putValue("InternalName", LIST_BUTTON);
			putValue("Function", ActionDefinition.Function.SECONDARY);
			putValue(Action.SMALL_ICON, IllustrationImageResource.zeroDimensional());
		}
		
		@Override
		public void actionPerformed(ActionEvent e) {
			dimensionalityChange(PatternNode.Type.LIST);
			updateCardAndShowNewChildren();	
		}
	}	
}
