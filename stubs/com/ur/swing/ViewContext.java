// Stand-in for the host program's ViewContext: texts, widget factories and help ids for views.
package com.ur.swing;

import com.ur.injection.Builder;
import com.ur.swing.help.HelpIdAssigner;

import java.lang.reflect.Proxy;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class ViewContext {

	private final Builder builder;
	private final HelpIdAssigner helpIdAssigner = new HelpIdAssigner();
	private final URFontFactory fontFactory = new URFontFactory();

	@Inject
	public ViewContext(Builder builder) {
		this.builder = builder;
	}

	/**
	 * The module's own text resources are its bound instances; the host's own resource interfaces
	 * answer each text method with its name turned into words, after its arguments if it has any.
	 */
	public <T> T getTextResource(Class<T> type) {
		if (type.getName().startsWith("com.ur.program.")) {
			return builder.get(type);
		}
		return hostTexts(type);
	}

	/** A host resource interface whose texts are its methods' names turned into words. */
	public static <T> T hostTexts(Class<T> type) {
		return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type },
				(proxy, method, args) -> method.getReturnType() != String.class ? null
						: args == null ? words(method.getName())
						: java.util.Arrays.stream(args).map(String::valueOf).collect(java.util.stream.Collectors.joining(" "))
								+ " (" + words(method.getName()) + ")"));
	}

	public FormBuilder createFormBuilder() {
		return new FormBuilder();
	}

	public WidgetFactory createWidgetFactory() {
		return new WidgetFactory();
	}

	public HelpIdAssigner getHelpIdAssigner() {
		return helpIdAssigner;
	}

	public URFontFactory getFontFactory() {
		return fontFactory;
	}

	/** "waitForInput" becomes "Wait for input". */
	private static String words(String name) {
		String spaced = name.replace('_', ' ').replaceAll("([a-z0-9])([A-Z])", "$1 $2").toLowerCase().trim();
		return spaced.isEmpty() ? spaced : Character.toUpperCase(spaced.charAt(0)) + spaced.substring(1);
	}
}
