// Stand-in for the host program's ProgramCard.
package gui.commandpanels;

import com.ur.swing.CardPanel;
import com.ur.swing.ViewContext;
import com.ur.view.action.DeleteNodeAction;

import gui.program.EntityFactory;

/** The program's card; the subclass makes, fills and lays out its widgets. */
public abstract class ProgramCard extends CardPanel {

	protected ProgramCard(ViewContext view, EntityFactory entityFactory, DeleteNodeAction deleteNodeAction) {
	}
}
