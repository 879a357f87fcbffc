package com.ur.program.control;

import com.ur.i18n.TextResource;
import com.ur.polyscope.program.nodes.AbstractProgramNode;
import com.ur.resources.ViewImageResource;
import com.ur.swing.BindingRegistration;
import com.ur.swing.URFontFactory;
import com.ur.swing.WidgetFactory;

import gui.installation.services.ProgramLookupService;

import java.awt.Dimension;
import java.awt.event.ActionEvent;

import javax.inject.Inject;
import javax.swing.AbstractAction;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.JPanel;

/**
 * Holds the two clickable lines of the play tool tip: play from the beginning and play from the
 * selected node.
 */
public class PlayFromSelectionPanel extends JPanel {
	
	/**
	 * <p>The name that is returned by the play from beginning
	 * subpanel's getName() method.
	 */
	public static final String PLAY_FROM_BEGINNING_NAME = "Play_from_beginning";

	/**
	 * <p>The name that is returned by the play from selection
	 * subpanel's getName() method.
	 */
	public static final String PLAY_FROM_SELECTION_NAME = "Play_from_selection";

	private final WidgetFactory widgetFactory;
	
	private final ProgramLookupService programLookupService;
	
	private final URFontFactory fontFactory;
	
	private final ProgramControlsListener programControlsListener;
		
	private final TextResource textResource;
	
	private boolean initialized;
	
	private PlayFromSelectionLinePanel playFromStartLine;
	
	private PlayFromSelectionLinePanel playSelectedLine;
	
	/**
	 * <p>The registration object that represents the tool tip
	 * that shows this panel to let the user select which
	 * program line gets played.
	 */
	private BindingRegistration registration;

	@Inject
	public PlayFromSelectionPanel(WidgetFactory widgetFactory, ProgramLookupService programLookupService, 
			URFontFactory fontFactory, ProgramControlsListener programControlsListener, TextResource textResource) {
		
		super();
		this.widgetFactory = widgetFactory;
		this.programLookupService = programLookupService;
		this.fontFactory = fontFactory;
		this.programControlsListener = programControlsListener;
		this.textResource = textResource;
	}
	
	public PlayFromSelectionPanel initComponents() {
		
		if (initialized) return this;
		initialized = true;
		
		this.setLayout(new BoxLayout(this, BoxLayout.PAGE_AXIS));

		// Each line's initComponents runs before setAction, because setAction adds listeners to
		// the children created there. The start line's action stays fixed.
		playFromStartLine = createButtonLine(playIcon(), textResource.playFromBeginning()).initComponents();
		playFromStartLine.setAction(new PlayFromStartAction(this));
		playFromStartLine.setName(PLAY_FROM_BEGINNING_NAME);
		this.add(playFromStartLine);
		
		this.add(Box.createRigidArea(new Dimension(1, 10)));
		
		// No action is set here. updateSelectedNode sets or clears it each time the tool tip is
		// shown.
		playSelectedLine = createButtonLine(playSelectedIcon(), textResource.playFromSelection()).initComponents();
		playSelectedLine.setName(PLAY_FROM_SELECTION_NAME);
		this.add(playSelectedLine);
		
		return this;
	}
	
	private PlayFromSelectionLinePanel createButtonLine(Icon icon, String topLabelText) {

		return new PlayFromSelectionLinePanel(widgetFactory, fontFactory, icon, topLabelText);
	}

	public void setBindingRegistration(BindingRegistration registration) {
		
		this.registration = registration;
	}
	
	/**
	 * <p>Update the information with the currently selected program node.
	 */
	public void updateSelectedNode() {
		
		AbstractProgramNode selectedNode = programLookupService.getSelectedNode();
		
		// The main program is excluded here because the start line already plays from
		// getMainProgram().
		if(selectedNode.canStartFromSelection() && selectedNode != programLookupService.getProgramRootNode().getMainProgram()) {
			
			playSelectedLine.setSecondaryLabelText(buildNodeTitle(selectedNode));
			playSelectedLine.setEnabled(true);
			// A new action is set on each update. setAction drops the previous listener first.
			playSelectedLine.setAction(new PlaySelectedAction(this, selectedNode));
			
		} else {
			
			playSelectedLine.setSecondaryLabelText(textResource.playFromSelectionNotPossible());
			playSelectedLine.setEnabled(false);
			// Clearing the action means clicks on the disabled line do nothing.
			playSelectedLine.setAction(null);
		}

		playFromStartLine.setSecondaryLabelText(programLookupService.getProgramRootNode().getMainProgram().toString());
	}

	private String buildNodeTitle(AbstractProgramNode selectedNode) {

		return textResource.linePositionTitle(selectedNode.getId(), selectedNode.toString());
	}

	private Icon playIcon() {

		return ViewImageResource.playDark();
	}

	private Icon playSelectedIcon() {
	
		// Uses the same icon as the play from beginning line.
		return ViewImageResource.playDark();
	}

	/**
	 * <p>Fire the action that plays the program from the start.
	 */
	void firePlayFromStartLine() {
		
		playFromStartLine.fireAction();
	}

	/**
	 * <p>Fire the action that plays the program from the selected program line.
	 */
	void firePlaySelectedLine() {
		
		playSelectedLine.fireAction();
	}

	/**
	 * <p>Action invoked upon a user click.
	 */
	private static abstract class PlayAction extends AbstractAction {
		
		final PlayFromSelectionPanel playFromSelectionPanel;
		
		PlayAction(PlayFromSelectionPanel playFromSelectionPanel) {
			
			this.playFromSelectionPanel = playFromSelectionPanel;
		}
		
		@Override
		public void actionPerformed(ActionEvent e) {

			// The starting node is set before playButtonPushed so that the play uses it. The tool
			// tip is then closed through its registration, which is null until
			// setBindingRegistration has been called.
			playFromSelectionPanel.programLookupService.getProgramRootNode().setStartingNode(getStartingNode());
			playFromSelectionPanel.programControlsListener.playButtonPushed();
			
			if (playFromSelectionPanel.registration != null) {
				
				playFromSelectionPanel.registration.removeRegistration();
			}
		}
		
		/**
		 * <p>Return the program line that should be the first to play in the program.
		 * 
		 * @return the starting node
		 */
		protected abstract AbstractProgramNode getStartingNode(); 
	}

	private static class PlayFromStartAction extends PlayAction {

		PlayFromStartAction(PlayFromSelectionPanel playFromSelectionPanel) {
			
			super(playFromSelectionPanel);
		}

		@Override
		protected AbstractProgramNode getStartingNode() {
			
			return playFromSelectionPanel.programLookupService.getProgramRootNode().getMainProgram();
		}
	}
	
	private static class PlaySelectedAction extends PlayAction {

		private final AbstractProgramNode selectedNode;

		PlaySelectedAction(PlayFromSelectionPanel playFromSelectionPanel, AbstractProgramNode selectedNode) {
			
			super(playFromSelectionPanel);
			this.selectedNode = selectedNode;
		}

		@Override
		protected AbstractProgramNode getStartingNode() {
			
			// The node that was checked and shown when the panel was last updated, even if the
			// selection has changed since.
			return selectedNode;
		}
	}
}
