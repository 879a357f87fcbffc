// Stand-in for the host program's URFontFactory.
package com.ur.swing;

import java.awt.Font;

import javax.swing.UIManager;

/** Fonts relative to the look and feel's default label font. */
public class URFontFactory {

	public enum Size {
		SMALL(-2), DEFAULT(0), MEDIUM(2), LARGE(6);

		final int points;

		Size(int points) {
			this.points = points;
		}
	}

	public enum Style {
		DEFAULT(Font.PLAIN), BOLD(Font.BOLD);

		final int awtStyle;

		Style(int awtStyle) {
			this.awtStyle = awtStyle;
		}
	}

	public enum Typeface {
		SANS_SERIF(Font.SANS_SERIF);

		final String family;

		Typeface(String family) {
			this.family = family;
		}
	}

	public Font getRelativeFont(Typeface typeface, Style style, Size size) {
		Font base = UIManager.getFont("Label.font");
		return new Font(typeface.family, style.awtStyle, Math.round(base.getSize2D() + size.points));
	}

	public Font getRelativeFont(Typeface typeface, Size size) {
		return getRelativeFont(typeface, Style.DEFAULT, size);
	}

	public Font getRelativeFont(Style style, Size size) {
		Font base = UIManager.getFont("Label.font");
		return base.deriveFont(style.awtStyle, base.getSize2D() + size.points);
	}

	public Font getRelativeFont(Style style) {
		return getRelativeFont(style, Size.DEFAULT);
	}

	public Font getRelativeFont(Size size) {
		return getRelativeFont(Style.DEFAULT, size);
	}
}
