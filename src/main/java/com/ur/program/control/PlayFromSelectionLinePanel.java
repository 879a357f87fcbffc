/*
 * Builds one clickable line of the play-from-selection tool tip: an icon on the left, with a fixed
 * top label stacked over a bold lower label that can be updated. The constructor only stores its
 * inputs. initComponents must run before setSecondaryLabelText, setEnabled or setAction, because
 * those methods use the labels it creates. setAction wraps an Action in a single
 * MouseEventActionWrapper and registers it on the panel and on every child, so a click anywhere on
 * the line runs the action. fireAction runs the same action without a click.
 */
package com.ur.program.control;

import com.ur.swing.MouseEventActionWrapper;
import com.ur.swing.URFontFactory;
import com.ur.swing.WidgetFactory;
import com.ur.swing.g5.G5LookAndFeel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.MouseListener;

import javax.swing.Action;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;

public class PlayFromSelectionLinePanel extends JPanel {
	
	/**
	 * Appended to cut text; its length is subtracted when working out how many characters are
	 * kept.
	 */
	private static final String TRUNCATE_SUFFIX = "...";
	
	/**
	 * Texts longer than this many characters are cut, and the result is shorter than this limit.
	 */
	private static final int TRUNCATE_LENGTH = 25;
	
	private final Icon icon;
	
	private final String topLabelText;
	
	private final WidgetFactory widgetFactory;
	
	private final URFontFactory fontFactory;
	
	private JLabel updateableLabel;
	
	private JLabel iconLabel;
	
	private JPanel textPanel;
	
	private JLabel topLabel;
	
	private boolean initialized;
	
	/**
	 * The wrapper currently registered on all five components, kept so that the next setAction can
	 * remove it; null when no action is set.
	 */
	private MouseListener previousListener;

	public PlayFromSelectionLinePanel(WidgetFactory widgetFactory, URFontFactory fontFactory, Icon icon, String topLabelText) {
		super();
		this.widgetFactory = widgetFactory;
		this.fontFactory = fontFactory;
		this.icon = icon;
		this.topLabelText = topLabelText;
	}
	
	public PlayFromSelectionLinePanel initComponents() {
		
		// Repeated calls return the same panel without adding a second set of children.
		if (initialized) return this;
		initialized = true;
		
		this.setBackground(Color.WHITE);
		this.setLayout(new BorderLayout());
		this.setBorder(new LineBorder(G5LookAndFeel.UNIVERSAL_ROBOTS_BLUE, 2));
		
		iconLabel = widgetFactory.createLabel(icon);
		iconLabel.setBorder(new EmptyBorder(0, 5, 0, 5));
		this.add(iconLabel, BorderLayout.BEFORE_LINE_BEGINS);

		textPanel = new JPanel();
		textPanel.setLayout(new BoxLayout(textPanel, BoxLayout.PAGE_AXIS));
		this.add(textPanel, BorderLayout.CENTER);
		
		topLabel = widgetFactory.createLabel(topLabelText);
		topLabel.setFont(fontFactory.getRelativeFont(URFontFactory.Typeface.SANS_SERIF, URFontFactory.Size.DEFAULT));
		topLabel.setBorder(new EmptyBorder(5, 2, 0, 25));
		textPanel.add(topLabel);

		textPanel.add(Box.createRigidArea(new Dimension(1, 3)));
		
		updateableLabel = widgetFactory.createLabel("");
		updateableLabel.setFont(fontFactory.getRelativeFont(URFontFactory.Typeface.SANS_SERIF, URFontFactory.Style.BOLD, URFontFactory.Size.DEFAULT));
		updateableLabel.setBorder(new EmptyBorder(0, 4, 5, 5));
		textPanel.add(updateableLabel);
		
		return this;
	}
	
	/**
	 * <p>Set the text in the secondary label, truncating it when it is too long.
	 * 
	 * @param text the text to show
	 */
	public void setSecondaryLabelText(String text) {
		
		// Example: a 30-character text keeps substring(0, 25 - 3 - 1), its first 21 characters,
		// plus "...", giving 24 characters; a text of exactly 25 characters is shown unchanged. A
		// null text throws NullPointerException here.
		if (text.length() > TRUNCATE_LENGTH) {
			text = text.substring(0, TRUNCATE_LENGTH - TRUNCATE_SUFFIX.length() - 1) + TRUNCATE_SUFFIX;
		}

		updateableLabel.setText(text);
	}

	@Override
	public void setEnabled(boolean enabled) {

		// JComponent.setEnabled does not pass the state on to child components, so the icon label,
		// the text panel and both labels are set one by one.
		super.setEnabled(enabled);
		iconLabel.setEnabled(enabled);
		textPanel.setEnabled(enabled);
		topLabel.setEnabled(enabled);
		updateableLabel.setEnabled(enabled);
	}

	/**
	 * <p>The listener is registered on this panel, the icon label, the
	 * text panel and both text labels, so it is removed from all of them.
	 */
	private void removeListener() {

		// Either nothing has been registered yet, or the last setAction was passed null.
		if (previousListener == null) return;
		
		this.removeMouseListener(previousListener);
		iconLabel.removeMouseListener(previousListener);
		textPanel.removeMouseListener(previousListener);
		topLabel.removeMouseListener(previousListener);
		updateableLabel.removeMouseListener(previousListener);
	}
	
	/**
	 * <p>Set the action that is performed when any part of this line is
	 * clicked. A null action removes the current one.
	 * 
	 * @param action the action to perform, or null
	 */
	public void setAction(Action action) {
		
		// The old wrapper is removed first, so repeated calls leave one listener per component and
		// a click never runs two actions.
		this.removeListener();
		
		if (action == null) {
			
			previousListener = null;
			return;
		}
		
		MouseListener listener = new MouseEventActionWrapper(action);
		this.addMouseListener(listener);
		iconLabel.addMouseListener(listener);
		textPanel.addMouseListener(listener);
		topLabel.addMouseListener(listener);
		updateableLabel.addMouseListener(listener);
		// Remembered so the next setAction or removeListener can unregister it from the same five
		// components.
		previousListener = listener;
	}

	/**
	 * <p>Fire the action.
	 */
	void fireAction() {
		
		// Only this panel's own listeners are scanned, so the action runs once even though the
		// same wrapper sits on five components; with no action set, nothing happens. The event
		// passed is null, so the action must not depend on it.
		for (MouseListener ml : this.getMouseListeners()) {
			
			if (ml instanceof MouseEventActionWrapper) {
				
				((MouseEventActionWrapper) ml).actionPerformed(null);
			}
		}
	}
}
