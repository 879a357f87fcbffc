// Stand-in for the host program's Skin.
package com.ur.swing;

import java.awt.Dimension;

import javax.inject.Singleton;

/** The look of the pendant's screen. */
@Singleton
public class Skin {

	private final Dimension resolution = new Dimension(1024, 768);

	/** The size of the pendant's screen. */
	public Dimension getResolution() {
		return resolution;
	}
}
