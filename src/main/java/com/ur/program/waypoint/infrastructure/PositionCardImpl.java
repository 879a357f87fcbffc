/*
 * Builds the Position command card: a header, a flippable panel hosting the fixed-waypoint editor,
 * a separator and an illustration label. enter and exit pass the context to and from the embedded
 * WaypointFixedTypePanel. updateCard re-enters that panel with the current PositionNode, then
 * picks text and an icon for the label from the node's place inside a parent PatternNode. When the
 * parent is not a PatternNode, the label stays empty.
 */
package com.ur.program.waypoint.infrastructure;

import static com.ur.swing.FormBuilder.PanelConstraints.SPAN_10_ROWS;
import static com.ur.swing.FormBuilder.PanelConstraints.SPAN_5_COLUMNS;
import static com.ur.swing.FormBuilder.PanelConstraints.SPAN_COLUMNS;

import com.ur.i18n.CommandNamesResource;
import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.program.internal.TextResource;
import com.ur.resources.IllustrationImageResource;
import com.ur.swing.URFontFactory;
import com.ur.swing.ViewContext;
import com.ur.swing.WidgetFactory;
import com.ur.swing.flippable.FlippablePanel;
import com.ur.swing.g5.G5LookAndFeel;

import gui.commandpanels.PositionCard;
import gui.program.PatternNode;
import gui.program.position.PositionNode;

import javax.inject.Inject;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

public class PositionCardImpl extends PositionCard {
	
	private final ViewContext viewContext;
	private JLabel illustrationLabel;
	private FlippablePanel waypointTypePanel;
	
	@Inject PositionCardImpl(ViewContext viewContext, WaypointFixedTypePanel fixedTypePanel) {
		this.viewContext = viewContext;
		WidgetFactory factory = viewContext.createWidgetFactory();
        setName("PositionCard");
        waypointTypePanel = new FlippablePanel();
        waypointTypePanel.addCardPanel(fixedTypePanel);
        waypointTypePanel.setCardParent(this);
        // This initial text is replaced whenever updateCard runs, because updateCard clears the
        // label before deciding what to show.
        illustrationLabel = new JLabel("The good stuff");
        illustrationLabel.setIconTextGap(15);
        illustrationLabel.setFont(viewContext.getFontFactory().getRelativeFont(URFontFactory.Style.BOLD, URFontFactory.Size.MEDIUM));
        illustrationLabel.setHorizontalAlignment(SwingConstants.CENTER);
        illustrationLabel.setVerticalAlignment(SwingConstants.TOP);
        illustrationLabel.setVerticalTextPosition(SwingConstants.TOP);
        illustrationLabel.setHorizontalTextPosition(SwingConstants.CENTER);

        viewContext.createFormBuilder()
        .headerLabel(viewContext.getTextResource(CommandNamesResource.class).Position(), SPAN_5_COLUMNS).end()
        	.component(waypointTypePanel, SPAN_5_COLUMNS, SPAN_10_ROWS).end(10).end(2)
        	.component(factory.createSeparator(G5LookAndFeel.BETWEEN_CARD_COLOR), SPAN_COLUMNS).end()
        	.component(illustrationLabel, SPAN_5_COLUMNS, SPAN_10_ROWS).end(10)
        .setOnPanel(this);
	}
	
	@Override
	public void enter(Object context) {
		// Makes the fixed-type panel the active child with the incoming context before the base
		// card's own entry logic runs.
		waypointTypePanel.switchTo(WaypointFixedTypePanel.class, context);
		super.enter(context);
	}
	
	@Override
	public Object exit() {
		// Leaves the embedded panel first, so it releases its node and 3D canvas before the base
		// card exits.
		waypointTypePanel.exitActiveChild();
		return super.exit();
	}
	
