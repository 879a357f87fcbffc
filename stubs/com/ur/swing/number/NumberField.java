// Stand-in for the host program's NumberField.
package com.ur.swing.number;

import com.ur.swing.units.UnitsConverter;
import com.ur.swing.units.ValueConverter;
import com.ur.swing.validation.ValidationStrategy;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import java.text.DecimalFormat;

import javax.swing.JTextField;

/**
 * A text field for one number with its unit shown at the right. Enter commits the text: it is
 * checked against the mode and the error validation strategies, and only accepted text is
 * formatted and handed to the action listeners (the action command is the text). Rejected text
 * stays, marked as an error, with the reason as tool tip; the value stays the last accepted one.
 */
public class NumberField extends JTextField {

	private static final Color ERROR_COLOR = Color.RED;

	@SuppressWarnings("rawtypes")
	private ValueConverter valueConverter;
	private DecimalFormat format;
	private String unit = "";
	private int unitWidth;
	private Mode mode = Mode.Standard;
	private ValidationStrategy[] errorValidationStrategies = {};
	private String restrictionsText;
	private Color normalForeground;
	private String acceptedText = "";

	public NumberField() {
		this(new ValueConverter.DoubleConverter(UnitsConverter.NULL_CONVERTER));
	}

	public NumberField(ValueConverter<String, ?> valueConverter) {
		this.valueConverter = valueConverter;
		setHorizontalAlignment(TRAILING);
	}

	public void setValueConverter(ValueConverter<String, ?> valueConverter) {
		this.valueConverter = valueConverter;
	}

	/** Values are SI numbers, shown in the unit of the given converter. */
	public void setConverter(UnitsConverter converter) {
		setValueConverter(new ValueConverter.DoubleConverter(converter));
	}

	public void setFormat(DecimalFormat format) {
		this.format = format;
		setText(getText());
	}

	/** Shows and accepts the text; a number is shown in the field's format. */
	@Override
	public void setText(String text) {
		super.setText(formatted(text));
		acceptedText = super.getText();
		showError(null);
	}

	@SuppressWarnings("unchecked")
	public void setValue(Object value) {
		setText((String) valueConverter.toGui(value));
	}

	/** The value of the last accepted text, as the value converter reads it. */
	@SuppressWarnings("unchecked")
	public Object getValue() {
		return valueConverter.fromGui(acceptedText);
	}

	public void setUnit(String unit) {
		this.unit = unit == null ? "" : unit;
		revalidate();
		repaint();
	}

	public String getUnit() {
		return unit;
	}

	/** The width kept for the unit at the right; 0 fits it to the unit's text. */
	public void setUnitWidth(int unitWidth) {
		this.unitWidth = unitWidth;
		revalidate();
		repaint();
	}

	public void setMode(Mode mode) {
		this.mode = mode;
	}

	public void setErrorValidationStrategy(ValidationStrategy... strategies) {
		this.errorValidationStrategies = strategies;
	}

	/** A hint on what may be entered, shown as tool tip. */
	public void setRestrictionsText(String restrictionsText) {
		this.restrictionsText = restrictionsText;
		setToolTipText(restrictionsText);
	}

	/** The reason the current text is refused, or null when it is accepted. */
	public String getError() {
		String text = getText();
		Double number = number(text);
		if (number == null) {
			return "Not a number";
		}
		if (mode == Mode.PositiveNumbers && number <= 0) {
			return "Only numbers above zero";
		}
		for (ValidationStrategy strategy : errorValidationStrategies) {
			if (!strategy.isValid(text)) {
				return strategy.getErrorMessage();
			}
		}
		return null;
	}

	@Override
	protected void fireActionPerformed() {
		String error = getError();
		showError(error);
		if (error == null) {
			setText(getText());
			super.fireActionPerformed();
		}
	}

	private void showError(String error) {
		if (normalForeground == null) {
			normalForeground = getForeground();
		}
		setForeground(error == null ? normalForeground : ERROR_COLOR);
		setToolTipText(error == null ? restrictionsText : error);
	}

	private String formatted(String text) {
		Double number = number(text);
		return format == null || number == null ? text : format.format(number);
	}

	private static Double number(String text) {
		try {
			return text == null ? null : Double.valueOf(text.trim().replace(',', '.'));
		} catch (NumberFormatException e) {
			return null;
		}
	}

	private int unitAreaWidth() {
		if (unit.isEmpty()) {
			return 0;
		}
		return unitWidth > 0 ? unitWidth : getFontMetrics(getFont()).stringWidth(unit) + 6;
	}

	@Override
	public Insets getInsets() {
		Insets insets = (Insets) super.getInsets().clone();
		insets.right += unitAreaWidth();
		return insets;
	}

	@Override
	public Insets getInsets(Insets insets) {
		Insets result = super.getInsets(insets);
		result.right += unitAreaWidth();
		return result;
	}

	@Override
	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		if (!unit.isEmpty()) {
			FontMetrics metrics = g.getFontMetrics(getFont());
			int x = getWidth() - super.getInsets().right - unitAreaWidth() + 4;
			int y = (getHeight() + metrics.getAscent() - metrics.getDescent()) / 2;
			g.setColor(getDisabledTextColor());
			g.drawString(unit, x, y);
		}
	}
}
