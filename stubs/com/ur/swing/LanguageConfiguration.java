// Stand-in for the host program's LanguageConfiguration.
package com.ur.swing;

public class LanguageConfiguration {
}
