// Stand-in for the host program's Settings.
package com.ur.view;

public class Settings {

	/** The language of the default locale, or English when the interface does not come in it. */
	public static com.ur.swing.LanguageConfiguration.SupportedLanguage getLanguage() {
		for (com.ur.swing.LanguageConfiguration.SupportedLanguage each : com.ur.swing.LanguageConfiguration.SupportedLanguage.values()) {
			if (each.name().equals(java.util.Locale.getDefault().getLanguage())) {
				return each;
			}
		}
		return com.ur.swing.LanguageConfiguration.SupportedLanguage.en;
	}

	/** Development mode is set at start with the system property "development" (true/false). */
	public static boolean isRunningInDevelopmentMode() {
		return Boolean.getBoolean("development");
	}
}
