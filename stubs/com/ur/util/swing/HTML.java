// Stand-in for the host program's HTML.
package com.ur.util.swing;

import java.awt.FontMetrics;

import javax.swing.JLabel;

/** Builds the HTML texts that Swing labels show. */
public class HTML {

	public static String html(String body) {
		return "<html>" + body + "</html>";
	}

	public static String fontBold(String text) {
		return "<b>" + text + "</b>";
	}

	public static String h1(String text) {
		return "<h1>" + text + "</h1>";
	}

	public enum Align {
		top, middle, bottom
	}

	private static final String DOTS = "...";

	public static String image(Align align, String source) {
		return "<img src='" + source + "' align='" + align + "'>";
	}

	/** Lets the text take at most the width, in pixels, wrapping it within. */
	public static String maxWidth(int width, String text) {
		return "<div style='width:" + width + "px'>" + text + "</div>";
	}

	/** Cuts each word wider than the width, in pixels of the label font, to fit with dots. */
	public static String truncateLongWordsWithDots(int width, String text) {
		String[] words = text.split(" ", -1);
		for (int i = 0; i < words.length; i++) {
			words[i] = truncateTextWithDots(width, words[i]);
		}
		return String.join(" ", words);
	}

	/** Cuts the text to fit the width, in pixels of the label font, with dots. */
	public static String truncateTextWithDots(int width, String text) {
		FontMetrics metrics = new JLabel().getFontMetrics(new JLabel().getFont());
		if (metrics.stringWidth(text) <= width) {
			return text;
		}
		String cut = text;
		while (!cut.isEmpty() && metrics.stringWidth(cut + DOTS) > width) {
			cut = cut.substring(0, cut.length() - 1);
		}
		return cut + DOTS;
	}

	public static String space() {
		return "&nbsp;";
	}

	public static String br() {
		return "<br>";
	}

	public static String hr(String color) {
		return "<hr color='" + color + "'>";
	}

	public static String p(String text) {
		return "<p>" + text + "</p>";
	}

	public static String pre(String text) {
		return "<pre>" + text + "</pre>";
	}

	public static String fontColor(String color, String text) {
		return "<font color='" + color + "'>" + text + "</font>";
	}

	/** Margins in pixels around the text. */
	public static String indent(int top, int left, int bottom, int right, String text) {
		return "<div style='margin-top:" + top + "px; margin-left:" + left + "px; margin-bottom:" + bottom
				+ "px; margin-right:" + right + "px'>" + text + "</div>";
	}

	public static String tableWithProperties(String properties, String rows) {
		return "<table " + properties + ">" + rows + "</table>";
	}

	public static String tableRow(String... cells) {
		return "<tr>" + String.join("", cells) + "</tr>";
	}

	public static String tableCellAlignTop(String content) {
		return "<td valign='top'>" + content + "</td>";
	}

	/** Shows the text as it is: the characters HTML reads as markup are escaped. */
	public static String convertToHtml(String text) {
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}
}
