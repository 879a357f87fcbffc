/*
 * A placeholder card showing one centered, greyed heading that asks the user to select a node from
 * the node list. It holds no node state, so updateCard has nothing to refresh.
 */
package com.ur.program.nodes.infrastructure;

import com.ur.program.internal.TextResource;
import com.ur.swing.ViewContext;
import com.ur.swing.g5.G5LookAndFeel;
import com.ur.util.swing.HTML;

import gui.commandpanels.EmptyCard;

import java.awt.BorderLayout;

import javax.inject.Inject;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

public class EmptyCardImpl extends EmptyCard {
	private final ViewContext view;
	
	@Inject
	EmptyCardImpl(ViewContext view) {
		this.view = view;
		
		initComponents();
		assignHelpIds();
	}
	
	private void assignHelpIds() {
		// Links the card to its help page through the help id assigner.
		view.getHelpIdAssigner().assignHelpId(this, "gui:command_empty");
	}

	@Override
	protected void updateCard() {
		// NO-OP;
	}
	
	private void initComponents() {
		setLayout(new BorderLayout());
		TextResource text = view.getTextResource(TextResource.class);
		// The anonymous subclass's initializer block centres the text both ways and applies the
		// look and feel's disabled foreground colour.
		JLabel label = new JLabel(HTML.html(HTML.h1(text.selectNodeFromNodeList()))) {
			{
				setHorizontalTextPosition(SwingConstants.CENTER);
				setVerticalTextPosition(SwingConstants.CENTER);
				setForeground(G5LookAndFeel.DISABLED_FOREGROUND);
				setHorizontalAlignment(SwingConstants.CENTER);
				setVerticalAlignment(SwingConstants.CENTER);
			}
		};
		add(label, BorderLayout.CENTER);
	}
}
