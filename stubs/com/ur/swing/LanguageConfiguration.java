// Stand-in for the host program's LanguageConfiguration.
package com.ur.swing;

/** The languages the user interface comes in. */
public class LanguageConfiguration {

	/** Named by their ISO 639 codes. */
	public enum SupportedLanguage {
		en, de, es, fr, it, ja, ru, zh
	}
}
