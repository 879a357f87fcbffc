/*
 * Collects two program-search icons into a list when constructed, and turns an icon into its
 * resource URL through ProgramImageResource.
 */
package com.ur.program;

import com.ur.program.internal.ProgramImageResource;

import java.net.URL;
import java.util.ArrayList;

import javax.swing.Icon;

public class ScreenshotIcons extends ArrayList<Icon> {

	public ScreenshotIcons() {
 
		this.add(ProgramImageResource.programSearch());
		this.add(ProgramImageResource.programSearchExit());
	}
	
	public static URL asResource(Icon icon) {
		
		return ProgramImageResource.asResource(icon);
	}
}
