// Stand-in for the host program's HelpLoader.
package com.ur.view.help;

/** The help overlay: icons on the screen that open the help of what they mark. */
public class HelpLoader {

	private static boolean helpIconsShowing;

	public static boolean isHelpIconsShowing() {
		return helpIconsShowing;
	}

	public static void setHelpIconsShowing(boolean showing) {
		helpIconsShowing = showing;
	}

	/** Takes the help icons away. */
	public static void resetHelp() {
		helpIconsShowing = false;
	}
}