	@Override
	protected void updateCard() {
		TextResource lang = viewContext.getTextResource(TextResource.class);
		PositionNode pn = (PositionNode)getNode();
		
		// Exiting before entering clears the fixed panel's stored node, so its enter does not take
		// the same-node shortcut and instead rebuilds the buttons and 3D view for this node.
		waypointTypePanel.exitActiveChild();
		waypointTypePanel.enterActiveChild(pn);
		
		// A null parent fails the instanceof test below, so the label is simply left empty.
		AbstractProgramNode parentNode = (AbstractProgramNode)pn.getParent();
		
		// Reset first so that a non-pattern parent, an unlisted dimensionality or an index beyond
		// the handled cases leaves an empty label instead of the previous node's illustration.
		illustrationLabel.setText("");
		illustrationLabel.setIcon(null);
		if (parentNode instanceof PatternNode) {
			// This is the zero-based position among the parent's children; for example, index 2
			// under a SQUARE pattern shows position 3 with the grid3pos2d icon.
			int index = parentNode.getIndex(pn);
			PatternNode pattern = (PatternNode)parentNode;
			
			PatternNode.Type dim = pattern.getDimensionality();
			switch (dim) {
			// A list pattern gets text only, with no icon.
			case LIST:
				illustrationLabel.setText(lang.listMoveToThePosition());
				break;
			case LINE:
				// Only the first two children have illustrations, so index 2 or higher leaves the
				// label blank.
				switch (index) {
				case 0: illustrationLabel.setText(lang.lineMoveToPositionX(1)); illustrationLabel.setIcon(IllustrationImageResource.grid1pos1d()); break;
				case 1: illustrationLabel.setText(lang.lineMoveToPositionX(2)); illustrationLabel.setIcon(IllustrationImageResource.grid2pos1d()); break;
				}
				break;

			// The obsolete and current square types share text and 2D icons, mapping indexes 0 to
			// 3 onto positions 1 to 4.
			case SQUARE_OBSOLETE:
			case SQUARE:
				switch (index) {
				case 0: illustrationLabel.setText(lang.squareAndBoxMoveToPositionX(1)); illustrationLabel.setIcon(IllustrationImageResource.grid1pos2d()); break;
				case 1: illustrationLabel.setText(lang.squareAndBoxMoveToPositionX(2)); illustrationLabel.setIcon(IllustrationImageResource.grid2pos2d()); break;
				case 2: illustrationLabel.setText(lang.squareAndBoxMoveToPositionX(3)); illustrationLabel.setIcon(IllustrationImageResource.grid3pos2d()); break;
				case 3: illustrationLabel.setText(lang.squareAndBoxMoveToPositionX(4)); illustrationLabel.setIcon(IllustrationImageResource.grid4pos2d()); break;
				}
				break;

			// Box patterns use the 3D icon set, mapping indexes 0 to 7 onto positions 1 to 8.
			case BOX_OBSOLETE:
			case BOX:
				switch (index) {
				case 0: illustrationLabel.setText(lang.squareAndBoxMoveToPositionX(1)); illustrationLabel.setIcon(IllustrationImageResource.grid1pos3d()); break;
				case 1: illustrationLabel.setText(lang.squareAndBoxMoveToPositionX(2)); illustrationLabel.setIcon(IllustrationImageResource.grid2pos3d()); break;
				case 2: illustrationLabel.setText(lang.squareAndBoxMoveToPositionX(3)); illustrationLabel.setIcon(IllustrationImageResource.grid3pos3d()); break;
				case 3: illustrationLabel.setText(lang.squareAndBoxMoveToPositionX(4)); illustrationLabel.setIcon(IllustrationImageResource.grid4pos3d()); break;
				case 4: illustrationLabel.setText(lang.squareAndBoxMoveToPositionX(5)); illustrationLabel.setIcon(IllustrationImageResource.grid5pos3d()); break;
				case 5: illustrationLabel.setText(lang.squareAndBoxMoveToPositionX(6)); illustrationLabel.setIcon(IllustrationImageResource.grid6pos3d()); break;
				case 6: illustrationLabel.setText(lang.squareAndBoxMoveToPositionX(7)); illustrationLabel.setIcon(IllustrationImageResource.grid7pos3d()); break;
				case 7: illustrationLabel.setText(lang.squareAndBoxMoveToPositionX(8)); illustrationLabel.setIcon(IllustrationImageResource.grid8pos3d()); break;
				}
				break;
			default:
				break;
			}
		}
	}
	
	
}
