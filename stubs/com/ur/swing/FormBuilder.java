// Stand-in for the host program's FormBuilder.
package com.ur.swing;

import java.awt.Component;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.Box;
import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Lays components out in a grid, row by row. Each one takes the next free column of the current
 * row and spans the columns and rows its constraints give; end() starts the next row.
 */
public class FormBuilder {

	public enum PanelConstraints {
		SPAN_2_COLUMNS(2, NONE), SPAN_3_COLUMNS(3, NONE), SPAN_4_COLUMNS(4, NONE), SPAN_5_COLUMNS(5, NONE),
		SPAN_6_COLUMNS(6, NONE), SPAN_7_COLUMNS(7, NONE), SPAN_COLUMNS(GridBagConstraints.REMAINDER, NONE),
		SPAN_2_ROWS(NONE, 2), SPAN_3_ROWS(NONE, 3), SPAN_5_ROWS(NONE, 5), SPAN_7_ROWS(NONE, 7), SPAN_10_ROWS(NONE, 10),
		SPAN_12_ROWS(NONE, 12), SPAN_14_ROWS(NONE, 14), FILL_ROWS(NONE, GridBagConstraints.REMAINDER), CENTER(NONE, NONE), INDENT(NONE, NONE),
		BUTTON_ROW(GridBagConstraints.REMAINDER, NONE);

		final int columns;
		final int rows;

		PanelConstraints(int columns, int rows) {
			this.columns = columns;
			this.rows = rows;
		}
	}

	/** A span that a constraint leaves as it is. */
	private static final int NONE = -1;
	private static final int INDENT_WIDTH = 36;
	private static final int SPACER_WIDTH = 16;

	private final List<Component> components = new ArrayList<>();
	private final List<GridBagConstraints> constraints = new ArrayList<>();
	private final Set<Integer> groupedColumns = new HashSet<>();
	private int column;
	private int row;

	public FormBuilder component(Component component, PanelConstraints... panelConstraints) {
		GridBagConstraints c = new GridBagConstraints();
		c.gridx = column;
		c.gridy = row;
		c.anchor = GridBagConstraints.WEST;
		c.fill = GridBagConstraints.HORIZONTAL;
		c.insets = new Insets(2, 2, 2, 2);
		for (PanelConstraints constraint : panelConstraints) {
			c.gridwidth = constraint.columns == NONE ? c.gridwidth : constraint.columns;
			c.gridheight = constraint.rows == NONE ? c.gridheight : constraint.rows;
			if (constraint == PanelConstraints.CENTER) {
				c.anchor = GridBagConstraints.CENTER;
				c.fill = GridBagConstraints.NONE;
			} else if (constraint == PanelConstraints.INDENT) {
				c.insets.left = INDENT_WIDTH;
			}
		}
		components.add(component);
		constraints.add(c);
		column += c.gridwidth == GridBagConstraints.REMAINDER ? 1 : c.gridwidth;
		return this;
	}

	public FormBuilder label(String text, PanelConstraints... panelConstraints) {
		return component(new JLabel(text), panelConstraints);
	}

	public FormBuilder label(JLabel label, PanelConstraints... panelConstraints) {
		return component(label, panelConstraints);
	}

	public FormBuilder label(Icon icon, String text, PanelConstraints... panelConstraints) {
		return component(new JLabel(text, icon, JLabel.LEADING), panelConstraints);
	}

	public FormBuilder headerLabel(String text, PanelConstraints... panelConstraints) {
		JLabel header = new JLabel(text);
		header.setFont(header.getFont().deriveFont(Font.BOLD, header.getFont().getSize2D() + 6));
		return component(header, panelConstraints);
	}

	/** A text that wraps within the cells it spans. */
	public FormBuilder description(String text, PanelConstraints... panelConstraints) {
		return component(new JLabel(html(text)), panelConstraints);
	}

	public FormBuilder description(Icon icon, String text, PanelConstraints... panelConstraints) {
		return component(new JLabel(html(text), icon, JLabel.LEADING), panelConstraints);
	}

	/** The text as HTML; a text that is HTML already stays as it is. */
	private static String html(String text) {
		return text.startsWith("<html>") ? text : "<html>" + text + "</html>";
	}

	public FormBuilder spacer() {
		return spacer(1);
	}

	/** Leaves the next columns of the row empty. */
	public FormBuilder spacer(int columns) {
		component(Box.createHorizontalStrut(SPACER_WIDTH * columns));
		constraints.get(constraints.size() - 1).gridwidth = columns;
		column += columns - 1;
		return this;
	}

	public FormBuilder end() {
		return end(1);
	}

	/** Starts a new row, the given number of rows below the current one. */
	public FormBuilder end(int rows) {
		row += rows;
		column = 0;
		return this;
	}

	/** The given columns share the panel's spare width equally. */
	public FormBuilder groupColumns(int... columns) {
		for (int groupedColumn : columns) {
			groupedColumns.add(groupedColumn);
		}
		return this;
	}

	/** Lays the collected components out on a panel as high as they are, with no filler below. */
	public JPanel getRow() {
		JPanel panel = new JPanel(new GridBagLayout());
		for (int i = 0; i < components.size(); i++) {
			panel.add(components.get(i), constraints.get(i));
		}
		return panel;
	}

	public JPanel getPanel() {
		JPanel panel = new JPanel();
		setOnPanel(panel);
		return panel;
	}

	/** Lays the collected components out on the given panel, at its top. */
	public void setOnPanel(JPanel panel) {
		panel.setLayout(new GridBagLayout());
		for (int i = 0; i < components.size(); i++) {
			GridBagConstraints c = constraints.get(i);
			c.weightx = groupedColumns.isEmpty() || groupedColumns.contains(c.gridx) ? 1 : 0;
			panel.add(components.get(i), c);
		}
		GridBagConstraints filler = new GridBagConstraints();
		filler.gridy = row + 1;
		filler.weighty = 1;
		panel.add(Box.createVerticalGlue(), filler);
	}
}
