// Stand-in for the host program's IllustrationImageResource.
package com.ur.resources;

import java.awt.image.BufferedImage;
import java.util.HashMap;
import java.util.Map;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/** Illustrations of which pattern position is taught. */
public class IllustrationImageResource {

	private static final Map<String, Icon> ICONS = new HashMap<>();

	/** One blank illustration per name, described by that name; the same instance on every call. */
	private static synchronized Icon icon(String name) {
		return ICONS.computeIfAbsent(name, n -> new ImageIcon(new BufferedImage(120, 90, BufferedImage.TYPE_INT_ARGB), n));
	}

	public static Icon movecConstant() {
		return icon("movecConstant");
	}

	public static Icon zeroDimensional() {
		return icon("zeroDimensional");
	}

	public static Icon oneDimensional() {
		return icon("oneDimensional");
	}

	public static Icon twoDimensional() {
		return icon("twoDimensional");
	}

	public static Icon threeDimensional() {
		return icon("threeDimensional");
	}

	public static Icon grid1pos1d() {
		return icon("grid1pos1d");
	}

	public static Icon grid2pos1d() {
		return icon("grid2pos1d");
	}

	public static Icon grid1pos2d() {
		return icon("grid1pos2d");
	}

	public static Icon grid2pos2d() {
		return icon("grid2pos2d");
	}

	public static Icon grid3pos2d() {
		return icon("grid3pos2d");
	}

	public static Icon grid4pos2d() {
		return icon("grid4pos2d");
	}

	public static Icon grid1pos3d() {
		return icon("grid1pos3d");
	}

	public static Icon grid2pos3d() {
		return icon("grid2pos3d");
	}

	public static Icon grid3pos3d() {
		return icon("grid3pos3d");
	}

	public static Icon grid4pos3d() {
		return icon("grid4pos3d");
	}

	public static Icon grid5pos3d() {
		return icon("grid5pos3d");
	}

	public static Icon grid6pos3d() {
		return icon("grid6pos3d");
	}

	public static Icon grid7pos3d() {
		return icon("grid7pos3d");
	}

	public static Icon grid8pos3d() {
		return icon("grid8pos3d");
	}
}
