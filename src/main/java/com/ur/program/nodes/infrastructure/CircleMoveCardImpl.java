/*
 * Builds the circle-move command card: a header, a description beside an illustration, a
 * separator, and two radio buttons that choose between fixed and unconstrained orientation. It
 * overrides initComponents from CircleMoveCard and fills the label and radio button fields
 * inherited from it. The inherited view and textResource supply the widgets and text.
 */
package com.ur.program.nodes.infrastructure;

import static com.ur.swing.FormBuilder.PanelConstraints.SPAN_10_ROWS;
import static com.ur.swing.FormBuilder.PanelConstraints.SPAN_3_COLUMNS;
import static com.ur.swing.FormBuilder.PanelConstraints.SPAN_COLUMNS;

import com.ur.i18n.CommandNamesResource;
import com.ur.resources.IllustrationImageResource;
import com.ur.swing.FormBuilder;
import com.ur.swing.ViewContext;
import com.ur.swing.WidgetFactory;
import com.ur.swing.g5.G5LookAndFeel;

import gui.commandpanels.CircleMoveCard;

import javax.inject.Inject;
import javax.swing.ButtonGroup;
import javax.swing.SwingConstants;

public class CircleMoveCardImpl extends CircleMoveCard {
	
	@Inject
	CircleMoveCardImpl(ViewContext view) {
		super(view);
	}
	
	@Override
	protected void initComponents() {		
		WidgetFactory widgetFactory = view.createWidgetFactory();
		
		circleMoveIllustrationLabel = widgetFactory.createLabel(IllustrationImageResource.movecConstant());
		circelMoveDescriptionLabel = widgetFactory.createLabel(textResource.circleMoveFixedDescription());
		circelMoveDescriptionLabel.setVerticalAlignment(SwingConstants.TOP);
		
		// The group keeps the two orientation buttons mutually exclusive. It stays reachable
		// through the buttons' models even though it is a local variable.
		ButtonGroup orientationButtonGroup = new ButtonGroup();
		// Each radio button is built from a CircleMoveCard mode action that receives this card and
		// the text resource, so a click is handled by that action.
		fixedRadioButton = widgetFactory.createRadioButton(new CircleMoveCard.FixedMode(this, textResource));
		unconstrainedRadioButton = widgetFactory.createRadioButton(new CircleMoveCard.UnconstrainedMode(this, textResource));
		
		orientationButtonGroup.add(fixedRadioButton);
		orientationButtonGroup.add(unconstrainedRadioButton);
		
		FormBuilder formBuilder = view.createFormBuilder();
		CommandNamesResource commandNamesResource = view.getTextResource(CommandNamesResource.class);
		
		// The description and the illustration each span 3 columns and 10 rows side by side, and
		// end(10) closes those 10 rows before the spacers, separator, prompt and buttons that
		// follow.
		formBuilder.headerLabel(commandNamesResource.CircleMove(), SPAN_COLUMNS).end()
		.spacer().end()
		.label(circelMoveDescriptionLabel, SPAN_3_COLUMNS, SPAN_10_ROWS)
		.label(circleMoveIllustrationLabel, SPAN_3_COLUMNS, SPAN_10_ROWS).end(10)
		.spacer().end()
		.spacer().end()
		.component(widgetFactory.createSeparator(G5LookAndFeel.BETWEEN_CARD_COLOR), SPAN_COLUMNS).end()		
		.label(textResource.circleMoveSelectOrientation(), SPAN_COLUMNS).end()				
		.component(fixedRadioButton, SPAN_COLUMNS).end()
		.component(unconstrainedRadioButton, SPAN_COLUMNS).end()
		.setOnPanel(this);
	}
}
