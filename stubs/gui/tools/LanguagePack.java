// Stand-in for the host program's LanguagePack.
package gui.tools;

import com.ur.i18n.CommandNamesResource;
import com.ur.swing.ViewContext;

import gui.program.position.WaypointNode;

/** The texts of the language in use (English here). */
public class LanguagePack {

	/** Each command name is its method's name turned into words. */
	public static CommandNamesResource getCommandNamesResource() {
		return ViewContext.hostTexts(CommandNamesResource.class);
	}

	public static String getDefaultWaypointName() {
		return WaypointNode.DEFAULT_NAME;
	}
}
