// Stand-in for the host program's LanguagePack.
package gui.tools;

public class LanguagePack {
}
