// Stand-in for the host program's LanguagePack.
package gui.tools;

import com.ur.i18n.CommandNamesResource;
import com.ur.swing.ViewContext;

import gui.program.position.WaypointNode;

import java.lang.reflect.Proxy;

/** The texts of the language in use (English here). */
public class LanguagePack {

	/** Each command name is its method's name turned into words. */
	public static CommandNamesResource getCommandNamesResource() {
		return (CommandNamesResource) Proxy.newProxyInstance(CommandNamesResource.class.getClassLoader(),
				new Class<?>[] { CommandNamesResource.class },
				(proxy, method, args) -> method.getReturnType() == String.class ? ViewContext.words(method.getName()) : null);
	}

	public static String getDefaultWaypointName() {
		return WaypointNode.DEFAULT_NAME;
	}
}
